/*
 * Walks the money flows end to end under Robolectric: fixed-term deposits and their interest, bank
 * and channel recharges with vouchers, commission and balance withdrawals, and points transfers.
 * Most tests start from me(), which logs in and waits for the Me tab's user info to load the
 * balances into MainToken, then follow taps with GoodsTest.next() to reach the screen that opened.
 * Outcomes are read from toasts, from EarDialog popups (through ear()) and from balances in
 * MainToken or on screen. The withdrawal tests need realName() to have run first, since both
 * withdraw screens take the bank card from the real-name data it submits. One test answers the
 * app's requests from a local HTTP server and routes them there with GoodsTest.proxy, restoring
 * the routing afterwards.
 */
package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.BindTest.click;
import static com.zendeza.velrono.lx.BindTest.text;
import static com.zendeza.velrono.lx.BindTest.type;
import static com.zendeza.velrono.lx.GoodsTest.find;
import static com.zendeza.velrono.lx.GoodsTest.next;
import static com.zendeza.velrono.lx.GoodsTest.rows;
import static com.zendeza.velrono.lx.GoodsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.GridView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zendeza.velrono.lx.activity.IdeaActivity;
import com.zendeza.velrono.lx.activity.MatchingActivity;
import com.zendeza.velrono.lx.activity.ReBankActivity;
import com.zendeza.velrono.lx.activity.RecyActivity;
import com.zendeza.velrono.lx.activity.TurnActivity;
import com.zendeza.velrono.lx.activity.YueActivity;
import com.zendeza.velrono.lx.activity.YueMakeActivity;
import com.zendeza.velrono.lx.activity.chong.OptionActivity;
import com.zendeza.velrono.lx.activity.chong.ReMoney2Activity;
import com.zendeza.velrono.lx.activity.chong.RemoneyActivity;
import com.zendeza.velrono.lx.activity.task.RealNameActivity;
import com.zendeza.velrono.lx.activity.user.EarActivity;
import com.zendeza.velrono.lx.activity.user.KitActivity;
import com.zendeza.velrono.lx.activity.user.KitYueActivity;
import com.zendeza.velrono.lx.activity.user.WithdrawActivity;
import com.zendeza.velrono.lx.activity.web.WebHtmlActivity;
import com.zendeza.velrono.lx.bean.HomeCateBean;
import com.zendeza.velrono.lx.dialog.EarDialog;
import com.zendeza.velrono.lx.http.HttpAPI;
import com.zendeza.velrono.lx.utli.MainToken;
import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J18-J22: deposit, recharge, commission and balance withdrawals, points transfer. */
public class MoneyTest extends AppTest {

    /** The Me tab of a logged-in user, once its user info (balances, pay password) has loaded. */
    static View me() {
        // Logs in and clears the cached balance first, so the wait below can only end once a fresh
        // user-info response has written it again.
        MainToken.INSTANCE.setToken("stub-token-1");
        MainToken.INSTANCE.setAgree(false);
        MainToken.INSTANCE.setYue_mamey("");
        MainActivity main = StartTest.main();
        StartTest.tab(main, R.id.rl_me);
        waitUntil(() -> !MainToken.INSTANCE.getYue_mamey().isEmpty());
        return main.getMyFragment().requireView();
    }

