package com.zendeza.velrono.lx;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import com.zendeza.velrono.lx.activity.CommonScanActivity;
import com.zendeza.velrono.lx.activity.FragmentActivity;
import com.zendeza.velrono.lx.activity.SouSendActivity;
import com.zendeza.velrono.lx.activity.task.TaskCouponActivity;
import com.zendeza.velrono.lx.activity.task.TaskShareActivity;
import com.zendeza.velrono.lx.activity.user.OrderActivity;
import com.zendeza.velrono.lx.activity.user.Team2Activity;
import com.zendeza.velrono.lx.utli.MainToken;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** J26 team, J27 task centre, J28 orders, J35 scan: each screen started as its caller does shows the server's data. */
public class TeamTaskOrderTest extends AppTest {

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
        Activity a = showsAfterStart(FragmentActivity.class, new Intent().putExtra(FragmentActivity.Companion.getPOSITION(), 2), "小红");
        assertTrue(texts(a.getWindow().getDecorView()).contains("团队管理"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("团队人数"));
    }

    @Test
    public void team2ListsFans() {
        showsAfterStart(Team2Activity.class, new Intent(), "2. 小刚");
    }

    @Test
    public void taskCentreListsDailyTasks() {
        Activity a = showsAfterStart(FragmentActivity.class, new Intent().putExtra(FragmentActivity.Companion.getPOSITION(), 3), "浏览商品");
        assertTrue(texts(a.getWindow().getDecorView()).contains("任务中心"));
    }

    @Test
    public void shareValueShowsLevelAndLog() {
        showsAfterStart(TaskShareActivity.class, new Intent(), "再获得60.0积分升级成为白银");
    }

    @Test
    public void taskCouponShopListsCoupons() {
        Activity a = showsAfterStart(TaskCouponActivity.class, new Intent(), "高级任务券");
        assertTrue(texts(a.getWindow().getDecorView()).contains("历史任务券"));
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
