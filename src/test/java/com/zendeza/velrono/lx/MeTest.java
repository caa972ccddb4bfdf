/*
 * Exercises the Me tab of MainActivity and the screens it opens: the profile and its refresh,
 * copying the invitation code, the shortcut buttons, the service grid, the invite poster with its
 * QR code, and the feedback form with image uploads. Each test starts logged in through login(),
 * and me() builds MainActivity, switches to the Me tab and waits until the profile shows the
 * invitation code AB1001. opened() taps a view and reads the started intent from the application's
 * queue, so it works for views in any activity or dialog. pick() and addCell() simulate choosing
 * images through the system picker.
 */
package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.GoodsTest.rows;
import static com.zendeza.velrono.lx.GoodsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zendeza.velrono.lx.activity.AboutActivity;
import com.zendeza.velrono.lx.activity.FragmentActivity;
import com.zendeza.velrono.lx.activity.IdeaActivity;
import com.zendeza.velrono.lx.activity.LoginActivity;
import com.zendeza.velrono.lx.activity.RecyActivity;
import com.zendeza.velrono.lx.activity.ShareHBActivity;
import com.zendeza.velrono.lx.activity.user.LoveActivity;
import com.zendeza.velrono.lx.activity.user.OrderActivity;
import com.zendeza.velrono.lx.activity.web.WebActivity;
import com.zendeza.velrono.lx.activity.web.WebKFActivity;
import com.zendeza.velrono.lx.http.HttpAPI;
import com.zendeza.velrono.lx.utli.MainToken;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Base64;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J32 Me tab, J33 invite poster, J34 feedback with images. */
public class MeTest extends AppTest {

    /**
     * Set by me() and by refusedTokenLogsTheMeTabOut, so a test can pause and resume the same
     * MainActivity or reach its fragment.
     */
    ActivityController<MainActivity> main;

    @Before
    public void login() {
        // Runs before every test, so each one opens MainActivity already holding a session token
        // and with the agree flag reset to false.
        MainToken.INSTANCE.setAgree(false);
        MainToken.INSTANCE.setToken("stub-token-1");
    }

