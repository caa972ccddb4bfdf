/*
 * Tests the account-binding screens under Robolectric, with a logged-in user set in MainToken
 * before each test. Each test builds the activity, types into its fields, presses buttons and
 * waits with waitUntil for the server's answer. It judges the answer by toasts, by the activity
 * finishing, or by values saved in MainToken. The WeChat withdraw test also installs a WeChat
 * package and sends WeChat's sign-in reply to the app the way the WeChat SDK does.
 */
package com.zendeza.velrono.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.TextView;
import com.zendeza.velrono.lx.activity.task.RealNameActivity;
import com.zendeza.velrono.lx.activity.user.ALiInfoActivity;
import com.zendeza.velrono.lx.activity.user.BindWxActivity;
import com.zendeza.velrono.lx.activity.user.KitActivity;
import com.zendeza.velrono.lx.activity.user.WXInfoActivity;
import com.zendeza.velrono.lx.utli.MainToken;
import com.zendeza.velrono.lx.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: bind Alipay, bind WeChat, WeChat id and QR, real-name form. */
public class BindTest extends AppTest {

    /**
     * Runs before each test, so every screen sees a token and a phone number.
     */
    @Before
    public void login() {
        MainToken.INSTANCE.setToken("stub-token-1");
        MainToken.INSTANCE.setPhone("13800000001");
    }

    /**
     * The three helpers reach views by id; text and type cast to TextView, so the id must name
     * one.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void bindAlipayWithSmsCode() {
        Activity a = Robolectric.setupActivity(ALiInfoActivity.class);
        // The phone number set in login, shown with its middle four digits masked.
        assertEquals("138****0001", text(a, R.id.tv_phone));
        click(a, R.id.getCode);
        // The button's text turns into a countdown once the code request is answered.
        waitUntil(() -> text(a, R.id.getCode).equals("60 秒后重新发送"));
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_ali, "zs@example.com");
        type(a, R.id.et_code, "123456");
        click(a, R.id.btn);
        // Finishing is the screen's sign of a successful bind; the toast and MainToken are checked
        // after it.
        waitUntil(a::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("zs@example.com", MainToken.INSTANCE.getAli_account());
    }

    @Test
    public void alipayFormStopsAtFirstEmptyFieldAndWrongCodeIsRefused() {
        Activity a = Robolectric.setupActivity(ALiInfoActivity.class);
        type(a, R.id.et_name, "");
        // An empty name is rejected before any request is made, so the toast is read at once
        // without waiting.
        click(a, R.id.btn);
        assertEquals("请输入支付宝的真实姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_ali, "zs@example.com");
        type(a, R.id.et_code, "000000");
        click(a, R.id.btn);
        // This time the request goes out, so the test waits for the refusal; the screen stays
        // open.
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void bindWechatAsksForCodeThenForWechat() {
        Activity a = Robolectric.setupActivity(BindWxActivity.class);
        assertEquals("绑定微信", text(a, R.id.tvTitle));
        click(a, R.id.btn);
        // With no code typed, the button only shows a toast and sends nothing.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.getCode);
        // This screen counts down in another text format and disables the button meanwhile.
        waitUntil(() -> text(a, R.id.getCode).equals("重新获取:60"));
        assertFalse(a.findViewById(R.id.getCode).isEnabled());
        type(a, R.id.et_code, "123456");
        click(a, R.id.btn);
        // The typed code is kept in MainToken before the screen turns to WeChat, which is not
        // installed in this test.
        assertEquals("123456", MainToken.INSTANCE.getCaptcha());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** 提现到微信 with no WeChat bound: WeChat (played here) signs the user in, its unionid is bound, and the withdraw goes on. */
    @Test
    public void withdrawToWechatBindsWechatFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wx = new PackageInfo(); // WeChat installed, signed with the certificate the SDK checks
        wx.packageName = "com.tencent.mm";
        // The SDK keeps the certificate in a private static field, so reflection reads it to sign
        // the installed package.
        java.lang.reflect.Field cert = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        cert.setAccessible(true);
        wx.signatures = new Signature[] {new Signature((String) cert.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wx);
        MoneyTest.realName();
        // An empty wechat means no account is bound, which makes the withdraw open BindWxActivity
        // first.
        MainToken.INSTANCE.setWechat("");
        MainToken.INSTANCE.setGold_mamey("88.50");
        KitActivity k = Robolectric.setupActivity(KitActivity.class);
        type(k, R.id.et_bank_name, "10");
        click(k, R.id.kitWeChat);
        BindWxActivity b = GoodsTest.next(BindWxActivity.class);
        type(b, R.id.et_code, "123456");
        click(b, R.id.btn);
        Intent req = shadowOf(app).getNextStartedActivity();
        // The intent sent to WeChat carries a SendAuth request; rebuilding the request from the
        // extras lets the test check its scope.
        assertEquals("snsapi_userinfo", new SendAuth.Req(req.getExtras()).scope);

        // WeChat's reply with a sign-in code, sent to the app's WXEntryActivity as WeChat sends it
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        MMessageActV2.Args reply = new MMessageActV2.Args();
        reply.targetPkgName = app.getPackageName();
        reply.content = "weixin://sendresp";
        reply.bundle = new Bundle();
        resp.toBundle(reply.bundle);
        reply.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // MMessageActV2.send delivers the bundle to the app's package, where WXEntryActivity takes
        // the sign-in code.
        MMessageActV2.send(app, reply);
        waitUntil(GoodsTest.next(WXEntryActivity.class)::isFinishing);
        // Cleared, so the next assertion passes only if the profile request fills the value in
        // again.
        MainToken.INSTANCE.setWechat("");
        MoneyTest.me(); // the profile shows the bound unionid
        assertTrue(MainToken.INSTANCE.getWechat().startsWith("u"));
        // Now that WeChat is bound, the same click goes straight to the withdraw request.
        click(k, R.id.kitWeChat);
        waitUntil(() -> MoneyTest.ear().contains("提现申请已提交，请耐心等待"));
    }

    @Test
    public void wechatIdIsSavedAndQrUploaded() {
        // Cleared, so the wait below can end only once the save has stored the new id.
        MainToken.INSTANCE.setWeixin_user("");
        WXInfoActivity a = Robolectric.setupActivity(WXInfoActivity.class);
        type(a, R.id.et_code, "wx_zs");
        click(a, R.id.commit);
        waitUntil(() -> "wx_zs".equals(MainToken.INSTANCE.getWeixin_user()));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("修改成功"));

        ProfileTest.pickImage(a, R.id.image);
        // The QR image counts as uploaded once its stored address lies under the host's /uploads/
        // path.
        waitUntil(() -> MainToken.INSTANCE.getWeixin_erweima().startsWith(com.zendeza.velrono.lx.http.HttpAPI.INSTANCE.getHOST() + "/uploads/"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void realNameFormIsCheckedThenSent() {
        Activity a = Robolectric.setupActivity(RealNameActivity.class);
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_code, "110101199001011234");
        click(a, R.id.btn);
        // The bank card number is checked before anything is sent, and this check comes after the
        // name and ID number typed above pass.
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_bank_code, "6222000011112222");
        type(a, R.id.et_bank_name, "工商银行");
        click(a, R.id.btn);
        waitUntil(a::isFinishing);
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
    }
}
