package com.fendaria.start;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.MApplication;
import com.fendaria.host.ShopTest;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** What the start and shell tests share: a fresh process's state, the app's clock, started screens. */
abstract class StartTestBase extends ShopTest {

    /** The count of started activities outlives a test: each test starts as a new process would. */
    @Before
    public void noActivityYet() throws Exception {
        Field count = MApplication.class.getDeclaredField("activityCount");
        count.setAccessible(true);
        count.set(null, 0);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The intent the launcher sends, as the manifest declares it. */
    static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Lets the app's clock run on; true, for use in conditions. */
    static boolean pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    /** The next screen the app starts, waiting for it while the app's clock runs on. */
    static Intent nextScreen() {
        waitFor("the next screen", () -> pass(200) && shadowOf(app()).peekNextStartedActivity() != null);
        return nextStarted();
    }

    /** The next started intent for a screen of the app with an ARouter path, and that path checked. */
    static Intent nextRoute(String path) {
        Postcard postcard = ARouter.getInstance().build(path);
        LogisticsCenter.completion(postcard);
        Intent intent;
        while ((intent = shadowOf(app()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(postcard.getDestination().getName())) {
                return intent;
            }
        }
        fail("nothing started for " + path);
        return null;
    }

    /** Forgets the screens started so far. */
    static void clearStarted() {
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // drained
        }
    }
}
