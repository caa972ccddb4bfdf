/*
 * Robolectric tests that start the team, task, order and scan screens the way their callers do,
 * then wait until each shows text expected from the server's answers. showsAfterStart builds the
 * activity through its start-up with the given intent and polls the texts of its window. Several
 * tests then drive a search, a dialog or a list rebind on the screen it returns. One test places
 * its own loopback HttpServer in front of the app and holds every answer back until two screens
 * are destroyed, so that their requests fail only after the screens are closed.
 */
package com.zendeza.velrono.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sun.net.httpserver.HttpServer;
import com.zendeza.velrono.lx.activity.CommonScanActivity;
import com.zendeza.velrono.lx.activity.FragmentActivity;
import com.zendeza.velrono.lx.activity.SouSendActivity;
import com.zendeza.velrono.lx.activity.task.TaskCouponActivity;
import com.zendeza.velrono.lx.activity.task.TaskShareActivity;
import com.zendeza.velrono.lx.activity.user.OrderActivity;
import com.zendeza.velrono.lx.activity.user.Team2Activity;
import com.zendeza.velrono.lx.utli.MainToken;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J26 team, J27 task centre, J28 orders, J35 scan: each screen started as its caller does shows the server's data. */
public class TeamTaskOrderTest extends AppTest {

    /**
     * Runs before each test, so every screen here opens with this token in MainToken.
     */
    @Before
    public void login() {
        MainToken.INSTANCE.setToken("stub-token-1");
    }

    /** Starts {@code c} with {@code extras} and waits until its screen shows {@code want}. */
    static Activity showsAfterStart(Class<? extends Activity> c, Intent extras, String want) {
        Activity a = Robolectric.buildActivity(c, extras.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
        waitUntil(() -> texts(a.getWindow().getDecorView()).contains(want));
        return a;
    }

    @Test
    public void teamManagementShowsTeamTotalsAndFans() {
        // POSITION 2 must open the page that shows 团队管理 and 团队人数; the wait is on 小红, a fan loaded
        // with that page.
        Activity a = showsAfterStart(FragmentActivity.class, new Intent().putExtra(FragmentActivity.Companion.getPOSITION(), 2), "小红");
        assertTrue(texts(a.getWindow().getDecorView()).contains("团队管理"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("团队人数"));
        // 三级: only the fans of the fans' fans
        a.findViewById(R.id.three).performClick();
        waitUntil(() -> texts(a.getWindow().getDecorView()).contains("小强") && !texts(a.getWindow().getDecorView()).contains("小红"));
    }

    @Test
    public void team2ListsFans() {
        showsAfterStart(Team2Activity.class, new Intent(), "2. 小刚").findViewById(R.id.search).performClick();
        // the fan search finds 小红 only; her card shows her code, level, WeChat and what her matches brought
        SouSendActivity s = GoodsTest.next(SouSendActivity.class);
        ((TextView) s.findViewById(R.id.et)).setText("小红");
        s.findViewById(R.id.sou).performClick();
        RecyclerView list = s.findViewById(R.id.list);
        waitUntil(() -> GoodsTest.rows(list).contains("小红") && !GoodsTest.rows(list).contains("小刚"));
        // Once the filter leaves only 小红, the list's first child is her row, and its all button
        // opens the card that ShadowDialog's latest dialog must show.
        list.getChildAt(0).findViewById(R.id.all).performClick();
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("普通会员", "AB1002", "xiaohong_wx", "3.00元")));
    }

    @Test
    public void taskCentreListsDailyTasks() {
        FragmentActivity a = GoodsListTest.taskCentre();
        assertTrue(texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("任务中心", "浏览商品")));
        // sharing a goods: back to the goods to share
        GoodsListTest.go(a, "分享商品给微信好友");
        assertTrue(a.isFinishing());
        assertEquals(222, MainToken.INSTANCE.getPOSITION());
    }

    @Test
    public void shareValueShowsLevelAndLog() {
        showsAfterStart(TaskShareActivity.class, new Intent(), "再获得60.0积分升级成为白银");
    }

    @Test
    public void taskCouponShopListsCoupons() {
        Activity a = showsAfterStart(TaskCouponActivity.class, new Intent(), "高级任务券");
        assertTrue(texts(a.getWindow().getDecorView()).contains("历史任务券"));
        // the coupons bound again in the other order: the ordinary one's row, last bound to the starter, offers 兑换
        View v = GoodsTest.find(a.getWindow().getDecorView(), "高级任务券");
        while (!(v instanceof RecyclerView)) v = (View) v.getParent();
        RecyclerView shop = (RecyclerView) v;
        // The first RecyclerView ancestor of the coupon text holds the coupons. Reversing the list
        // that getData returns and calling notifyDataSetChanged makes the rows bind again in the
        // new order.
        Collections.reverse(((BaseQuickAdapter<?, ?>) shop.getAdapter()).getData());
        shop.getAdapter().notifyDataSetChanged();
        GoodsTest.rows(shop);
        assertEquals("兑换", ((TextView) MoneyTest.row(shop, "高级任务券").findViewById(R.id.goTo)).getText().toString());
    }

    @Test
    public void screensLeftBeforeTheirRequestsFailStayClosed() throws Exception {
        // the network fails, but only once the user has left the task coupons and the match orders
        CountDownLatch left = new CountDownLatch(1);
        // Port 0 on the loopback address gives a free port reachable only from this machine, and
        // backlog 0 leaves the queue length to the system default.
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Each request thread blocks on the latch, so no answer goes out before both screens are
        // destroyed. An interrupt is passed on and still gets the 503, and the -1 length sends it
        // with no body.
        down.createContext("/", ex -> {
            try {
                left.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        down.start();
        GoodsTest.proxy(down);
        try {
            // Each screen is set up and then paused, stopped and destroyed at once, so its first
            // requests are still held by the latch.
            Robolectric.buildActivity(TaskCouponActivity.class).setup().pause().stop().destroy();
            Robolectric.buildActivity(OrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class)
                    .putExtra(OrderActivity.Companion.getPOSITION(), 3)).setup().pause().stop().destroy();
            // Releasing the latch lets the held requests fail, and the one-second wait gives those
            // failures time to reach the destroyed screens. The test asserts nothing itself, so it
            // fails only if something throws meanwhile.
            left.countDown();
            long end = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > end);
        } finally {
            GoodsTest.proxy(null);
            down.stop(0);
        }
    }

    @Test
    public void ordersListTaobaoOrders() {
        showsAfterStart(OrderActivity.class, new Intent(), "订单号：TB20240501001");
    }

    @Test
    public void orderSearchOpens() {
        showsAfterStart(SouSendActivity.class, new Intent(), "搜索历史");
    }

    @Test
    public void scanWithoutCameraAsksForTheCode() {
        showsAfterStart(CommonScanActivity.class, new Intent(), "此设备无法使用相机扫码，请输入二维码或条码的内容");
    }
}
