/*
 * Exercises the shared HTTP client, the MainToken store and the CountDown timer directly, without
 * opening the screens that use them. fetch is the common path for both HTTP tests: it hands the
 * client a callback that records either the body or the failure in a two-slot array, then waits
 * until one slot is filled, so each asynchronous request can be checked in order. The token and
 * history tests expect MainToken to start with no login, no stored version and no history. The
 * countdown test moves the main looper's clock forward instead of waiting in real time.
 */
package com.zendeza.velrono.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import com.callemex.ccy.retail.base.BaseView;
import com.callemex.ccyui.http.HttpClient;
import com.callemex.ccyui.http.JsonHttpResponse;
import com.callemex.ccyui.utli.CountDown;
import com.zendeza.velrono.lx.activity.AboutActivity;
import com.zendeza.velrono.lx.bean.GoodsListBean;
import com.zendeza.velrono.lx.http.CPresenter;
import com.zendeza.velrono.lx.http.HttpAPI;
import com.zendeza.velrono.lx.utli.MainToken;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The rules the jobs rest on: HttpClient's URLs and failures, MainToken's stored values, CountDown. */
public class CoreTest extends AppTest {

    /**
     * Returns {body, failure}, and only the slot matching the callback that ran is filled. whole
     * selects getNull, which these tests use for full URLs; otherwise get is used, which must
     * accept both relative paths and URLs that already start with HOST.
     */
    private static String[] fetch(boolean whole, String url) {
        // The array lets the anonymous callback write results that this method can read after the
        // wait.
        String[] got = new String[2];
        JsonHttpResponse r = new JsonHttpResponse() {
            @Override public void onSuccess(String response) { got[0] = response; }
            // String.valueOf turns a null failure argument into the text "null", so slot 1 is set
            // on every failure and the wait below still ends.
            @Override public void onFailure(String throwable) { got[1] = String.valueOf(throwable); }
        };
        if (whole) HttpClient.Companion.getInstance().getNull(url, new HashMap<>(), r);
        else HttpClient.Companion.getInstance().get(url, new HashMap<>(), r);
        // Without this wait, the asynchronous callback might not have run yet when got is
        // returned.
        waitUntil(() -> got[0] != null || got[1] != null);
        return got;
    }

    @Test
    public void relativePathGetsHostWholeUrlIsKept() {
        // CATEGORY is a relative path, so a 200 code in the body shows that get put HOST in front
        // of it.
        assertTrue(fetch(false, HttpAPI.INSTANCE.getCATEGORY())[0].contains("\"code\":200"));
        // UPDATESTATUS already carries HOST: get must not put HOST before it again
        assertTrue(fetch(false, HttpAPI.INSTANCE.getUPDATESTATUS() + "1")[0].contains("UpdateStatus"));
        // getNull on the same full URL must reach the same endpoint.
        assertTrue(fetch(true, HttpAPI.INSTANCE.getUPDATESTATUS() + "1")[0].contains("UpdateStatus"));
    }

    @Test
    public void failedRequestCallsOnFailureAndPresenterToasts() throws Exception {
        // a server that answers 503 (a refused connection fails the same way, after the client's retries)
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path answers 503 with no body (length -1), so any request to this server fails.
        down.createContext("/", ex -> { ex.sendResponseHeaders(503, -1); ex.close(); });
        down.start();
        // The regex wraps an IPv6 loopback such as ::1 in brackets, as URLs need; an IPv4 address
        // has no colon and passes through unchanged.
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress().replaceAll("(.*:.*)", "[$1]") + ":"
                + down.getAddress().getPort() + "/addons/mdsapi/goods/lists";
        // Only the failure slot is checked here; the same URL is then given to the presenter
        // below.
        assertTrue(fetch(true, url)[1] != null);

        // The presenter call below is made with a token stored.
        MainToken.INSTANCE.setToken("stub-token-1");
        boolean[] error = {false};
        // The activity gives the presenter a context for its toast; because this URL fails, the
        // presenter calls BaseView.error instead of result.
        new CPresenter(Robolectric.setupActivity(AboutActivity.class)).getGoodsUrl(url, "0", 1,
                new BaseView<GoodsListBean>() {
                    @Override public void result(GoodsListBean bean) { }
                    @Override public void error() { error[0] = true; }
                });
        waitUntil(() -> error[0]);
        // The failure toast is read only after error() has run, so it comes from this request.
        assertEquals("年轻人别心急，返回重新试试", ShadowToast.getTextOfLatestToast());
        // Stops at once, without waiting for open exchanges.
        down.stop(0);
    }

    @Test
    public void tokenLogoutAndVersionAreStored() {
        MainToken t = MainToken.INSTANCE;
        // The test starts with no login stored.
        assertFalse(t.isLogin());
        t.setToken("stub-token-1");
        t.setPhone("13800000001");
        t.setPayPass("1");
        assertTrue(t.isLogin());
        // Logout clears the token and the phone number but not the pay-password flag, as the
        // checks below show.
        t.logout();
        assertFalse(t.isLogin());
        assertEquals("", t.getPhone());
        assertEquals("1", t.getPayPass()); // logout keeps the pay-password flag
        // first run (and each new version) is told apart by the stored version
        assertFalse(t.isVersion("1.0"));
        assertTrue(t.isVersion("1.0"));
        assertFalse(t.isVersion("1.1"));
    }

    @Test
    public void searchHistoryPutsLatestFirstOnceAndClears() {
        MainToken t = MainToken.INSTANCE;
        t.addHistory("a");
        t.addHistory("b");
        t.addHistory("a");
        // An empty word is not kept, and adding "a" again moves it to the front without a second
        // copy, which leaves [a, b].
        t.addHistory("");
        assertEquals(Arrays.asList("a", "b"), t.getHistory());
        // historyColse empties the stored list.
        t.historyColse();
        assertTrue(t.getHistory().isEmpty());
    }

    @Test
    public void countDownTicksEachSecondThenFinishes() {
        List<Long> ticks = new ArrayList<>();
        boolean[] done = {false};
        // Counts from 3 in 1-second steps: ongoingCallback receives 3, 2 and 1, and then onFinish
        // is called.
        new CountDown(3, 1, new CountDown.CountDownCallback() {
            @Override public void onFinish() { done[0] = true; }
            @Override public void ongoingCallback(long time) { ticks.add(time); }
        }).start();
        // The paused main looper runs posted tasks as its clock advances; 4 seconds cover the
        // three ticks and the finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(Arrays.asList(3L, 2L, 1L), ticks);
        assertTrue(done[0]);
    }
}
