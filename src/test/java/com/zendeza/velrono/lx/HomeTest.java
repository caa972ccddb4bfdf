package com.zendeza.velrono.lx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import com.sun.net.httpserver.HttpServer;
import com.zendeza.velrono.lx.dialog.WifiDialog;
import com.zendeza.velrono.lx.fragment.HomePageFragment;
import com.zendeza.velrono.lx.fragment.home.HomeFragment;
import com.zendeza.velrono.lx.fragment.home.TwoHomeFragment;
import com.zendeza.velrono.lx.utli.MainToken;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J12: the home tab, its category pager and sections, and the no-network dialog. */
public class HomeTest extends AppTest {

    static MainActivity main() {
        MainToken.INSTANCE.setAgree(false);
        MainToken.INSTANCE.setToken("stub-token-1");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The texts of the fragment's view, its lists laid out in full. */
    static List<String> shown(Fragment f) {
        GoodsTest.rows(f.requireView().findViewById(R.id.review));
        return texts(f.requireView());
    }

    static <T extends Fragment> T page(HomePageFragment home, Class<T> c, int index) {
        return c.cast(home.getChildFragmentManager().getFragments().stream().filter(f -> c.isInstance(f)
                && (index == 0 || ((TwoHomeFragment) f).getCateId().equals(String.valueOf(index)))).findFirst().orElse(null));
    }

    @Test
    public void homeTabShowsCategoryPagesAndSections() {
        MainActivity m = main();
        HomePageFragment home = m.getHomeFragment();
        waitUntil(() -> texts(home.requireView().findViewById(R.id.magicIndicator)).size() == 4);
        assertEquals(Arrays.asList("首页", "女装", "数码", "美食"), texts(home.requireView().findViewById(R.id.magicIndicator)));
        // page 0: banner, category menu, notices, promo card, category rows with their goods (the newcomer card is a picture)
        HomeFragment first = page(home, HomeFragment.class, 0);
        // the category menu shows at the screen's own size: its pager is as tall as its page
        waitUntil(() -> first.getMenuVp() != null && first.getMenuVp().getChildCount() > 0);
        assertTrue(first.getMenuVp().getHeight() > 0);
        waitUntil(() -> shown(first).containsAll(Arrays.asList("公告", "五一活动开始啦", "今日PK", "两款爆品比一比，领券再省一半", "夏季碎花连衣裙", "蓝牙耳机")));
        assertTrue(!shown(first).contains("#FF5500")); // the PK card shows its own ad, a sentence under its name
        assertEquals(Arrays.asList("女装", "数码", "美食"), shown(first).subList(0, 3));
        assertEquals(2, ((ViewPager) first.getBanner().getChildAt(0)).getAdapter().getCount());
        // a category title turns to that category's page: its sub-categories and goods
        GoodsTest.withText(home.requireView().findViewById(R.id.magicIndicator), "数码").performClick();
        assertEquals(2, ((ViewPager) home.requireView().findViewById(R.id.vp)).getCurrentItem());
        waitUntil(() -> page(home, TwoHomeFragment.class, 2) != null && shown(page(home, TwoHomeFragment.class, 2)).contains("蓝牙耳机"));
        List<String> digital = shown(page(home, TwoHomeFragment.class, 2));
        assertTrue(digital.toString(), digital.containsAll(Arrays.asList("耳机", "手机支架")) && !digital.contains("夏季碎花连衣裙"));
    }

    @Test
    public void loginBannerShowsAgainAfterLogout() {
        MainToken.INSTANCE.setAgree(false);
        MainToken.INSTANCE.setToken("stub-token-1");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View banner = c.get().getHomeFragment().requireView().findViewById(R.id.not);
        assertEquals(View.GONE, banner.getVisibility());
        MainToken.INSTANCE.logout();
        c.pause().resume();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void noNetworkShowsWifiDialogWhoseRetryReloads() throws Exception {
        // the network is down: every request goes to a proxy that answers 503
        HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        down.createContext("/", ex -> { ex.sendResponseHeaders(503, -1); ex.close(); });
        down.start();
        GoodsTest.proxy(down);
        try {
            MainActivity m = main();
            waitUntil(() -> ShadowDialog.getLatestDialog() instanceof WifiDialog);
            assertEquals("哎呀出错了，请重试！", ShadowToast.getTextOfLatestToast());
            HomePageFragment home = m.getHomeFragment();
            assertEquals(0, texts(home.requireView().findViewById(R.id.magicIndicator)).size());
            // the network is back: retry reloads the categories
            GoodsTest.proxy(null);
            Dialog wifi = ShadowDialog.getLatestDialog();
            wifi.findViewById(R.id.go).performClick();
            assertTrue(!wifi.isShowing());
            waitUntil(() -> texts(home.requireView().findViewById(R.id.magicIndicator)).contains("女装"));
        } finally {
            GoodsTest.proxy(null);
            down.stop(0);
        }
    }
}
