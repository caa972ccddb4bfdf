/*
 * Covers app start: the welcome screen choosing between the intro pages and the main screen, the
 * settings loaded at launch, the first-run agreement and update offer, the announcement, the
 * bottom tabs, recreation after a rotation, the ad countdown, and storing a location fix. It also
 * supplies helpers used by the other test classes. main builds MainActivity, dialog finds the last
 * shown dialog of a type, started drains the activities a screen has started, and tab taps a
 * bottom tab past MainActivity's click throttle. Results are read from MainToken, CApp, shown
 * dialogs and started intents after the main looper has run.
 */
package com.zendeza.velrono.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;
import com.callemex.ccyui.dialog.AgreeDialog;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.callemex.ccyui.CApp;
import com.zendeza.velrono.lx.activity.GGActivity;
import com.zendeza.velrono.lx.activity.LoginActivity;
import com.zendeza.velrono.lx.activity.ShowActivity;
import com.zendeza.velrono.lx.activity.WelcomeActivity;
import com.zendeza.velrono.lx.http.HttpAPI;
import com.zendeza.velrono.lx.http.SysConficCallback;
import com.zendeza.velrono.lx.dialog.MsgDialog;
import com.zendeza.velrono.lx.utli.MainToken;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** J2-J6: the agreement, the update check, the announcement and Me banner, the tabs, the location. */
public class StartTest extends AppTest {

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The last shown dialog of type {@code c}, or null. */
    static <T extends Dialog> T dialog(Class<T> c) {
        // Walks every shown dialog in order and overwrites found on each match, so the latest
        // match wins. With no match the result is null.
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (c.isInstance(d)) found = c.cast(d);
        return found;
    }

