package com.fendaria.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.host.ShopTest;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The browse tests' base: screens opened by route, taps on what a screen shows. */
abstract class BrowseTestBase extends ShopTest {

    /** Opens the route's screen as the app's callers do. */
    static Activity open(Postcard postcard) throws Exception {
        postcard.navigation();
        return next();
    }

    static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Launches the activity the app starts next, once it starts one (permission requests aside). */
    static Activity next() throws Exception {
        waitFor("the next screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return false;
            }
            return next != null;
        });
        return follow();
    }

    /**
     * Lets the answers to calls already made arrive: a screen that asks for its data twice may
     * otherwise be answered after the user's next step.
     */
    static void settle() {
        long end = System.currentTimeMillis() + 300;
        waitFor("a settled screen", () -> System.currentTimeMillis() > end);
    }

    /**
     * Taps the view, with pending work run before and after; taps are further apart than the
     * app's guard against double taps (ClickUtils, 50 ms), as a user's are.
     */
    static void tap(View view) throws InterruptedException {
        Thread.sleep(60);
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view showing the text, or its nearest clickable ancestor. */
    static void tap(View root, String text) throws InterruptedException {
        View v = find(root, text);
        assertNotNull("nothing shows " + text + " in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        tap(v);
    }

    static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Turns the banner on by the given number of pages and taps the page it shows. */
    static void tapBanner(View banner, int pages) throws InterruptedException {
        ViewPager pager = first(banner, ViewPager.class);
        pager.setCurrentItem(pager.getCurrentItem() + pages, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                tap(pager.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no banner page shows");
    }

    static void waitShows(Activity activity, String text) {
        waitShows(activity.getWindow().getDecorView(), text);
    }

    /** Waits until the view shows the text; a timeout tells what it shows instead. */
    static void waitShows(View root, String text) {
        try {
            waitFor(text, () -> find(root, text) != null);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shows " + texts(root) + "; toast " + toast());
        }
    }
}