    /** The texts of the last shown EarDialog (empty if none). */
    static List<String> ear() {
        // The latest EarDialog, or null if none was shown; a dismissed one counts as none, so
        // ear() returns an empty list.
        EarDialog d = StartTest.dialog(EarDialog.class);
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    static void toast(String t) {
        // String.valueOf turns a missing toast (null) into "null", so the comparison cannot throw
        // while no toast has been shown yet.
        waitUntil(() -> t.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The list row (a direct child of {@code list}) that shows {@code text}. */
    static View row(RecyclerView list, String text) {
        // find returns the innermost view showing the text; the loop climbs its parents until it
        // reaches the row that is a direct child of the list, where per-row buttons such as btn
        // and save live.
        View v = find(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Real-name data on the account, which both withdrawals read as the bank card. */
    static void realName() {
        MainToken.INSTANCE.setToken("stub-token-1");
        Activity a = Robolectric.setupActivity(RealNameActivity.class);
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_code, "110101199001011234");
        type(a, R.id.et_bank_code, "6222000011112222");
        type(a, R.id.et_bank_name, "工商银行");
        // Submitting real-name data closes the screen, and isFinishing is the signal that the
        // server accepted it.
        click(a, R.id.btn);
        waitUntil(a::isFinishing);
    }

    static double money(Activity a, int id) {
        // Screen amounts carry a ¥ prefix: "¥19.99" becomes 19.99.
        return Double.parseDouble(text(a, id).replace("¥", ""));
    }

    @Test
    public void depositAtAChosenRateThenClaimItsInterest() {
        MainToken.INSTANCE.setToken("stub-token-1");
        // The yue button on MatchingActivity is the way into the deposit screen.
        click(Robolectric.setupActivity(MatchingActivity.class), R.id.yue);
        YueActivity y = next(YueActivity.class);
        RecyclerView rates = y.findViewById(R.id.review);
        // Three terms, each row read as two texts (the term and its daily rate), make six.
        waitUntil(() -> rows(rates).size() == 6);
        assertEquals(Arrays.asList("7天", "日利率：0.5%", "30天", "日利率：0.8%", "90天", "日利率：1.2%"), rows(rates));
        double before = money(y, R.id.money);
        // An empty amount is refused before any term is chosen.
        type(y, R.id.et_money, "");
        click(y, R.id.btn);
        assertEquals("请输入存入金额", ShadowToast.getTextOfLatestToast());
        type(y, R.id.et_money, "123");
        // Picks the 30-day term at a 0.8% daily rate.
        withText(rates, "30天").performClick();
        click(y, R.id.btn);
        waitUntil(() -> ear().contains("存入成功"));
        // The deposited 123 comes out of the shown balance.
        waitUntil(() -> money(y, R.id.money) == before - 123);

        // the records list, newest first; the new deposit's interest can be claimed
        click(y, R.id.right_tv);
        YueMakeActivity r = next(YueMakeActivity.class);
        RecyclerView list = r.findViewById(R.id.review);
        waitUntil(() -> rows(list).contains("存入123.00元"));
        // The total counts every row reading 存入…元, one per deposit on the account, so it holds
        // however many deposits earlier tests made.
        assertEquals("已存入总数：" + rows(list).stream().filter(s -> s.matches("存入[\\d.]+元")).count() + "笔", text(r, R.id.total));
        assertEquals("已返还本金：0笔", text(r, R.id.returned));
        // Records are newest first, so the new deposit's 0.8% rate must be among the first six
        // texts.
        assertTrue(rows(list).subList(0, 6).contains("日利率（预期）：0.8%"));
        row(list, "存入123.00元").findViewById(R.id.btn).performClick();
        // 123 × 0.8% = 0.984, which shows as 0.98.
        toast("领取成功，收益0.98元");
        waitUntil(() -> rows(list).contains("到期收益：0.98元"));
    }

    @Test
    public void bankTransferTakesAnAmountThenSubmitsToTheChosenAccount() {
        Activity option = Robolectric.setupActivity(OptionActivity.class);
        click(option, R.id.bank);
        // OptionActivity's bank choice opens ReBankActivity as well.
        assertEquals(ReBankActivity.class.getName(), shadowOf(option).getNextStartedActivity().getComponent().getClassName());

        // gaoe on the Me tab opens the bank transfer screen; next() picks up that activity.
        me().findViewById(R.id.gaoe).performClick();
        ReBankActivity a = next(ReBankActivity.class);
        click(a, R.id.btn);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        // a lone decimal point is no amount either
        type(a, R.id.userMoney, ".");
        // btnQr is shown only once something is typed in the amount field.
        waitUntil(() -> a.findViewById(R.id.btnQr).getVisibility() == View.VISIBLE);
        click(a, R.id.btnQr);
        // The "." amount is refused both by btnQr and by the submit button.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        click(a, R.id.btn);
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        type(a, R.id.userMoney, "1");
        waitUntil(() -> a.findViewById(R.id.btnQr).getVisibility() == View.VISIBLE);
        click(a, R.id.btnQr);
        // An amount of 1 is outside the channel's range; 100 is accepted and goes to a
        // confirmation dialog.
        assertEquals("充值金额不在服务范围内，请选择另一通道", ShadowToast.getTextOfLatestToast());
        type(a, R.id.userMoney, "100");
        click(a, R.id.btn);
        // go on the dialog moves on to the second ReBankActivity, the one with the accounts.
        StartTest.dialog(EarDialog.class).findViewById(R.id.go).performClick();

        // mode 1: the amount plus a random fraction, and the accounts to pay into
        ReBankActivity b = next(ReBankActivity.class);
        // The amount becomes 100 plus two random decimals, e.g. 100.37.
        assertTrue(text(b, R.id.userMoney).matches("100\\.\\d\\d"));
        RecyclerView banks = b.findViewById(R.id.review);
        waitUntil(() -> rows(banks).contains("中国工商银行"));
        // 保存二维码: the account's QR code is saved and registered with the pictures
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // with no storage mounted nothing is saved
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_UNMOUNTED);
        row(banks, "扫码转账").findViewById(R.id.save).performClick();
        // The QR image loads asynchronously on the main looper, so each poll advances the clock by
        // 200 ms before checking the toast.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // With storage unmounted the file cannot be created, and the toast says so.
            return "创建文件失败".equals(ShadowToast.getTextOfLatestToast());
        });
        ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        row(banks, "扫码转账").findViewById(R.id.save).performClick();
        // Picasso delivers its loads in batches, 200 ms apart
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return "保存成功".equals(ShadowToast.getTextOfLatestToast());
        });
        // The saved picture is registered with MediaStore, giving exactly one row under external
        // images.
        assertEquals(1, b.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null).getCount());
        click(b, R.id.btn);
        // Submitting without choosing an account is refused.
        assertEquals("请选择充值方式", ShadowToast.getTextOfLatestToast());
        // selImg2 marks this row's account as the chosen one.
        row(banks, "中国工商银行").findViewById(R.id.selImg2).performClick();
        click(b, R.id.btn);
        toast("提交完成，请勿重复提交");
        assertTrue(b.isFinishing());
        // the accounts listed again without memos: the rows bound anew keep no memo from before
        for (HomeCateBean.ResultBean x : ((BaseQuickAdapter<HomeCateBean.ResultBean, ?>) banks.getAdapter()).getData()) x.setMemo(null);
        banks.getAdapter().notifyDataSetChanged();
        assertFalse(rows(banks).contains("(转账时请备注手机号)") || rows(banks).contains("(扫码后上传凭证)"));
    }

    @Test
    public void aRefreshWithNoRatesShowsNone() throws Exception {
        MainToken.INSTANCE.setToken("stub-token-1");
        YueActivity y = Robolectric.setupActivity(YueActivity.class);
        RecyclerView rates = y.findViewById(R.id.review);
        waitUntil(() -> rows(rates).size() == 6);
        // the server takes the deposit, then offers no rates
        HttpServer none = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        none.createContext("/", ex -> {
            // A successful response whose rate list is empty, returned for every path.
            byte[] b = "{\"code\":200,\"msg\":\"ok\",\"result\":{\"yzInterestrate\":[]}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        none.start();
        try {
            // From here the app's requests are answered by this server, until the finally block
            // restores normal routing.
            GoodsTest.proxy(none);
            click(y, R.id.btn);
            // The deposit still reports success from the same canned response, and the list
            // refreshed afterwards ends up empty.
            waitUntil(() -> ear().contains("存入成功"));
            waitUntil(() -> rows(rates).isEmpty());
        } finally {
            GoodsTest.proxy(null);
            // Stopping with no delay frees the port at once; both steps run even if a wait fails.
            none.stop(0);
        }
    }

    static WebResourceRequest link(String url) {
        // A minimal GET main-frame request with a user gesture, for calling
        // shouldOverrideUrlLoading directly with a chosen address.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
    }

    @Test
    public void channelPayOpensThePayPageAndTheRechargeStaysUnpaid() {
        MainToken.INSTANCE.setToken("stub-token-1");
        RemoneyActivity a = Robolectric.setupActivity(RemoneyActivity.class);
        RecyclerView plan = a.findViewById(R.id.review);
        waitUntil(() -> rows(plan).contains("200"));
        // a lone decimal point is no amount yet: the pay type stays, and it is not sent on
        String payType = text(a, R.id.re_type);
        type(a, R.id.et_money, ".");
        // The "." amount leaves the pay-type label as it was.
        assertEquals(payType, text(a, R.id.re_type));
        click(a, R.id.re_type);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity leaves the queue untouched, so nothing was started by the
        // refused tap.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        withText(plan, "200").performClick();
        // Choosing the 200 plan sets the pay type to Alipay, and the next tap opens the channel
        // list.
        assertTrue(text(a, R.id.re_type).startsWith("支付宝"));
        click(a, R.id.re_type);
        ReMoney2Activity m = next(ReMoney2Activity.class);
        assertTrue(rows(m.findViewById(R.id.review)).contains("支付宝支付"));
        click(m, R.id.confirm_btn);
        // The pay page opens asynchronously after confirm, so the wait watches the
        // started-activity queue without consuming it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebHtmlActivity w = next(WebHtmlActivity.class);
        WebView web = w.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        // The pay page address ends in the recharge number, RC followed by digits.
        assertTrue(url, url.matches(".*/pay/RC\\d+"));
        // a link to the Alipay app goes to its SDK, which takes no payment here: the pay page loads again
        web.loadUrl("about:blank");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link("alipays://platformapi/startapp?appId=20000067"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // the recharge records list it first, waiting for payment
        RecyActivity.Companion.openMain(w, 18);
        RecyclerView list = next(RecyActivity.class).findViewById(R.id.review);
        waitUntil(() -> rows(list).contains("200"));
        // The new 200 recharge sits first in the list and is still unpaid.
        assertEquals(0, list.getChildAdapterPosition(row(list, "200")));
        assertTrue(texts(row(list, "200")).contains("待支付"));
    }

    @Test
    public void rechargeVoucherNeedsAnAmountAndAnImage() {
        MainToken.INSTANCE.setToken("stub-token-1");
        // POSITION 1 switches IdeaActivity to the recharge-voucher form.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), IdeaActivity.class).putExtra(IdeaActivity.Companion.getPOSITION(), 1);
        IdeaActivity a = Robolectric.buildActivity(IdeaActivity.class, i).setup().get();
        assertEquals("提交充值凭据", text(a, R.id.tvTitle));
        click(a, R.id.btn);
        assertEquals("请输入打款金额", ShadowToast.getTextOfLatestToast());
        type(a, R.id.money, "300");
        click(a, R.id.btn);
        // The amount alone is refused until an image is attached.
        assertEquals("请上传打款凭据", ShadowToast.getTextOfLatestToast());
        ProfileTest.pickImage(a, R.id.img);
        // an upload the server refuses (the login has lapsed) closes the loading dialog and says why
        MainToken.INSTANCE.setToken("stub-token-lapsed");
        click(a, R.id.btn);
        toast("登录已失效，请重新登录");
        // The failed upload leaves the presenter's loading dialog closed.
        assertFalse(a.getCPresenter().getMLoadingDialog().isShowing());
        MainToken.INSTANCE.setToken("stub-token-1");
        click(a, R.id.btn);
        // With a valid token again the same submission goes through and closes the form.
        toast("提交完成，请勿重复提交");
        assertTrue(a.isFinishing());
    }

    @Test
    public void commissionWithdrawShowsLogsThenWithdrawsToTheCardOrWeChat() throws Exception {
        realName();
        // Cleared, so the wait below ends only when the commission screen has fetched a fresh
        // balance.
        MainToken.INSTANCE.setGold_mamey("");
        me().findViewById(R.id.ear).performClick();
        EarActivity e = next(EarActivity.class);
        waitUntil(() -> !MainToken.INSTANCE.getGold_mamey().isEmpty());
        double gold = Double.parseDouble(MainToken.INSTANCE.getGold_mamey());
        click(e, R.id.kit);
        WithdrawActivity w = next(WithdrawActivity.class);
        RecyclerView list = w.findViewById(R.id.review);
        waitUntil(() -> rows(list).contains("抢单佣金"));
        // The log list's header shows the commission balance with a ¥ prefix.
        assertTrue(rows(list).contains("¥" + MainToken.INSTANCE.getGold_mamey()));
        list.findViewById(R.id.radio2).performClick();
        // radio2 switches the list from earnings (抢单佣金) to withdrawals, which include a -50.00
        // entry.
        waitUntil(() -> rows(list).contains("-50.00") && !rows(list).contains("抢单佣金"));

        // edit in the list header opens the withdraw form.
        list.findViewById(R.id.edit).performClick();
        KitActivity k = next(KitActivity.class);
        // The card number comes from the real-name data that realName() submitted.
        waitUntil(() -> text(k, R.id.et_bank_code).equals("6222000011112222"));
        click(k, R.id.btn);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        // The amount goes in the view with the id et_bank_name on this screen.
        type(k, R.id.et_bank_name, "10");
        click(k, R.id.btn);
        waitUntil(() -> ear().contains("提现申请已提交，请耐心等待"));
        // A withdrawal of 10 lowers the stored commission by 10, compared within 0.001.
        assertEquals(gold - 10, Double.parseDouble(MainToken.INSTANCE.getGold_mamey()), 0.001);
        // with WeChat bound, 提现到微信 is recorded as a WeChat withdraw
        MainToken.INSTANCE.setWechat("union-1");
        click(k, R.id.kitWeChat);
        // The balance has to drop below gold - 19, beyond the first withdrawal of 10, so this
        // waits for a second withdrawal to be applied.
        waitUntil(() -> Double.parseDouble(MainToken.INSTANCE.getGold_mamey()) < gold - 19);
        // Reads the withdraw log directly from the server to confirm the WeChat channel was
        // recorded.
        assertTrue(GoodsTest.call("/addons/withdraw/withdraw/withdrawlog?token=stub-token-1").contains("\"text\":\"wechat\""));
    }

    /** A log page lost to the network is asked for again when the list next shows its footer. */
    @Test
    public void withdrawLogPageLostToTheNetworkLoadsAgain() throws Exception {
        MainToken.INSTANCE.setToken("stub-token-1");
        // Only create() runs here, so setUrl takes effect before the lists load in start and
        // resume.
        ActivityController<WithdrawActivity> c = Robolectric.buildActivity(WithdrawActivity.class).create();
        c.get().setUrl("http://127.0.0.1:1/"); // the first page is on its way; the second finds no network
        WithdrawActivity w = c.start().resume().visible().get();
        RecyclerView list = w.findViewById(R.id.review);
        // The first page arrives while the next page's request fails with a network toast.
        waitUntil(() -> rows(list).contains("抢单佣金") && "年轻人别心急，返回重新试试".equals(ShadowToast.getTextOfLatestToast()));
        w.setUrl(HttpAPI.INSTANCE.getPROFITLOG());
        // Restores the real log address, then rebinds the list, which asks for the lost page
        // again.
        list.getAdapter().notifyDataSetChanged(); // as coming back to the screen does
        // 没有更多了 is the footer shown once there are no more pages.
        waitUntil(() -> rows(list).contains("没有更多了"));
        String log = GoodsTest.call(HttpAPI.INSTANCE.getPROFITLOG() + "?token=stub-token-1&page=1");
        // split with limit -1 keeps trailing empty parts, so parts minus one counts each 抢单佣金 in
        // the log: "x抢单佣金y抢单佣金" splits into 3 parts, 2 entries; the list must show the same count
        // with no duplicates.
        assertEquals(log.split("抢单佣金", -1).length - 1, rows(list).stream().filter("抢单佣金"::equals).count());
    }

    /** Types {@code pass} on the pay popup's shuffled keypad. */
    static void pay(KitYueActivity a, String pass) {
        // The keypad is a GridView whose items are digit strings, shuffled, so positions cannot be
        // fixed in advance.
        GridView grid = a.getPayPopupwindow().getContentView().findViewById(R.id.grid);
        // For each digit, the cell holding it is found and a fresh view for that position is
        // clicked through its all child; a digit not on the keypad is skipped.
        for (char c : pass.toCharArray())
            for (int i = 0; i < grid.getAdapter().getCount(); i++)
                if (grid.getAdapter().getItem(i).equals(String.valueOf(c))) grid.getAdapter().getView(i, null, grid).findViewById(R.id.all).performClick();
    }

    @Test
    public void balanceWithdrawAsksForThePayPassword() {
        realName();
        me().findViewById(R.id.yueKit).performClick();
        KitYueActivity a = next(KitYueActivity.class);
        double yue = money(a, R.id.money);
        waitUntil(() -> text(a, R.id.et_bank_code).equals("6222000011112222"));
        click(a, R.id.btn);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_bank_name, "5");
        click(a, R.id.btn);
        // A valid amount opens the pay popup instead of submitting.
        assertTrue(a.getPayPopupwindow().isShowing());
        pay(a, "654321");
        // Six digits close the popup and send the password; a wrong one is refused with a toast.
        assertFalse(a.getPayPopupwindow().isShowing());
        toast("支付密码错误");
        click(a, R.id.btn);
        pay(a, "123456");
        waitUntil(() -> ear().contains("提现申请已提交，请耐心等待"));
        // A correct password lowers the shown balance by the 5 withdrawn.
        assertEquals(yue - 5, money(a, R.id.money), 0.001);
        // a cent off a balance of whole cents
        MainToken.INSTANCE.setYue_mamey("20.00");
        type(a, R.id.et_bank_name, "0.01");
        click(a, R.id.btn);
        pay(a, "123456");
        // 20.00 − 0.01 has to show as exactly ¥19.99, with no floating-point drift.
        waitUntil(() -> text(a, R.id.money).equals("¥19.99"));
    }

    @Test
    public void pointsTransferGoesToAnExistingAccount() {
        me().findViewById(R.id.ear).performClick();
        EarActivity e = next(EarActivity.class);
        ((ViewPager) e.findViewById(R.id.mViewPager)).setCurrentItem(1);
        click(e, R.id.zhuan);
        TurnActivity t = next(TurnActivity.class);
        click(t, R.id.btn);
        // The empty form asks for the other side's phone or invitation code.
        assertEquals("请输入对方手机号或邀请码", ShadowToast.getTextOfLatestToast());
        type(t, R.id.et_phone, "13900000000");
        type(t, R.id.et_num, "5");
        click(t, R.id.btn);
        // An unknown phone is refused in an EarDialog, which must be dismissed with go before
        // trying again.
        waitUntil(() -> ear().contains("对方账号不存在"));
        StartTest.dialog(EarDialog.class).findViewById(R.id.go).performClick();
        type(t, R.id.et_phone, "13800000002");
        click(t, R.id.btn);
        waitUntil(() -> ear().contains("恭喜转赠成功"));
        StartTest.dialog(EarDialog.class).findViewById(R.id.go).performClick();
        // A successful transfer clears the amount, so it is typed again below.
        assertEquals("", text(t, R.id.et_num));
        // or by invitation code
        type(t, R.id.et_phone, "AB1003");
        type(t, R.id.et_num, "5");
        click(t, R.id.btn);
        waitUntil(() -> ear().contains("恭喜转赠成功"));
    }
}
