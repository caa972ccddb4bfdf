/*
 * Follows the settings screen from the Me tab's gear through the message switches, the about page,
 * the intents for the password and phone screens, and logout. next clicks a view and returns the
 * intent the activity then started, so each sub-screen is built from the intent the app actually
 * sends. The switch check flips both switches and flips them back, so the stored MainToken values
 * end as they began.
 */
package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.BindTest.click;
import static com.zendeza.velrono.lx.BindTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import com.zendeza.velrono.lx.activity.AboutActivity;
import com.zendeza.velrono.lx.activity.LoginActivity;
import com.zendeza.velrono.lx.activity.LoginPwActivity;
import com.zendeza.velrono.lx.activity.MsgManageActivity;
import com.zendeza.velrono.lx.activity.SetActivity;
import com.zendeza.velrono.lx.dialog.SelfDialog;
import com.zendeza.velrono.lx.utli.MainToken;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;

/** J9: settings (opened from the Me tab's gear): notification switches, password and phone, about, log out. */
public class SettingsTest extends AppTest {

    /**
     * Returns the intent the click started, or null if it started none; each call takes that
     * intent off the shadow's queue.
     */
    static Intent next(Activity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void settingsOpenSwitchesAboutPasswordAndPhone() {
        MainToken.INSTANCE.setToken("stub-token-1");
        MainToken.INSTANCE.setPhone("13800000001");
        MainToken.INSTANCE.setAgree(false);
        MainActivity main = StartTest.main();
        StartTest.tab(main, R.id.rl_me);
        main.getMyFragment().requireView().findViewById(R.id.meSet).performClick();
        SetActivity s = Robolectric.buildActivity(SetActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        Activity m = Robolectric.buildActivity(MsgManageActivity.class, next(s, R.id.msg)).setup().get();
        View all = m.findViewById(R.id.msg_all), ear = m.findViewById(R.id.msg_ear);
        // The switches start from whatever is stored, so the checks compare against these starting
        // values rather than fixed ones. msg_all's selected state has to match MainToken's value.
        boolean wasAll = MainToken.INSTANCE.getMsg_all(), wasEar = MainToken.INSTANCE.getMsg_ear();
        assertEquals(wasAll, all.isSelected());
        all.performClick();
        ear.performClick();
        assertEquals(!wasAll, all.isSelected());
        assertEquals(!wasAll, MainToken.INSTANCE.getMsg_all());
        assertEquals(!wasEar, MainToken.INSTANCE.getMsg_ear());
        // A second click on each switch restores the stored values.
        all.performClick();
        ear.performClick();
        assertEquals(wasAll, MainToken.INSTANCE.getMsg_all());
        assertEquals(wasEar, MainToken.INSTANCE.getMsg_ear());

        Activity about = Robolectric.buildActivity(AboutActivity.class, next(s, R.id.about)).setup().get();
        assertEquals("版本 1.0", text(about, R.id.version));

        String key = LoginPwActivity.Companion.getPOSITION() + "1";
        // The password and phone buttons open LoginPwActivity in modes 3 and 7. getIntExtra
        // returns -1 if the extra is missing.
        assertEquals(3, next(s, R.id.pass).getIntExtra(key, -1));
        assertEquals(7, next(s, R.id.phone).getIntExtra(key, -1));
    }

    @Test
    public void logoutEndsSessionAndClearsStoredUser() {
        SetActivity s = Robolectric.setupActivity(SetActivity.class);
        // The session is a fresh one from LoginTest.newToken for 13800000002, separate from the
        // fixed token.
        MainToken.INSTANCE.setToken(LoginTest.newToken(s, "13800000002"));
        MainToken.INSTANCE.setPhone("13800000002");
        click(s, R.id.logout);
        // Logout asks first in a SelfDialog, and only dialog_OK ends the session. After that,
        // token and phone are both empty strings and LoginActivity is the only activity started.
        SelfDialog d = StartTest.dialog(SelfDialog.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("确定退出当前账号？"));
        d.findViewById(R.id.dialog_OK).performClick();
        waitUntil(s::isFinishing);
        assertEquals("", MainToken.INSTANCE.getToken());
        assertEquals("", MainToken.INSTANCE.getPhone());
        assertEquals(Arrays.asList(LoginActivity.class.getName()), StartTest.started(s));
    }
}
