/*
 * Drives the login screens under Robolectric: LoginActivity takes a phone number and starts
 * LoginPwActivity, which logs in either by password or by an SMS code. Each test types and taps
 * through the BindTest helpers, then waits on MainToken, the session store shared across the app,
 * whose token reads as an empty string while no one is logged in. A successful login is checked by
 * the phone and invitation code stored there and by MainActivity being the one activity started.
 */
package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.BindTest.click;
import static com.zendeza.velrono.lx.BindTest.text;
import static com.zendeza.velrono.lx.BindTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import com.callemex.ccy.retail.base.BaseView;
import com.zendeza.velrono.lx.activity.LoginActivity;
import com.zendeza.velrono.lx.activity.LoginPwActivity;
import com.zendeza.velrono.lx.bean.BaseBean;
import com.zendeza.velrono.lx.http.CPresenter;
import com.zendeza.velrono.lx.utli.MainToken;
import com.zendeza.velrono.lx.view.CustomerCodeView;
import java.util.Arrays;
import java.util.HashMap;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J7: log in by password or by SMS code; a wrong password is refused. */
public class LoginTest extends AppTest {

    /** LoginActivity with {@code phone} typed, then the LoginPwActivity that {@code button} opens. */
    static LoginPwActivity loginPw(String phone, int button) {
        LoginActivity l = Robolectric.setupActivity(LoginActivity.class);
        type(l, R.id.phone, phone);
        click(l, button);
        // The activity is built from the intent LoginActivity actually started, so whatever extras
        // it carries (the typed phone, the password or code mode chosen by button) reach
        // LoginPwActivity as they would on a device.
        return Robolectric.buildActivity(LoginPwActivity.class, shadowOf(l).getNextStartedActivity()).setup().get();
    }

    /** A new session of the account {@code phone} (password 123456), as the password login gets it. */
    static String newToken(Activity a, String phone) {
        // A one-element array lets the anonymous callback write the token while the method itself
        // waits on it, since a captured local could not be reassigned.
        String[] token = {null};
        HashMap<String, String> m = new HashMap<>();
        m.put("phone", phone);
        m.put("pass", "123456");
        // The call is asynchronous, and error() leaves token[0] null.
        new CPresenter(a).getPassLogin(m, new BaseView<BaseBean>() {
            @Override public void result(BaseBean bean) { token[0] = bean.getResult().getToken(); }
            @Override public void error() { }
        });
        waitUntil(() -> token[0] != null);
        return token[0];
    }

    @Test
    public void passwordLoginStoresSessionAndOpensMain() {
        LoginPwActivity p = loginPw("13800000001", R.id.btn);
        assertEquals("13800000001", text(p, R.id.tel));
        type(p, R.id.password, "123456");
        click(p, R.id.btn);
        // The token starts empty (the tests assert "" after a refusal), so a non-empty value means
        // the password login has stored a session.
        waitUntil(() -> !MainToken.INSTANCE.getToken().isEmpty());
        assertEquals("13800000001", MainToken.INSTANCE.getPhone());
        assertEquals("AB1001", MainToken.INSTANCE.getInvitation());
        // StartTest.started lists the class names of the activities p started, so this proves
        // exactly one start, MainActivity, and no other.
        assertEquals(Arrays.asList(MainActivity.class.getName()), StartTest.started(p));
        assertTrue(p.isFinishing());
        // a new account, invited by AB1001, gets a code that no account holds yet
        LoginActivity r = Robolectric.setupActivity(LoginActivity.class);
        click(r, R.id.register);
        // The invitation field fills with AB1001, the code of the session just stored, before
        // anything is typed.
        waitUntil(() -> text(r, R.id.yqm).equals("AB1001"));
        type(r, R.id.phone, "13900000009");
        type(r, R.id.code, "123456");
        type(r, R.id.password, "123456");
        click(r, R.id.btn);
        waitUntil(() -> "13900000009".equals(MainToken.INSTANCE.getPhone()));
        // The four listed codes are the ones existing accounts hold, so the new account must have
        // been given a fresh one.
        assertFalse(Arrays.asList("AB1001", "AB1002", "AB1003", "AB1004").contains(MainToken.INSTANCE.getInvitation()));
    }

    @Test
    public void wrongPasswordIsRefusedWithServerMessage() {
        LoginPwActivity p = loginPw("13800000001", R.id.btn);
        click(p, R.id.btn); // nothing typed yet: asked for, and the next tap still checks the password
        // The toast asks for a password.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(p, R.id.password, "654321");
        click(p, R.id.btn);
        waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The refused login stores no token, starts nothing and leaves the page open for another
        // try.
        assertEquals("", MainToken.INSTANCE.getToken());
        assertTrue(StartTest.started(p).isEmpty());
        assertFalse(p.isFinishing());
    }

    @Test
    public void smsCodeLoginStoresSessionAndOpensMain() {
        LoginActivity l = Robolectric.setupActivity(LoginActivity.class);
        type(l, R.id.phone, "138");
        click(l, R.id.codeLogin);
        // The three-digit "138" is rejected as a phone number, and the last assertion shows no
        // activity was started for it.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(l).getNextStartedActivity());

        LoginPwActivity p = loginPw("13800000001", R.id.codeLogin);
        // The codeLogin button opens the same LoginPwActivity, titled for an SMS code instead of a
        // password.
        assertEquals("请输入短信验证码", text(p, R.id.tvTitle));
        click(p, R.id.codeTxt);
        // Tapping codeTxt requests a code and starts a 60-second resend countdown in that same
        // view.
        waitUntil(() -> text(p, R.id.codeTxt).equals("60 秒后重新发送"));
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        ((CustomerCodeView) p.findViewById(R.id.editCode)).editText.setText("123456");
        // Filling all six digits of CustomerCodeView is enough to log in; no button is tapped.
        waitUntil(() -> !MainToken.INSTANCE.getToken().isEmpty());
        assertEquals("13800000001", MainToken.INSTANCE.getPhone());
        assertEquals(Arrays.asList(MainActivity.class.getName()), StartTest.started(p));
    }
}
