/*
 * Robolectric tests of three ways to raise the member level: a cash code typed into a dialog on
 * the Me tab, the web upgrade page opened with the token, and buying a level from the level list
 * after a confirming dialog. Dialogs are found through StartTest.dialog and started screens
 * through next. The tests then wait for the toasts and texts that follow the server's answers, and
 * the last test also checks the purchase in the upgrade orders.
 */
package com.zendeza.velrono.lx;

import static com.zendeza.velrono.lx.GoodsTest.find;
import static com.zendeza.velrono.lx.GoodsTest.next;
import static com.zendeza.velrono.lx.GoodsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zendeza.velrono.lx.activity.FragmentActivity;
import com.zendeza.velrono.lx.activity.user.OrderActivity;
import com.zendeza.velrono.lx.activity.web.WebTokenActivity;
import com.zendeza.velrono.lx.dialog.GradeDialog;
import com.zendeza.velrono.lx.dialog.NickNameDialog;
import com.zendeza.velrono.lx.http.HttpAPI;
import com.zendeza.velrono.lx.utli.MainToken;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J25: cash-code upgrade from the Me tab, the member upgrade page and the level list. */
public class UpgradeTest extends AppTest {

    /**
     * A view missing from v gives a NullPointerException here.
     */
    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void wrongCashCodeIsRefusedThenTheRightOneUpgrades() {
        View me = RecordsTest.me();
        me.findViewById(R.id.upGrade).performClick();
        NickNameDialog d = StartTest.dialog(NickNameDialog.class);
        assertEquals("现金码升级", text(d.getWindow().getDecorView(), R.id.title));
        EditText code = d.findViewById(R.id.pw_ev);
        // A wrong code must leave the dialog open with the 升级码无效 toast, so the next code is typed
        // into the same dialog.
        code.setText("NOPE");
        d.findViewById(R.id.dialogPw_OK).performClick();
        waitUntil(() -> "升级码无效".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(d.isShowing());
        // The code padded with spaces must still be accepted, and success closes the dialog.
        code.setText(" VIP2024 ");
        d.findViewById(R.id.dialogPw_OK).performClick();
        waitUntil(() -> !d.isShowing());
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
        // the profile is reloaded with the new level
        waitUntil(() -> "VIP会员".equals(text(me, R.id.grade_name)));
    }

    @Test
    public void memberUpgradeOpensTheUpgradePageWithTheToken() {
        StartTest.launch(); // loads the server's settings, the upgrade page among them
        RecordsTest.me().findViewById(R.id.upData).performClick();
        WebTokenActivity w = next(WebTokenActivity.class);
        assertEquals("会员升级", text(w.getWindow().getDecorView(), R.id.tvTitle));
        // The assertion is exact, so the token must be the only query parameter after /h5/upgrade.
        assertEquals(HttpAPI.INSTANCE.getHOST() + "/h5/upgrade?token=stub-token-1", shadowOf((WebView) w.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void levelListBuysAHigherLevelAfterItsDialog() {
        // This class has no @Before, so this test sets the token itself.
        MainToken.INSTANCE.setToken("stub-token-1");
        // nothing opens option 1 (levels); started as openMain does
        FragmentActivity.Companion.openMain(RuntimeEnvironment.getApplication(), "会员升级", 1);
        FragmentActivity a = next(FragmentActivity.class);
        RecyclerView rv = a.findViewById(R.id.review);
        waitUntil(() -> rows(rv).containsAll(Arrays.asList("合伙人", "¥399", "佣金比例 30%")));
        View row = find(rv, "合伙人");
        while (row.getParent() != rv) row = (View) row.getParent();
        View go = row.findViewById(R.id.go);
        go.performClick();
        Dialog d = StartTest.dialog(GradeDialog.class);
        // The dialog text must join the level's price and name.
        assertEquals("支付 ¥399 升级为合伙人", text(d.getWindow().getDecorView(), R.id.content));
        // closed: nothing is bought
        d.findViewById(R.id.close).performClick();
        assertFalse(d.isShowing());
        // After close, go is tapped again, and the purchase runs from the GradeDialog found after
        // this second tap.
        go.performClick();
        Dialog pay = StartTest.dialog(GradeDialog.class);
        pay.findViewById(R.id.go).performClick();
        waitUntil(() -> "当前等级：合伙人".equals(text(a.getWindow().getDecorView(), R.id.level)));
        assertEquals("升级成功", ShadowToast.getTextOfLatestToast());
        // After the purchase, rows(rv) must hold no entry equal to 升级.
        assertFalse(rows(rv).contains("升级"));
        // the purchase is listed with the upgrade orders
        OrderActivity o = Robolectric.setupActivity(OrderActivity.class);
        o.findViewById(R.id.upGrade).performClick();
        waitUntil(() -> texts(o.getWindow().getDecorView()).containsAll(Arrays.asList("会员升级", "总价：¥399.00", "已完成")));
    }
}
