package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.GoodsTest.find;
import static com.zendeza.velrono.lx.GoodsTest.next;
import static com.zendeza.velrono.lx.GoodsTest.rows;
import static com.zendeza.velrono.lx.GoodsTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zendeza.velrono.lx.activity.MatchingActivity;
import com.zendeza.velrono.lx.activity.ReBankActivity;
import com.zendeza.velrono.lx.activity.RecyActivity;
import com.zendeza.velrono.lx.activity.TurnActivity;
import com.zendeza.velrono.lx.activity.user.EarActivity;
import com.zendeza.velrono.lx.activity.user.KitActivity;
import com.zendeza.velrono.lx.activity.user.KitYueActivity;
import com.zendeza.velrono.lx.utli.MainToken;
import java.util.Arrays;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J23 record lists (RecyActivity), J24 earnings (EarActivity). */
public class RecordsTest extends AppTest {

    /** The Me tab of a logged-in user. */
    static View me() {
        MainToken.INSTANCE.setToken("stub-token-1");
        MainToken.INSTANCE.setAgree(false);
        MainActivity m = StartTest.main();
        StartTest.tab(m, R.id.rl_me);
        return m.getMyFragment().requireView();
    }

    /** Taps {@code v}, follows it to the record list and waits for {@code row}. */
    static RecyActivity opens(View v, String title, String row) {
        v.performClick();
        return shows(next(RecyActivity.class), title, row);
    }

    static RecyActivity shows(RecyActivity r, String title, String row) {
        assertEquals(title, r.<TextView>findViewById(R.id.tvTitle).getText().toString());
        RecyclerView rv = r.findViewById(R.id.review);
        waitUntil(() -> rows(rv).contains(row));
        return r;
    }

    static RecyActivity position(int p) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RecyActivity.class).putExtra(RecyActivity.Companion.getPOSITION(), p);
        return Robolectric.buildActivity(RecyActivity.class, i).setup().get();
    }

    @Test
    public void recordListsOpenFromTheirScreens() {
        opens(withText(me(), "官方公告"), "官方公告", "五一活动开始啦");
        opens(Robolectric.setupActivity(KitActivity.class).findViewById(R.id.right_txt), "提现记录", "-50.00");
        opens(Robolectric.setupActivity(ReBankActivity.class).findViewById(R.id.right_txt), "充值记录", "500.00");
        opens(Robolectric.setupActivity(KitYueActivity.class).findViewById(R.id.right_txt), "余额提现记录", "6222020000001234");
        opens(Robolectric.setupActivity(MatchingActivity.class).findViewById(R.id.maxAmount), "每日抢单最高匹配金额明细", "2024-05-02 14:00 成功抢单金额19.90元");
        opens(Robolectric.setupActivity(TurnActivity.class).findViewById(R.id.right_txt), "LQ明细", "注册奖励");
        // nothing opens 16 (the hot list); started as openMain does
        RecyActivity hot = position(16);
        shows(hot, hot.getString(R.string.app_name) + "热门", "热门活动");
    }

    /** Lays the list out (binding its last row asks for the next page) until the page number holds still. */
    static int pagesAsked(RecyActivity r) {
        RecyclerView rv = r.findViewById(R.id.review);
        waitUntil(() -> !rows(rv).isEmpty());
        for (int seen = -1; seen != r.page; ) {
            seen = r.page;
            long end = System.currentTimeMillis() + 300;
            while (System.currentTimeMillis() < end) {
                rows(rv);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        return r.page;
    }

    @Test
    public void recordPagingEnds() {
        MainToken.INSTANCE.setToken("stub-token-1");
        // a page of fewer than 5 rows is the last
        assertEquals(1, pagesAsked(position(17)));
        // the withdraw log asks until a page comes back empty
        assertEquals(2, pagesAsked(position(8)));
    }

    @Test
    public void refusedRecordListShowsTheServersMessage() {
        MainToken.INSTANCE.setToken("no-such-token");
        RecyActivity r = position(17);
        waitUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows(r.findViewById(R.id.review)).isEmpty());
    }

    /** The magic-indicator tab titled {@code text}. */
    static View tab(View v, String text) {
        if (v instanceof ClipPagerTitleView && text.equals(((ClipPagerTitleView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = tab(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void earningsShowCommissionMatchingFansAndPoints() {
        withText(me(), "我的收益").performClick();
        EarActivity e = next(EarActivity.class);
        View root = e.getWindow().getDecorView();
        // commission (EarFragment: this and last month) and matched orders (EarMatchingFragment)
        waitUntil(() -> texts(root).containsAll(Arrays.asList("¥36.80", "¥58.00", "匹配订单月预估收入", "8笔", "9.60元")));
        find(root, "规则说明").performClick();
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(texts(rules.getWindow().getDecorView()).containsAll(Arrays.asList("规则说明", "佣金于次月25日结算")));
        rules.findViewById(R.id.go).performClick();
        // the fans' earnings pager (EarMain2Fragment), its first page: all three levels
        withText(root, "匹配下3级收益明细").performClick();
        waitUntil(() -> texts(root).containsAll(Arrays.asList("全部", "一级粉丝收益", "下三级匹配订单日预估收入")));
        // back to the commission page, which loads again: the total stays above what can be withdrawn
        withText(root, "淘宝返佣").performClick();
        waitUntil(() -> texts(root).contains("¥36.80"));
        assertNotEquals(((TextView) root.findViewById(R.id.kit_mamey)).getText().toString(), ((TextView) root.findViewById(R.id.gold_mamey)).getText().toString());
        // points (YueFragment)
        tab(root, "LQ").performClick();
        waitUntil(() -> texts(root).containsAll(Arrays.asList("12笔", "¥40", "¥66")));
    }
}
