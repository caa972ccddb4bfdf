/*
 * Robolectric tests that open MainActivity on one of three tabs, wait for the tab's lists to fill,
 * then tap entries and check the screens, player state, toast and clipboard that result. tab()
 * starts MainActivity and switches tabs through StartTest. open() pairs a click with
 * GoodsTest.next, and callers treat its result as the screen that click started. waitUntil from
 * AppTest covers content that arrives after the view is built. Every test starts from the
 * MainToken values login() sets, and the nearby test also sets the city and clears the second
 * district before its tab is opened.
 */
package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.GoodsTest.rows;
import static com.zendeza.velrono.lx.GoodsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.lzx.starrysky.StarrySky;
import com.zendeza.velrono.lx.activity.GoodDetailsActivity;
import com.zendeza.velrono.lx.activity.school.SchoolVideoActivity;
import com.zendeza.velrono.lx.activity.school.VoiceActivity;
import com.zendeza.velrono.lx.activity.store.StoreCateActivity;
import com.zendeza.velrono.lx.activity.store.StoreSearchActivity;
import com.zendeza.velrono.lx.activity.web.WebActivity;
import com.zendeza.velrono.lx.http.HttpAPI;
import com.zendeza.velrono.lx.utli.MainToken;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** J29 tutorials tab, J30 nearby tab, J31 circle tab: each opened from MainActivity's tab bar. */
public class TabsTest extends AppTest {

    /**
     * Runs before each test, so every tab opens with a token in MainToken; the same token must
     * appear in the article URL the first test checks.
     */
    @Before
    public void login() {
        MainToken.INSTANCE.setToken("stub-token-1");
        MainToken.INSTANCE.setAgree(false);
    }

    /** MainActivity with the tab {@code id} tapped; returns the tab's fragment view. */
    static View tab(int id, java.util.function.Function<MainActivity, Fragment> f) {
        MainActivity a = StartTest.main();
        StartTest.tab(a, id);
        return f.apply(a).requireView();
    }

    /**
     * Callers treat the result as the screen that this click started, so the click must start an
     * activity of class c.
     */
    static <T extends Activity> T open(View v, String text, Class<T> c) {
        withText(v, text).performClick();
        return GoodsTest.next(c);
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void tutorialsOpenArticleVideoAndAudio() {
        // Registering the host's mp3 URL with ShadowMediaPlayer gives any MediaPlayer handed that
        // source a 60000 ms track with no preparation delay, so playback can start under
        // Robolectric.
        String mp3 = HttpAPI.INSTANCE.getHOST() + "/static/a.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(mp3), new ShadowMediaPlayer.MediaInfo(60000, 0));
        View v = tab(R.id.rl_interact, MainActivity::getInteractFragment);
        assertEquals("使用教程", ((TextView) v.findViewById(R.id.tvTitle)).getText().toString());
        RecyclerView rv = v.findViewById(R.id.review);
        waitUntil(() -> rows(rv).contains("每日一听"));
        assertTrue(rows(rv).containsAll(Arrays.asList("三分钟了解返利", "如何邀请好友")));

        // The article entry must open WebActivity on the /h5/faq page for id 101, with the login
        // token added to the query.
        WebActivity w = open(rv, "三分钟了解返利", WebActivity.class);
        assertEquals("三分钟了解返利", title(w));
        assertEquals(HttpAPI.INSTANCE.getHOST() + "/h5/faq?id=101&token=stub-token-1", shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
        // an https page loads no plain-http scripts or images
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) w.findViewById(R.id.webView)).getSettings().getMixedContentMode());

        SchoolVideoActivity s = open(rv, "如何邀请好友", SchoolVideoActivity.class);
        assertEquals("如何邀请好友", title(s));
        assertEquals(HttpAPI.INSTANCE.getHOST() + "/static/v.mp4", shadowOf((VideoView) s.findViewById(R.id.video)).getVideoURIString());

        // This screen is built with Robolectric.buildActivity from the intent the click queued,
        // rather than through open(), so the test keeps the ActivityController and can destroy the
        // screen at the end.
        withText(rv, "每日一听").performClick();
        ActivityController<VoiceActivity> vc = Robolectric.buildActivity(VoiceActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        VoiceActivity voice = vc.get();
        assertEquals("音频教程", title(voice));
        waitUntil(() -> StarrySky.with().isCurrMusicIsPlaying("103"));
        RecyclerView songs = voice.findViewById(R.id.review);
        // The found text sits inside its row, so the loop climbs parents until it reaches the
        // direct child of songs, and the play button is then looked up within that row.
        View play = GoodsTest.find(songs, "每日一听");
        while (play.getParent() != songs) play = (View) play.getParent();
        play = play.findViewById(R.id.play);
        assertTrue(play.isSelected());
        play.performClick();
        assertTrue(StarrySky.with().isCurrMusicIsPaused("103"));
        vc.destroy(); // leaving the screen stops the audio
        assertFalse(StarrySky.with().isCurrMusicIsPaused("103"));
    }