    /** The classes of the activities started so far (skipping other intents, such as the permission request). */
    static List<String> started(Activity a) {
        List<String> out = new ArrayList<>();
        // Each getNextStartedActivity call removes the intent it returns, so a later call sees
        // only newer starts. Intents without a component are consumed but left out of the list.
        for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) if (i.getComponent() != null) out.add(i.getComponent().getClassName());
        return out;
    }

    /** WelcomeActivity started by the launcher; returns the class of the activity it then opens. */
    static String launch() {
        Intent i = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        WelcomeActivity w = Robolectric.buildActivity(WelcomeActivity.class, i).setup().get();
        List<String> next = new ArrayList<>();
        // Starts are drained on every poll and collected in next, since the target may be started
        // before the welcome screen is finishing. The wait ends only when both have happened.
        waitUntil(() -> {
            next.addAll(started(w));
            return !next.isEmpty() && w.isFinishing();
        });
        // Only the first activity started counts.
        return next.get(0);
    }

    @Test
    public void launchLoadsSettingsThenShowsPagesOnFirstRunAndMainLater() {
        // The first launch opens the intro pages and stores the customer service, download and
        // agreement links, each under HOST.
        assertEquals(ShowActivity.class.getName(), launch());
        assertEquals(HttpAPI.INSTANCE.getHOST() + "/h5/kefu", MainToken.INSTANCE.getKefu());
        assertEquals(HttpAPI.INSTANCE.getHOST() + "/h5/download", MainToken.INSTANCE.getAppDownload());
        assertEquals(HttpAPI.INSTANCE.getHOST() + "/h5/agreement", CApp.INSTANCE.getYONGHU());

        ShowActivity show = Robolectric.setupActivity(ShowActivity.class);
        ViewPager vp = show.findViewById(R.id.viewPager);
        // The start button is hidden on the first page. After jumping to the last page, a click
        // opens MainActivity alone.
        assertEquals(View.GONE, show.findViewById(R.id.start).getVisibility());
        vp.setCurrentItem(vp.getAdapter().getCount() - 1);
        show.findViewById(R.id.start).performClick();
        assertEquals(Arrays.asList(MainActivity.class.getName()), started(show));

        // A second launch of the same version goes straight to MainActivity.
        assertEquals(MainActivity.class.getName(), launch()); // the same version again
    }

    @Test
    public void settingsWithoutTheAgreementLinkStillTakeThePrivacyLink() {
        // YINSI is cleared first, so the assertion shows that this response, which carries
        // privacyAgreement but no agreement field, still sets the privacy link.
        CApp.INSTANCE.setYINSI("");
        new SysConficCallback().onSuccess("{\"code\":200,\"result\":{\"upgrade_member\":\"u\",\"withraw_plan\":[\"10\"],\"kefu\":\"k\","
                + "\"sharefriends\":\"s\",\"appDownloadAddress\":\"d\",\"common_problem\":\"c\",\"privacyAgreement\":\"p\"}}");
        assertEquals("p", CApp.INSTANCE.getYINSI());
    }

    @Test
    public void firstRunAgreementAcceptedThenUpdateOffered() {
        // With the installed versionCode forced to 0, the update dialog for version 1.0 appears
        // once the agreement is accepted.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 0;
        MainActivity a = main();
        Dialog agree = dialog(AgreeDialog.class);
        assertTrue(texts(agree.getWindow().getDecorView()).contains("欢迎来到" + a.getString(R.string.app_name)));
        // Tapping go closes the agreement and stores false in MainToken's agree flag. The other
        // tests set that same value to start past the agreement.
        agree.findViewById(R.id.go).performClick();
        assertFalse(agree.isShowing());
        assertFalse(MainToken.INSTANCE.getAgree());
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("发现新版本 1.0"));
    }

    @Test
    public void closingTheAgreementEndsTheApp() {
        MainActivity a = main();
        // The close button instead finishes MainActivity and leaves agree true.
        dialog(AgreeDialog.class).findViewById(R.id.close).performClick();
        assertTrue(a.isFinishing());
        assertTrue(MainToken.INSTANCE.getAgree());
    }

    @Test
    public void laterStartsShowAnnouncementAndLoadMeBannerWithoutUpdateOffer() {
        MainToken.INSTANCE.setAgree(false);
        main();
        waitUntil(() -> dialog(MsgDialog.class) != null);
        assertTrue(texts(dialog(MsgDialog.class).getWindow().getDecorView()).contains("系统公告"));
        waitUntil(() -> !MainToken.INSTANCE.getMeImage().isEmpty());
        assertEquals("会员日", MainToken.INSTANCE.getMeImage().get(0).getTitle());
        // A further second of looper time gives any update dialog the chance to appear before the
        // test asserts there is none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null); // installed version is the newest
    }

    /** Taps a tab as a user does, more than the 500 ms apart that MainActivity.onClick wants. */
    static void tab(MainActivity a, int id) {
        // Clearing lastClickTime lets the click pass the 500 ms check whatever the clock reads.
        // idle then runs the work the tab switch posted.
        a.setLastClickTime(0);
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tabsSwitchAndMeAsksLoggedOutUserToLogIn() {
        MainToken.INSTANCE.setAgree(false);
        MainActivity a = main();
        assertTrue(a.findViewById(R.id.tab1).isSelected());
        // rl and tab are parallel arrays: tapping rl[i] must select tab[i], and the last pair
        // returns to the home tab.
        int[] rl = {R.id.rl_circle, R.id.rl_interact, R.id.rl_car, R.id.rl_home};
        int[] tab = {R.id.tab2, R.id.tab3, R.id.tab4, R.id.tab1};
        for (int i = 0; i < rl.length; i++) {
            tab(a, rl[i]);
            assertTrue(a.findViewById(tab[i]).isSelected());
        }
        assertTrue(a.getNearbyFragment().isHidden() && a.getInteractFragment().isHidden() && a.getCarFragment().isHidden());
        assertTrue(a.getHomeFragment().isVisible());

        // Drains earlier starts so that only what the Me tap starts is compared.
        started(a);
        tab(a, R.id.rl_me);
        // Without a token, the Me tab starts LoginActivity and the home tab stays selected. With a
        // token, the same tap selects tab5 and shows the Me fragment.
        assertEquals(Arrays.asList(LoginActivity.class.getName()), started(a));
        assertTrue(a.findViewById(R.id.tab1).isSelected());

        MainToken.INSTANCE.setToken("stub-token-1");
        tab(a, R.id.rl_me);
        assertTrue(a.findViewById(R.id.tab5).isSelected());
        assertTrue(a.getMyFragment().isVisible());
    }

    @Test
    public void recreatedMainKeepsItsTabsAndLeavesVolumeKeysToTheSystem() {
        MainToken.INSTANCE.setAgree(false);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        tab(c.get(), R.id.rl_circle);
        // recreate rebuilds the activity from its saved state, and c.get() then returns the new
        // instance.
        c.recreate(); // as after a rotation
        MainActivity a = c.get();
        // the restored home and nearby tabs, with no new home on top of them
        assertEquals(2, a.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.content).count());
        assertTrue(a.getHomeFragment().isVisible() && a.getNearbyFragment().isHidden());
        // false means MainActivity did not consume the volume key.
        assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void adPageWithoutAPictureCountsDownAndBackStopsIt() {
        // The empty ad data is stored only while GGActivity sets up and is cleared right after;
        // with no picture, the screen starts a 3s countdown.
        MainToken.INSTANCE.setShantu("{\"data\":[]}");
        ActivityController<GGActivity> c = Robolectric.buildActivity(GGActivity.class).setup();
        MainToken.INSTANCE.setShantu("");
        assertEquals("3s", ((TextView) c.get().findViewById(R.id.tvtime)).getText().toString());
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // After back and destroy, four seconds of looper time pass, longer than the countdown, and
        // nothing may be started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(started(c.get()).isEmpty()); // the main screen does not open after back
    }

    @Test
    public void locationFixIsStored() {
        // Both location permissions are granted before MainActivity starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MainToken.INSTANCE.setAgree(false);
        MainActivity a = main();
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setAccuracy(5);
        // the AMap client takes a few GPS fixes (it shifts them to its own datum) before it reports one
        waitUntil(() -> {
            fix.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return !"0.0".equals(MainToken.INSTANCE.getLat());
        });
        // The stored coordinates are strings, parsed here and compared within 0.01 degrees.
        assertEquals(39.9, Double.parseDouble(MainToken.INSTANCE.getLat()), 0.01);
        assertEquals(116.4, Double.parseDouble(MainToken.INSTANCE.getLng()), 0.01);
    }
}