    /** The Me tab of MainActivity, once the profile has come. */
    View me() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        StartTest.tab(main.get(), R.id.rl_me);
        View v = main.get().getMyFragment().requireView();
        // AB1001 in shareID is the profile's invitation code, so its appearance marks the profile
        // response as applied to the views.
        waitUntil(() -> "AB1001".equals(((TextView) v.findViewById(R.id.shareID)).getText().toString()));
        return v;
    }

    /** The intent that a tap on {@code v} started, checked to be for {@code c}. */
    static Intent opened(View v, Class<?> c) {
        v.performClick();
        // The started intent is read from the application rather than from one activity, so taps
        // inside fragments or other activities are caught too; if the tap started nothing, i is
        // null and the next line throws.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void meTabShowsProfileRefreshesAndOpensShortcutsAndServices() {
        StartTest.launch(); // loads the settings: the FAQ and customer service addresses
        View v = me();
        TextView nick = v.findViewById(R.id.nickname);
        assertEquals("小明", nick.getText().toString());
        nick.setText("");
        // nickname was cleared just before, so seeing 小明 again proves the resume fetched and bound
        // the profile anew.
        main.pause().resume(); // back on the tab: the profile is asked for again
        waitUntil(() -> "小明".equals(nick.getText().toString()));

        v.findViewById(R.id.copy).performClick(); // 复制 beside the invitation code
        ClipboardManager cm = (ClipboardManager) main.get().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the invitation code and the toast confirms the copy.
        assertEquals("AB1001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        opened(v.findViewById(R.id.order), OrderActivity.class);
        // team and task both open FragmentActivity, told apart by the POSITION extra: 2 for team,
        // 3 for task.
        assertEquals(2, opened(v.findViewById(R.id.team), FragmentActivity.class).getIntExtra(FragmentActivity.Companion.getPOSITION(), 0));
        assertEquals(3, opened(v.findViewById(R.id.task), FragmentActivity.class).getIntExtra(FragmentActivity.Companion.getPOSITION(), 0));

        RecyclerView grid = v.findViewById(R.id.review);
        // The grid's items in order, as read by rows; 专属客服 is opened last because its activity is
        // built and inspected.
        assertEquals(Arrays.asList("常见问题", "官方公告", "专属客服", "足迹", "我的收藏", "意见反馈", "关于我们"), rows(grid));
        String host = HttpAPI.INSTANCE.getHOST();
        // The FAQ address travels under the key POSITION + "1", not POSITION alone.
        assertEquals(host + "/h5/faq", opened(withText(grid, "常见问题"), WebActivity.class).getStringExtra(WebActivity.Companion.getPOSITION() + "1"));
        assertEquals(17, opened(withText(grid, "官方公告"), RecyActivity.class).getIntExtra(RecyActivity.Companion.getPOSITION(), 0));
        // LoveActivity serves both lists: extra 1 for the footprint, 0 for favourites.
        assertEquals(1, opened(withText(grid, "足迹"), LoveActivity.class).getIntExtra("LoveActivity", 0));
        assertEquals(0, opened(withText(grid, "我的收藏"), LoveActivity.class).getIntExtra("LoveActivity", 0));
        opened(withText(grid, "意见反馈"), IdeaActivity.class);
        opened(withText(grid, "关于我们"), AboutActivity.class);
        // The customer-service activity is built from the intent the tap started, so its title and
        // WebView load are checked as launched.
        Activity kf = Robolectric.buildActivity(WebKFActivity.class, opened(withText(grid, "专属客服"), WebKFActivity.class)).setup().get();
        assertTrue(texts(kf.getWindow().getDecorView()).contains("专属客服"));
        // The loaded address comes from the settings that StartTest.launch() loaded at the start
        // of the test.
        assertEquals(host + "/h5/kefu", shadowOf((WebView) kf.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void refusedTokenLogsTheMeTabOut() {
        // A token the server refuses, set after login() ran.
        MainToken.INSTANCE.setToken("no-such-token");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        StartTest.tab(main.get(), R.id.rl_me);
        // A refusal clears the token to an empty string and sends the user to LoginActivity.
        waitUntil(() -> "".equals(MainToken.INSTANCE.getToken()));
        assertTrue(StartTest.started(main.get()).contains(LoginActivity.class.getName()));
        // Logged out, the Me tab's service grid is left empty.
        assertEquals(Arrays.asList(), rows(main.get().getMyFragment().requireView().findViewById(R.id.review)));
    }

    @Test
    public void invitePosterCarriesTheShareLinkQrAndShares() throws Exception {
        StartTest.launch(); // loads the settings: the share address the QR holds
        ShareHBActivity a = Robolectric.buildActivity(ShareHBActivity.class, opened(me().findViewById(R.id.yaoq), ShareHBActivity.class)).setup().get();
        ViewPager pager = a.findViewById(R.id.viewPager);
        // The poster pager fills asynchronously; waiting for an adapter with a laid-out child
        // means the poster views, QR included, are bound.
        waitUntil(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        assertEquals("AB1001", ((TextView) a.findViewById(R.id.inCode)).getText().toString());
        Bitmap qr = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.qrCode)).getDrawable()).getBitmap();
        // getPixels writes one ARGB int per pixel, row by row, the layout RGBLuminanceSource
        // reads, so the QR image can be decoded with ZXing.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String link = HttpAPI.INSTANCE.getHOST() + "/h5/share?code=AB1001";
        // The QR must hold the share address plus the user's invitation code.
        assertEquals(link, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText());

        a.findViewById(R.id.share).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Share goes through a system chooser; the text that is actually shared sits in the
        // wrapped intent's EXTRA_TEXT.
        assertEquals("邀请码：AB1001 " + link, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps {@code v}, which opens the system picker, and picks a PNG there. */
    static void pick(Activity a, View v) {
        v.performClick();
        // The picker's intent is the one started for a result, needed below to answer it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        Uri uri = Uri.parse("content://media/external/images/media/8");
        // Registers image bytes under a content URI, so the activity can open and read the URI
        // when it handles the result.
        shadowOf(a.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")));
        // Answering with RESULT_OK and the URI as data is what a real picker returns after a
        // choice.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** The add cell (the last one) of the feedback's image grid. */
    static View addCell(RecyclerView grid) {
        rows(grid);
        // The add cell is always last in the grid, after any images already picked.
        return grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.img);
    }

    @Test
    public void feedbackWithThreeImagesIsSentEmptyIsRefused() {
        IdeaActivity a = Robolectric.buildActivity(IdeaActivity.class, opened(withText(me().findViewById(R.id.review), "意见反馈"), IdeaActivity.class)).setup().get();
        assertEquals("意见反馈", ((TextView) a.findViewById(R.id.tvTitle)).getText().toString());
        a.findViewById(R.id.btn).performClick();
        assertEquals("提交意见不能为空", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = a.findViewById(R.id.img_recy);
        for (int n = 0; n < 3; n++) pick(a, addCell(grid));
        // Three images plus the add cell make four items.
        assertEquals(4, grid.getAdapter().getItemCount());
        addCell(grid).performClick();
        // A fourth pick is refused with a toast, and the grid stays at three images.
        assertEquals("最多上传传3张图", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.content)).setText("希望多一些数码券");
        // The counter tracks characters typed out of 100; 希望多一些数码券 is 8 characters, hence 8/100.
        assertEquals("8/100", ((TextView) a.findViewById(R.id.txt_num)).getText().toString());
        a.findViewById(R.id.btn).performClick();
        // A successful submission closes the form.
        waitUntil(a::isFinishing);
        assertEquals("提交完成，请勿重复提交", ShadowToast.getTextOfLatestToast());
    }
}