    @Test
    public void nearbyListsShopsPicksADistrictAndOpensCategoryAndSearch() throws Exception {
        // With the city set to 上海市 and the second district cleared, the label starts at the city
        // and must read 上海.
        MainToken.INSTANCE.setCity("上海市");
        MainToken.INSTANCE.setDistrict2("");
        View v = tab(R.id.rl_circle, MainActivity::getNearbyFragment);
        RecyclerView shops = v.findViewById(R.id.review), cate = v.findViewById(R.id.cate);
        waitUntil(() -> rows(shops).contains("街角咖啡") && rows(cate).contains("餐饮"));
        assertTrue(rows(shops).contains("人民路 1 号"));
        TextView district = v.findViewById(R.id.district);
        assertEquals("上海", district.getText().toString());

        district.performClick();
        View picker = v.findViewById(R.id.picker);
        assertEquals(View.VISIBLE, picker.getVisibility());
        RecyclerView d1 = v.findViewById(R.id.districts);
        waitUntil(() -> rows(d1).equals(Arrays.asList("上海城区")));
        withText(d1, "上海城区").performClick();
        RecyclerView d2 = v.findViewById(R.id.districts2);
        assertEquals(Arrays.asList("黄浦区", "徐汇区"), rows(d2));
        // Picking a district reloads the shop list, which the following steps check both ways: it
        // is empty for 黄浦区 and holds the city's shops again once 上海城区 is picked.
        withText(d2, "黄浦区").performClick();
        waitUntil(() -> rows(shops).isEmpty()); // the shop is in 徐汇区
        district.performClick();
        withText(d1, "上海城区").performClick();
        waitUntil(() -> rows(shops).contains("街角咖啡")); // the city's shops
        // 徐汇区 must close the picker, show on the label and be stored as MainToken's second
        // district.
        withText(d2, "徐汇区").performClick();
        assertEquals(View.GONE, picker.getVisibility());
        assertEquals("徐汇区", district.getText().toString());
        assertEquals("徐汇区", MainToken.INSTANCE.getDistrict2());
        waitUntil(() -> rows(shops).contains("街角咖啡"));

        // a hot word is a category: it finds the category's shops
        StoreSearchActivity h = open(v.findViewById(R.id.hot), "餐饮", StoreSearchActivity.class);
        waitUntil(() -> rows(h.findViewById(R.id.review)).contains("街角咖啡"));

        StoreCateActivity c = open(cate, "餐饮", StoreCateActivity.class);
        assertEquals("餐饮", title(c));
        waitUntil(() -> rows(c.findViewById(R.id.review)).contains("街角咖啡"));

        // The search button opens an empty StoreSearchActivity; the keyword goes into et and the
        // search runs on the sou click.
        v.findViewById(R.id.search).performClick();
        StoreSearchActivity s = GoodsTest.next(StoreSearchActivity.class);
        ((TextView) s.findViewById(R.id.et)).setText("咖啡");
        s.findViewById(R.id.sou).performClick();
        waitUntil(() -> rows(s.findViewById(R.id.review)).contains("街角咖啡"));
    }

    @Test
    public void circleListsMaterialsOfTheCategoryCopiesAndOpensTheGoods() {
        View v = tab(R.id.rl_car, MainActivity::getCarFragment);
        RecyclerView cate = v.findViewById(R.id.cate), rv = v.findViewById(R.id.review);
        waitUntil(() -> rows(rv).contains("蓝牙耳机领券立减30"));
        assertTrue(rows(cate).contains("每日爆款"));
        assertTrue(rows(rv).contains("碎花连衣裙到手69元，速抢！"));

        View row = GoodsTest.find(rv, "碎花连衣裙到手69元，速抢！");
        while (row.getParent() != rv) row = (View) row.getParent();
        // Copy must toast 复制成功 and put exactly the material's text in the first item of the
        // primary clip.
        row.findViewById(R.id.copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("碎花连衣裙到手69元，速抢！", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // Tapping the image only queues an intent here. The test reads it from the application's
        // shadow and checks its target class and its POSITION extra, 610001, without starting the
        // screen.
        row.findViewById(R.id.img).performClick();
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoodDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("610001", i.getStringExtra(GoodDetailsActivity.Companion.getPOSITION()));
    }
}
