/*
 * Drives LoginPwActivity through Robolectric in its password and phone modes: recovering a
 * forgotten password from the login screen, changing the login password, setting a pay password,
 * and moving the bound phone to a new number after a code from the old one. open builds the
 * activity for a given mode, and fill runs the request-code, type and submit sequence that every
 * password form shares. Each test reads its outcome from MainToken, the latest toast, the
 * activities started or the screen finishing. The phone test ends by calling upUserInfo directly
 * to give the account its old number back.
 */
package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.BindTest.click;
import static com.zendeza.velrono.lx.BindTest.text;
import static com.zendeza.velrono.lx.BindTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.callemex.ccy.retail.base.BaseView;
import com.zendeza.velrono.lx.activity.LoginPwActivity;
import com.zendeza.velrono.lx.bean.UserMessageBean;
import com.zendeza.velrono.lx.http.CPresenter;
import com.zendeza.velrono.lx.utli.MainToken;
import com.zendeza.velrono.lx.view.CustomerCodeView;
import java.util.Arrays;
import java.util.HashMap;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J8: forgotten and changed password, pay password, change of the bound phone. Passwords are set to what they were. */
public class PasswordTest extends AppTest {

    /**
     * Builds a LoginPwActivity and takes it through create, start and resume, with its mode in an
     * int extra. The key is the companion's POSITION with "1" appended, the same key SettingsTest
     * reads from the intents SetActivity starts: 3 for the password button and 7 for the phone
     * button.
     */
    static LoginPwActivity open(int position) {
        Intent i = new Intent().putExtra(LoginPwActivity.Companion.getPOSITION() + "1", position);
        return Robolectric.buildActivity(LoginPwActivity.class, i).setup().get();
    }

    /** Sends the SMS code with getCode2, then types the passwords and the code and submits. */
    static void fill(Activity a, String pass, String again) {
        // The code has to be requested first, so the wait on the countdown text holds the typing
        // back until the send call has come back.
        click(a, R.id.getCode2);
        waitUntil(() -> text(a, R.id.getCode2).equals("60 秒后重新发送"));
        type(a, R.id.password2, pass);
        type(a, R.id.password3, again);
        // Every form in these tests gets the same code, 123456.
        type(a, R.id.yzmEt, "123456");
        // fill does not wait after submitting, so each caller checks the toast or waits on the
        // outcome itself.
        click(a, R.id.btn);
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        // The recovery screen is built from the very intent that p started, so it sees the extras
        // the app passed.
        LoginPwActivity p = LoginTest.loginPw("13800000001", R.id.btn);
        click(p, R.id.forget);
        LoginPwActivity f = Robolectric.buildActivity(LoginPwActivity.class, shadowOf(p).getNextStartedActivity()).setup().get();
        assertEquals("找回密码", text(f, R.id.tvTitle));
        assertEquals("13800000001", text(f, R.id.phone2));
        // 123456 and 1234567 differ, so this submit stops at the mismatch toast. Only the confirm
        // field is then retyped before btn is pressed again, reusing the code already sent.
        fill(f, "123456", "1234567");
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(f, R.id.password3, "123456");
        click(f, R.id.btn);
        // A token appearing in MainToken marks the login that follows the reset. The list of
        // started activities must then be exactly MainActivity.
        waitUntil(() -> !MainToken.INSTANCE.getToken().isEmpty());
        assertEquals(Arrays.asList(MainActivity.class.getName()), StartTest.started(f));
    }

    @Test
    public void changedPasswordAndPayPasswordAreSet() {
        // Modes 3 and 6 need a logged-in user, so a token and phone are set directly instead of
        // logging in.
        MainToken.INSTANCE.setToken("stub-token-1");
        MainToken.INSTANCE.setPhone("13800000001");
        LoginPwActivity c = open(3);
        assertEquals("修改密码", text(c, R.id.tvTitle));
        fill(c, "123456", "123456");
        // Success shows as the activity finishing, followed by the 设置成功 toast.
        waitUntil(c::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        LoginPwActivity pay = open(6);
        assertEquals("支付密码设置", text(pay, R.id.tvTitle));
        fill(pay, "1234", "1234");
        // A four-digit pay password is refused with the six-digit toast. The fields are retyped
        // with six digits and btn is pressed again without asking for a new code.
        assertEquals("密码必须6位", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.password2, "123456");
        type(pay, R.id.password3, "123456");
        click(pay, R.id.btn);
        waitUntil(pay::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!MainToken.INSTANCE.getPayment_password().isEmpty());
    }

    @Test
    public void boundPhoneIsChangedAfterOldPhoneCode() {
        // The activity only serves as a context for LoginTest.newToken, which supplies a token for
        // this account's own phone instead of the fixed token.
        Activity any = open(3);
        String token = LoginTest.newToken(any, "13800000003");
        MainToken.INSTANCE.setToken(token);
        MainToken.INSTANCE.setPhone("13800000003");
        LoginPwActivity old = open(7);
        assertEquals("验证码已发送至原手机账号", text(old, R.id.tvTxt));
        click(old, R.id.codeTxt);
        waitUntil(() -> text(old, R.id.codeTxt).equals("60 秒后重新发送"));
        ((CustomerCodeView) old.findViewById(R.id.editCode)).editText.setText("123456");
        // Typing into CustomerCodeView's editText is enough to move on, with no button pressed.
        // The test therefore waits for the next screen to be started for a result and keeps its
        // intent.
        waitUntil(() -> shadowOf(old).peekNextStartedActivityForResult() != null);
        Intent to8 = shadowOf(old).getNextStartedActivityForResult().intent;

        LoginPwActivity bind = Robolectric.buildActivity(LoginPwActivity.class, to8).setup().get();
        assertEquals("请绑定新手机号", text(bind, R.id.tvTitle));
        // Pressing btn before any code is requested only shows the 请先获取验证码 toast.
        click(bind, R.id.btn);
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.phone2, "13900000003");
        click(bind, R.id.getCode2);
        waitUntil(() -> text(bind, R.id.getCode2).equals("60 秒后重新发送"));
        type(bind, R.id.yzmEt, "123456");
        click(bind, R.id.btn);
        waitUntil(bind::isFinishing);
        // On success MainToken's phone holds the new number and the bind screen finishes with
        // result code 43. Handing that result back to old makes it finish too, closing both steps.
        assertEquals("13900000003", MainToken.INSTANCE.getPhone());
        assertEquals(43, shadowOf(bind).getResultCode());
        shadowOf(old).receiveResult(to8, 43, null);
        assertTrue(old.isFinishing());

        // the account gets its phone back, for the other tests
        HashMap<String, String> m = new HashMap<>();
        // This call passes the account's token, its old mobile and the code. back is a one-element
        // array so the anonymous callback can set it. Only a code of 200 sets it true, and error
        // sets nothing.
        m.put("token", token);
        m.put("mobile", "13800000003");
        m.put("code", "123456");
        boolean[] back = {false};
        new CPresenter(old).upUserInfo(m, new BaseView<UserMessageBean>() {
            @Override public void result(UserMessageBean bean) { back[0] = bean.getCode() == 200; }
            @Override public void error() { }
        });
        waitUntil(() -> back[0]);
    }
}
