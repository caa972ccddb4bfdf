/*
 * Tests search, the goods list's paging, sorting and refresh, a goods detail's buy, share and
 * favourite actions, the favourites and footprints lists, and order matching, all against the
 * app's server. The static helpers are also used by GoodsListTest and HomeTest: rows lays a
 * RecyclerView out 8000 px tall so its rows bind, find and withText locate what a tap on a text
 * would reach, and next builds the activity the app has just started. call fetches URLs from the
 * server with plain JDK code, which several tests use to set the server's state before they start.
 * proxy reroutes the app's own HTTP client, and refreshed calls the refresh listener of a
 * SwipeRefreshLayout; both reach private fields through reflection.
 */
package com.zendeza.velrono.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;
import android.widget.EditText;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import java.lang.reflect.Field;
import com.baoyz.widget.PullRefreshLayout;
import com.callemex.ccyui.http.HttpClient;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.net.httpserver.HttpServer;
import com.zendeza.velrono.lx.activity.GoodDetailsActivity;
import com.zendeza.velrono.lx.activity.GoodsListActivity;
import com.zendeza.velrono.lx.activity.MatchingActivity;
import com.zendeza.velrono.lx.dialog.MatchingDialog;
import com.zendeza.velrono.lx.activity.ShareGoodsActivity;
import com.zendeza.velrono.lx.activity.SouActivity;
import com.zendeza.velrono.lx.activity.user.LoveActivity;
import com.zendeza.velrono.lx.activity.web.WebShopActivity;
import com.zendeza.velrono.lx.http.HttpAPI;
import com.zendeza.velrono.lx.utli.MainToken;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import cz.msebera.android.httpclient.conn.params.ConnRoutePNames;

/** J13-J17: search, goods list, goods detail, favourites and footprints, order matching. */
public class GoodsTest extends AppTest {

    /** Lays the list out tall enough to bind every row, then lists its texts. */
    static List<String> rows(RecyclerView rv) {
        // An exact 480 x 8000 px size makes the RecyclerView bind every row that fits in 8000 px,
        // rather than the few one screen would hold.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 8000);
        return texts(rv);
    }

