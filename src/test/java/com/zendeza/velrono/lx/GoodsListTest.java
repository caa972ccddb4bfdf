/*
 * Drives GoodsListActivity from three openers: the task centre's daily-hot task, a category opened
 * with option 0, and the home screen's category menu. taskCentre and go are shared helpers.
 * taskCentre builds FragmentActivity at position 3 with a token and waits for the hot task's text,
 * and go climbs from a task's text to the row that holds its go_baok button and clicks it.
 * Activities started by a tap are built with GoodsTest.next, and lists are read through
 * GoodsTest.rows and prices, which lay the RecyclerView out before reading it.
 */
package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.GoodsTest.find;
import static com.zendeza.velrono.lx.GoodsTest.next;
import static com.zendeza.velrono.lx.GoodsTest.prices;
import static com.zendeza.velrono.lx.GoodsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zendeza.velrono.lx.activity.FragmentActivity;
import com.zendeza.velrono.lx.activity.GoodsListActivity;
import com.zendeza.velrono.lx.fragment.HomePageFragment;
import com.zendeza.velrono.lx.fragment.home.HomeFragment;
import com.zendeza.velrono.lx.utli.MainToken;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J14: the goods list as the task centre and the home menu open it (sorting and refresh: GoodsTest). */
public class GoodsListTest extends AppTest {

    /**
     * Text of the daily-hot task; it is matched both in the task centre and as the opened list's
     * title.
     */
    static final String HOT = "查看每日爆款消息";

    /**
     * A token is stored first, because the task centre is built as a logged-in user.
     */
    static FragmentActivity taskCentre() {
        MainToken.INSTANCE.setToken("stub-token-1");
        // Position 3 is passed as the POSITION extra, which opens the page these tests use as the
        // task centre.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class).putExtra(FragmentActivity.Companion.getPOSITION(), 3);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class, i).setup().get();
        // Calling rows inside the wait lays out R.id.recy on each check, so rows below the first
        // screen get bound and the hot task's text can be found.
        waitUntil(() -> {
            rows(a.findViewById(R.id.recy));
            return find(a.getWindow().getDecorView(), HOT) != null;
        });
        return a;
    }

    /** Taps the task's "去完成". */
    static void go(FragmentActivity a, String task) {
        // find returns null for a task that is not shown, and the climb below would then throw a
        // NullPointerException.
        View row = find(a.getWindow().getDecorView(), task);
        while (row.findViewById(R.id.go_baok) == null) row = (View) row.getParent();
        row.findViewById(R.id.go_baok).performClick();
    }

    @Test
    public void dailyHotTaskCountsDownThenRewardsOnce() {
        // left before the end: the countdown stops with the screen, no reward
        go(taskCentre(), HOT);
        // The started activity is built by hand instead of with next, so its controller can take
        // it through pause, stop and destroy.
        ActivityController<GoodsListActivity> left = Robolectric.buildActivity(GoodsListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        left.pause().stop().destroy();
        // Moves the clock 16 seconds, past the 15-second countdown; the label is still visible
        // because the destroyed screen's countdown never finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(View.VISIBLE, left.get().findViewById(R.id.time).getVisibility());

        // A second visit, which stays open this time.
        go(taskCentre(), HOT);
        GoodsListActivity list = next(GoodsListActivity.class);
        assertEquals(HOT, list.<TextView>findViewById(R.id.tvTitle).getText().toString());
        RecyclerView rv = list.findViewById(R.id.review);
        // Waits until the list's six priced rows are bound.
        waitUntil(() -> prices(rv) == 6);
        TextView time = list.findViewById(R.id.time);
        assertEquals("再浏览商品15s，将会得到奖励", time.getText().toString());
        // 16 virtual seconds outlast the 15 seconds shown on the label, so the countdown finishes:
        // the label hides and the reward toast follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertEquals(View.GONE, time.getVisibility());
        waitUntil(() -> "任务完成，活跃值+5".equals(ShadowToast.getTextOfLatestToast()));
        // done: the task centre's row now ignores a tap
        FragmentActivity again = taskCentre();
        go(again, HOT);
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void openedByCategoryWithOptionZeroShowsAnEmptyList() {
        // Category "0" with option 0 gives a list with no goods, so no row appears to wait for;
        // the test instead waits for the presenter's loading dialog to close.
        GoodsListActivity.Companion.openMain(RuntimeEnvironment.getApplication(), "0", "全部", 0);
        GoodsListActivity list = next(GoodsListActivity.class);
        waitUntil(() -> !list.getCPresenter().getMLoadingDialog().isShowing());
        assertEquals(0, prices(list.findViewById(R.id.review)));
    }

    @Test
    public void homeMenuCategoryListEndsOnAShortPage() {
        // Home pages are added only once the categories have loaded, so page 0 may be missing at
        // first.
        HomePageFragment pages = HomeTest.main().getHomeFragment();
        waitUntil(() -> HomeTest.page(pages, HomeFragment.class, 0) != null); // added once the categories load
        HomeFragment home = HomeTest.page(pages, HomeFragment.class, 0);
        waitUntil(() -> HomeTest.shown(home).contains("女装"));
        // The climb below stops at the AdapterView's direct child, so performItemClick receives
        // the item view and its position, as a real tap on the menu would.
        View item = find(home.requireView(), "女装");
        while (!(item.getParent() instanceof AdapterView)) item = (View) item.getParent();
        AdapterView<?> menu = (AdapterView<?>) item.getParent();
        menu.performItemClick(item, menu.getPositionForView(item), 0);
        GoodsListActivity list = next(GoodsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.review);
        // two goods (a page of 2 or fewer) end paging: page 2 is never asked for
        waitUntil(() -> prices(rv) == 2 && rows(rv).contains("没有更多了"));
        // Runs any pending main-looper work, so a page-2 request would already have been made if
        // one had been scheduled.
        shadowOf(Looper.getMainLooper()).idle();
        // page still being 1 shows that no load went past the first page.
        assertEquals(1, list.page);
        // A list opened from the menu shows no countdown label.
        assertEquals(View.GONE, list.findViewById(R.id.time).getVisibility());
    }
}
