/*
 * Drives a full start-up through Robolectric. WelcomeActivity is built from a launcher intent,
 * then each activity started next is built in turn, with ShowActivity's pages stepped through
 * first, until MainActivity is reached. step records the current stage so the catch block can say
 * where a failure happened. After the agreement dialog is accepted, waitUntil polls the decor
 * view's texts for a category name and then for prices before the screenshot.
 */
package com.zendeza.velrono.lx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.callemex.ccyui.dialog.AgreeDialog;
import com.zendeza.velrono.lx.activity.ShowActivity;
import com.zendeza.velrono.lx.activity.WelcomeActivity;
import java.io.File;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as a user does: the launcher opens WelcomeActivity, the activities it starts are followed (the
 * first-run pages, the agreement), until the home tab shows the server's data. Prints the screen's texts and saves
 * target/screen.png; otherwise prints where it stopped and why.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun extends AppTest {
    /**
     * The last stage named by step(), printed when run fails.
     */
    private String step = "";

    @Test
    public void run() throws Exception {
        Activity a = null;
        try {
            step("WelcomeActivity from the launcher");
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), WelcomeActivity.class);
            // setup() takes the activity through create, start and resume, so its start-up code
            // has run before the loop looks at it.
            a = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
            // Each pass replaces a with the activity it started; a chain that stops starting
            // activities fails by timing out in next.
            while (!(a instanceof MainActivity)) {
                if (a instanceof ShowActivity) a = throughPages(a);
                else a = next(a);
            }
            step("the agreement dialog");
            Dialog agree = StartTest.dialog(AgreeDialog.class);
            if (agree == null || !agree.isShowing()) throw new AssertionError("no agreement dialog on the first run");
            System.out.println("dialog: " + texts(agree.getWindow().getDecorView()));
            // Clicking go accepts the agreement; the home tab's data is only awaited after that.
            agree.findViewById(R.id.go).performClick();
            step("the home tab with the server's categories");
            View root = a.getWindow().getDecorView();
            waitUntil(() -> texts(root).contains("女装"));
            step("the home page's goods");
            // Prices show as texts starting with ¥, so one such text means the goods have loaded.
            waitUntil(() -> texts(root).stream().anyMatch(t -> t.startsWith("¥")));
            System.out.println("screen: " + texts(root));
            screenshot(a, new File("target/screen.png"));
            System.out.println("saved " + new File("target/screen.png").getAbsolutePath());
        } catch (Throwable t) {
            System.out.println("stopped at: " + step + " (" + (a == null ? "no activity" : a.getClass().getSimpleName()) + "): " + t);
            if (a != null) System.out.println("screen: " + texts(a.getWindow().getDecorView()));
            throw t;
        }
    }

    private void step(String s) {
        step = s;
        System.out.println("step: " + s);
    }

    /** Waits for the activity that {@code a} starts, and starts it. */
    @SuppressWarnings("unchecked")
    private Activity next(Activity a) throws ClassNotFoundException {
        step("the activity " + a.getClass().getSimpleName() + " starts");
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda hand out the intent. getNextStartedActivity takes
        // intents off Robolectric's queue, so each start is returned only once.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        step(next[0].getComponent().getShortClassName());
        // The class is built from the intent's component, so any activity can be followed without
        // listing them.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next[0].getComponent().getClassName());
        return Robolectric.buildActivity(c, next[0]).setup().get();
    }

    /** Goes through the first-run pages to the last one, clicks what it then offers, and follows it. */
    private Activity throughPages(Activity a) throws ClassNotFoundException {
        step("the first-run pages");
        View root = a.getWindow().getDecorView();
        ViewPager vp = findPager(root);
        // When no ViewPager is found, the loop is skipped and the screen is clicked as it is.
        for (int i = 0; vp != null && i < vp.getAdapter().getCount(); i++) {
            vp.setCurrentItem(i, false);
            // A condition that is already true idles the main looper once, so the page is laid out
            // before it is read.
            waitUntil(() -> true);
            for (int c = 0; c < vp.getChildCount(); c++)
                if (vp.getChildAt(c).getLeft() == vp.getScrollX()) System.out.println("page " + i + ": " + texts(vp.getChildAt(c)));
        }
        if (!clickFirst(root)) throw new AssertionError("nothing to click on the last page");
        return next(a);
    }

    private static ViewPager findPager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    /** Clicks the first visible view that takes clicks, outside the pages. */
    private static boolean clickFirst(View v) {
        // Pager subtrees are skipped, so a view inside a page is never the one clicked; hidden
        // subtrees are skipped too.
        if (v.getVisibility() != View.VISIBLE || v instanceof ViewPager) return false;
        // The search is depth-first in child order, so the first clickable view wins and its
        // children are not searched.
        if (v.hasOnClickListeners()) return v.performClick();
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++)
                if (clickFirst(((android.view.ViewGroup) v).getChildAt(i))) return true;
        return false;
    }
}