    /** Starts the activity its caller asked for (the last started one). */
    static <T extends Activity> T next(Class<T> c) {
        // getNextStartedActivity removes the intent from Robolectric's queue, so the next call
        // sees the activity started after it; if nothing was started, i is null and the next line
        // throws.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails if the app started a different activity from the one the caller expects.
        assertEquals(c.getName(), i.getComponent().getClassName());
        // setup takes the activity through create, start, resume and becoming visible with the
        // app's own intent, so its extras reach the activity.
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The visible TextView showing {@code text} under {@code v}, or null. */
    static TextView find(View v, String text) {
        // A view that is not visible cuts off its whole subtree; matching is on the whole text,
        // depth-first, and the first match wins.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView) return text.equals(((TextView) v).getText().toString()) ? (TextView) v : null;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    /** The view showing {@code text} or its nearest ancestor with a click listener: what a tap on it reaches. */
    static View withText(View root, String text) {
        // Climbs until a view has a click listener or its parent is no longer a View; if no view
        // on the way has a listener, the top view is returned.
        View c = find(root, text);
        while (!c.hasOnClickListeners() && c.getParent() instanceof View) c = (View) c.getParent();
        return c;
    }

    static List<String> priceList(RecyclerView rv) {
        // Prices are the texts that start with ¥, kept in display order, which the sort checks
        // compare.
        return rows(rv).stream().filter(t -> t.startsWith("¥")).collect(java.util.stream.Collectors.toList());
    }

    static long prices(RecyclerView rv) {
        return priceList(rv).size();
    }

    /** What SwipeRefreshLayout does when its spinner has settled after a pull (its animation does not run here). */
    static void refreshed(SwipeRefreshLayout p) throws Exception {
        // mListener is a private field of SwipeRefreshLayout; PullRefreshLayout is passed here
        // too, so it must extend that class.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(p)).onRefresh();
    }

    /** Sends the app's requests through {@code proxy}, or straight to the server again when it is null. */
    static void proxy(HttpServer proxy) throws Exception {
        // HttpClient's singleton keeps its AsyncHttpClient in a private field, so reflection is
        // used to reach it.
        Field f = HttpClient.class.getDeclaredField("client");
        f.setAccessible(true);
        AsyncHttpClient client = (AsyncHttpClient) f.get(HttpClient.Companion.getInstance());
        // Removing DEFAULT_PROXY from the route parameters undoes setProxy, so requests go
        // straight to the server again.
        if (proxy == null) client.getHttpClient().getParams().removeParameter(ConnRoutePNames.DEFAULT_PROXY);
        else client.setProxy(InetAddress.getLoopbackAddress().getHostAddress(), proxy.getAddress().getPort());
    }

    /** A finger pulling {@code v} down. */
    static void pull(View v) {
        // All events share one down time. The moves run at y = 60, 160 … 1160, which is 12 moves,
        // 1 ms per pixel; the finger lifts at 1300 ms at y 1200, a drag of 1190 px from y 10.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 1200; y += 100) v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
    }

    @Test
    public void goodsListPagesToEndSortsAndRefreshes() throws Exception {
        // The goods list is loaded as a logged-in user.
        MainToken.INSTANCE.setToken("stub-token-1");
        // A full URL (HOST + HOMEGOODS) is passed as the list's address, together with an empty
        // option.
        GoodsListActivity.Companion.openMain(RuntimeEnvironment.getApplication(), HttpAPI.INSTANCE.getHOST() + HttpAPI.INSTANCE.getHOMEGOODS(), "全部", "");
        GoodsListActivity a = next(GoodsListActivity.class);
        RecyclerView rv = a.findViewById(R.id.review);
        // 6 goods (a page of more than 2) ask for page 2, which is empty: paging ends
        waitUntil(() -> prices(rv) == 6 && rows(rv).contains("没有更多了"));
        // a new sort starts again from page 1: best sellers first, then cheapest first
        withText(rv, "销量").performClick();
        // After the sales sort, the end row is also required, so the sorted list's page-2 request
        // is finished before the next click changes the sort.
        waitUntil(() -> priceList(rv).equals(Arrays.asList("¥19.90", "¥15.80", "¥79.00", "¥69.00", "¥49.00", "¥169.00")) && rows(rv).contains("没有更多了"));
        withText(rv, "价格").performClick();
        // The price sort is ascending: 15.80 < 19.90 < 49.00 < 69.00 < 79.00 < 169.00.
        waitUntil(() -> priceList(rv).equals(Arrays.asList("¥15.80", "¥19.90", "¥49.00", "¥69.00", "¥79.00", "¥169.00")));
        // pulling down reloads page 1
        PullRefreshLayout p = a.findViewById(R.id.pullRefreshLayout);
        // The simulated drag alone must put the layout into its refreshing state.
        pull(p);
        assertTrue(p.isRefreshing());
        // The reload that the listener starts then runs against the server.
        refreshed(p);
        // the spinner stops when page 1 has come back
        waitUntil(() -> !p.isRefreshing());
        // After the reload the list holds six goods, not twelve: page 1 replaces the old rows
        // instead of being added to them.
        assertEquals(6, prices(rv));
    }

    @Test
    public void aNewSortDropsTheLateAnswerOfTheNextPage() throws Exception {
        MainToken.INSTANCE.setToken("stub-token-1");
        // The server's real answers are recorded here: six goods for page 1 and an empty page 2.
        // The local server below replays them.
        String six = call(HttpAPI.INSTANCE.getHOMEGOODS() + "?token=stub-token-1&page=1"), none = call(HttpAPI.INSTANCE.getHOMEGOODS() + "?token=stub-token-1&page=2");
        // a list whose first page 2 answers late (six goods); a later page 2 is empty
        HttpServer list = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Holds the first page-2 request until it is released, so its answer arrives after the new
        // sort has reloaded.
        CountDownLatch late = new CountDownLatch(1);
        AtomicInteger page2 = new AtomicInteger();
        // A thread pool lets later requests be served while the first page-2 handler waits on the
        // latch; with the default executor, one dispatcher thread would handle every exchange and
        // all of them would block.
        list.setExecutor(Executors.newCachedThreadPool());
        list.createContext("/", ex -> {
            // n counts page-2 requests. Request 1 waits, then answers six goods; requests 2 and
            // later answer the empty page; page-1 requests (n = 0) answer six.
            int n = ex.getRequestURI().getQuery().contains("page=2") ? page2.incrementAndGet() : 0;
            // An interrupt only ends the wait early, and the six goods are then sent.
            if (n == 1) try { late.await(); } catch (InterruptedException e) { }
            byte[] b = (n > 1 ? none : six).getBytes(java.nio.charset.StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        list.start();
        try {
            GoodsListActivity.Companion.openMain(RuntimeEnvironment.getApplication(), "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + list.getAddress().getPort() + "/list", "全部", "");
            GoodsListActivity a = next(GoodsListActivity.class);
            RecyclerView rv = a.findViewById(R.id.review);
            // The first page-2 request is now blocked on the latch.
            waitUntil(() -> prices(rv) == 6 && page2.get() == 1);
            withText(rv, "销量").performClick();
            // The new sort's own page 1 and its page 2 (the second page-2 request, which is empty)
            // have both finished.
            waitUntil(() -> prices(rv) == 6 && rows(rv).contains("没有更多了"));
            // Releases the old page 2, which now answers six goods late.
            late.countDown();
            // Waits one second of real time, so the late answer can arrive and be handled.
            long end = System.currentTimeMillis() + 1000;
            waitUntil(() -> System.currentTimeMillis() > end);
            // The list still has six goods, not twelve, so the late page was dropped.
            assertEquals(6, prices(rv)); // the old page 2 is not added to the new list
        } finally {
            // Releasing again in finally frees the handler thread if a check failed earlier;
            // countDown on a count that is already zero does nothing.
            late.countDown();
            list.stop(0);
        }
    }

    /** Arranges the server's state the way the app's own request would (GET on HOST + path). */
    static String call(String pathAndQuery) throws Exception {
        // A plain JDK GET on HOST + path, outside the app's client, so proxy settings made with
        // proxy() do not affect it; the body is decoded as UTF-8.
        try (java.io.InputStream in = new java.net.URL(HttpAPI.INSTANCE.getHOST() + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    static GoodDetailsActivity detail(String id, String type) {
        MainToken.INSTANCE.setToken("stub-token-1");
        MainToken.INSTANCE.setRelation_id("R10001"); // as the login stores it: no second detail fetch at resume
        // The id and platform type are passed through openMain to choose which goods are shown.
        GoodDetailsActivity.Companion.openMain(RuntimeEnvironment.getApplication(), id, type);
        GoodDetailsActivity a = next(GoodDetailsActivity.class);
        // Waits until the buy button has a click listener, which these tests take as the sign that
        // the details have loaded.
        waitUntil(() -> a.findViewById(R.id.tvBuy).hasOnClickListeners());
        return a;
    }

    @Test
    public void goodsDetailShowsPicturesTaobaoBuyFailsPolitelyAndShares() {
        GoodDetailsActivity a = detail("610001", "tb");
        List<String> t = texts(a.getWindow().getDecorView());
        // The message is the full list of texts, so a failed check prints everything that was
        // shown.
        assertTrue(t.toString(), t.containsAll(Arrays.asList("¥69.00", "¥89.00", "月销1520", "小桥旗舰店", "淘宝")));
        // The banner's first child is its ViewPager; a count of two means two pictures.
        assertEquals(2, ((ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        // no Taobao trade service here: the stand-in's failure is shown, nothing opens
        a.findViewById(R.id.tvBuy).performClick();
        assertEquals("淘宝交易服务不可用", ShadowToast.getTextOfLatestToast());
        // No activity was started by the failed buy.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        a.findViewById(R.id.tvSharePrice).performClick();
        ShareGoodsActivity s = next(ShareGoodsActivity.class);
        // The share text starts with the title, then the original price and the price after the
        // coupon.
        assertTrue(((TextView) s.findViewById(R.id.content)).getText().toString().startsWith("夏季碎花连衣裙\n原价：¥89.00\n券后价：¥69.00"));
    }

    @Test
    public void favouriteIsSaved() throws Exception {
        // Removing the favourite first means the detail opens unselected, whatever earlier runs
        // stored.
        call("/addons/mdsapi/user.collect/delete?token=stub-token-1&ids=610003");
        GoodDetailsActivity a = detail("610003", "tb");
        assertFalse(a.findViewById(R.id.tvCollect).isSelected());
        // Each tap toggles the favourite: the first adds it, the second removes it, and each is
        // confirmed by its toast before the selected state is checked.
        a.findViewById(R.id.ll_love).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.findViewById(R.id.tvCollect).isSelected());
        a.findViewById(R.id.ll_love).performClick();
        waitUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.findViewById(R.id.tvCollect).isSelected());
    }

    @Test
    public void pddBuyOpensItsPageJdAsksForALoginThatFails() throws Exception {
        // PDD and JD goods show their own pictures: neither asks Taobao for a description
        HttpServer taobao = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AtomicInteger asked = new AtomicInteger();
        // Counts every request and answers each one with 404.
        taobao.createContext("/", ex -> { asked.incrementAndGet(); ex.sendResponseHeaders(404, -1); ex.close(); });
        taobao.start();
        // setProperty returns the previous value, which is restored in finally; the velrono.taobao
        // property now points at this counting server.
        String stub = System.setProperty("velrono.taobao", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + taobao.getAddress().getPort());
        try {
            GoodDetailsActivity a = detail("720001", "pdd");
            a.findViewById(R.id.tvBuy).performClick();
            WebShopActivity w = next(WebShopActivity.class);
            assertEquals("拼多多", ((TextView) w.findViewById(R.id.tvTitle)).getText().toString());
            // The PDD buy opens the web page on HOST + /h5/goods.
            assertEquals(HttpAPI.INSTANCE.getHOST() + "/h5/goods", shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());

            GoodDetailsActivity j = detail("830001", "jd");
            assertEquals("京东", ((TextView) j.findViewById(R.id.tv_qjd1)).getText().toString());
            j.findViewById(R.id.tvBuy).performClick();
            // Runs the main-looper work that follows the failed login before the checks below.
            shadowOf(Looper.getMainLooper()).idle();
            // no JD service here: its login fails, the loading dialog closes, nothing opens
            assertFalse(j.getCPresenter().getMLoadingDialog().isShowing());
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            // Neither detail sent a request to the counting server.
            assertEquals(0, asked.get());
        } finally {
            System.setProperty("velrono.taobao", stub);
            taobao.stop(0);
        }
    }

    @Test
    public void searchKeepsHistoryAndOpensTheGoodsList() {
        SouActivity s = Robolectric.buildActivity(SouActivity.class).setup().get();
        // With the field empty, tapping search only shows a toast.
        s.findViewById(R.id.sou).performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) s.findViewById(R.id.et)).setText("连衣裙");
        s.findViewById(R.id.sou).performClick();
        GoodsListActivity list = next(GoodsListActivity.class);
        RecyclerView rv = list.findViewById(R.id.review);
        // only the goods whose title holds the word
        waitUntil(() -> rows(rv).contains("夏季碎花连衣裙"));
        // Only one goods has a price row.
        assertEquals(1, prices(rv));
        // back on the search page, the word is in the history; a tap on it searches again
        SouActivity again = Robolectric.buildActivity(SouActivity.class).setup().get();
        RecyclerView his = again.findViewById(R.id.review);
        // A new SouActivity reads the stored history, which holds just the searched word.
        assertEquals(Arrays.asList("连衣裙"), rows(his));
        withText(his, "连衣裙").performClick();
        // The word from the history becomes the title of the new goods list.
        assertEquals("连衣裙", next(GoodsListActivity.class).<TextView>findViewById(R.id.tvTitle).getText().toString());
    }

    static void confirm() {
        // The most recently shown dialog is the confirmation; its dialog_OK button confirms the
        // pending delete.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.dialog_OK).performClick();
    }

    @Test
    public void favouritesAndFootprintsAreListedAndRemoved() throws Exception {
        // Resets the server: 720002 is removed and then saved again as a pdd favourite.
        call("/addons/mdsapi/user.collect/delete?token=stub-token-1&ids=720002");
        call("/addons/mdsapi/goods/collect?token=stub-token-1&item_id=720002&goods_type=pdd");
        // Fetches 830001's detail, which is the footprint listed below.
        call("/addons/mdsapi/goods/detail?token=stub-token-1&item_id=830001");
        MainToken.INSTANCE.setToken("stub-token-1");
        LoveActivity love = Robolectric.buildActivity(LoveActivity.class).setup().get();
        RecyclerView rv = love.findViewById(R.id.review);
        waitUntil(() -> rows(rv).contains("手机支架"));
        assertEquals("我的收藏", love.<TextView>findViewById(R.id.tvTitle).getText().toString());
        // a long press on a row asks, then removes it
        View row = find(rv, "手机支架");
        while (row.getParent() != rv) row = (View) row.getParent();
        // The long press goes to the RecyclerView's direct child, the row view, which the climb
        // above found.
        row.performLongClick();
        confirm();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rows(rv).contains("手机支架"));

        // The extra LoveActivity = 1 opens the footprints list instead of the favourites.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), LoveActivity.class).putExtra("LoveActivity", 1);
        LoveActivity foot = Robolectric.buildActivity(LoveActivity.class, i).setup().get();
        RecyclerView frv = foot.findViewById(R.id.review);
        waitUntil(() -> rows(frv).contains("蓝牙耳机"));
        assertEquals("足迹", foot.<TextView>findViewById(R.id.tvTitle).getText().toString());
        // "清空" removes every footprint
        foot.findViewById(R.id.right_txt).performClick();
        // right_txt asks first, and this confirms the removal.
        confirm();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && !rows(frv).contains("蓝牙耳机"));
        // The regex keeps only the text of the data array, so an empty footprint list on the
        // server reads [].
        assertEquals("[]", call("/addons/mdsapi/user.footer/lists?token=stub-token-1").replaceAll(".*\"data\":(\\[[^]]*]).*", "$1"));
    }

    @Test
    public void matchingPollsUntilAMatchThenBuysIt() {
        MainToken.INSTANCE.setToken("stub-token-1");
        MatchingActivity m = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        waitUntil(() -> m.findViewById(R.id.ivStart).hasOnClickListeners());
        // total_number starts with the total of 5 tries.
        assertTrue(texts(m.findViewById(R.id.total_number)).get(0).startsWith("5次（还剩"));
        // 小红's matched 100.00 at the first level's 3%
        assertEquals("3.00元（3%)", texts(m.findViewById(R.id.lower_first_commission)).get(0));
        m.findViewById(R.id.ivStart).performClick();
        // the first poll answers 201 (no match yet), the second a match: its goods opens in matching mode
        waitUntil(() -> m.page == 1);
        // peek leaves the intent queued, so next can still take it.
        waitUntil(() -> shadowOf(m).peekNextStartedActivity() != null);
        GoodDetailsActivity d = next(GoodDetailsActivity.class);
        // tvCommit is visible when a goods is opened in matching mode.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tvCommit).getVisibility());
        waitUntil(() -> d.findViewById(R.id.tvBuy).hasOnClickListeners());
        d.findViewById(R.id.tvCommit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof MatchingDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tv2 holds the price followed by 元. tv3 must be 3% of it to two decimals; for example,
        // 100.00 gives "3.00元(3%)". Locale.ROOT keeps the decimal point a dot.
        double price = Double.parseDouble(((TextView) dialog.findViewById(R.id.tv2)).getText().toString().replace("元", ""));
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f元(3%%)", price * 3 / 100), ((TextView) dialog.findViewById(R.id.tv3)).getText().toString());
        // closing the split closes the goods too
        dialog.findViewById(R.id.go).performClick();
        // Runs the queued main-looper work, so the finish that follows the click has taken effect.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(d.isFinishing());
    }

    @Test
    public void matchingStartedAgainRunsOneRoundAndAFailedPollEndsIt() throws Exception {
        MainToken.INSTANCE.setToken("stub-token-1");
        MatchingActivity m = Robolectric.buildActivity(MatchingActivity.class).setup().get();
        waitUntil(() -> m.findViewById(R.id.ivStart).hasOnClickListeners());
        // cancelled, then started again: the new round takes its own two polls (3 s apart), the cancelled one's poll ends
        m.findViewById(R.id.ivStart).performClick();
        // The loading dialog is showing while a round is running; cancelling it ends the round.
        waitUntil(() -> m.getLoadDialog().isShowing());
        m.getLoadDialog().cancel();
        long again = System.currentTimeMillis();
        m.findViewById(R.id.ivStart).performClick();
        waitUntil(() -> shadowOf(m).getNextStartedActivity() != null);
        // At least 6000 ms pass because the new round needs both of its polls, 3 seconds apart; if
        // the cancelled round's poll had started the activity, it would have come sooner.
        assertTrue(System.currentTimeMillis() - again >= 6000);
        // a poll the network fails closes the matching dialog
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        down.createContext("/", ex -> { ex.sendResponseHeaders(503, -1); ex.close(); });
        down.start();
        try {
            m.findViewById(R.id.ivStart).performClick();
            waitUntil(() -> m.getLoadDialog().isShowing());
            // Requests are sent through the 503 proxy only after the round has begun, so it is the
            // poll that fails, not the start.
            proxy(down);
            waitUntil(() -> "年轻人别心急，返回重新试试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(m.getLoadDialog().isShowing());
        } finally {
            // Restores the direct route for the tests that run later.
            proxy(null);
            down.stop(0);
        }
    }
}
