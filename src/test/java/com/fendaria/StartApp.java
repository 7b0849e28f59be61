package com.fendaria;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.fendaria.component.ui.HomeActivity;
import com.fendaria.host.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command: the shop server stand-in on localhost and the app in Robolectric, from its
 * launcher activity to the home screen as a first-run user goes (agreement, guide), printing the
 * home screen's visible texts and saving a PNG screenshot of it to target/start-screen.png.
 * Run: {@code mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}. Its name keeps
 * it out of the plain test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends ShopTest {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Shop server stand-in: " + server.baseUrl());

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = launch(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
        System.out.println("Launcher: " + screen.getClass().getSimpleName());

        // A first run asks for the agreement once the start config has loaded.
        waitFor("the agreement dialog", () -> pass(200) && ShadowDialog.getLatestDialog() != null);
        Dialog agreement = ShadowDialog.getLatestDialog();
        System.out.println("Agreement: " + texts(agreement.getWindow().getDecorView()));
        agreement.findViewById(R.id.positiveTextView).performClick();

        // The guide: swipe to its last page and tap its button.
        screen = follow();
        System.out.println("Guide: " + screen.getClass().getSimpleName());
        ViewPager pages = first(screen.getWindow().getDecorView(), ViewPager.class);
        if (pages != null && pages.getAdapter() != null) {
            pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        }
        screen.findViewById(R.id.guide_btn).performClick();

        // A start ad set on the server shows the splash screen first; wait it out.
        screen = follow();
        while (!(screen instanceof HomeActivity)) {
            System.out.println("Then: " + screen.getClass().getSimpleName());
            waitFor("the next screen", () -> pass(500)
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
            screen = follow();
        }
        Activity home = screen;
        waitFor("the home tab's goods", () -> pass(200) && showsGoods(home));
        // Let the images arrive from the server.
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end) {
            pass(100);
            Thread.sleep(20);
        }

        System.out.println("Screen: " + home.getClass().getSimpleName());
        System.out.println("Visible texts:");
        for (String text : texts(home)) {
            System.out.println("  " + text);
        }
        File png = new File("target/start-screen.png").getAbsoluteFile();
        screenshot(home, png);
        System.out.println("Screenshot: " + png);
    }

    /** Lets the app's clock run on by the given milliseconds; always true, for conditions. */
    private static boolean pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return true;
    }

    /** Whether the screen shows the title of one of the server's goods. */
    private static boolean showsGoods(Activity activity) {
        List<String> texts = texts(activity);
        for (Map<String, Object> goods : server.store.table("goods")) {
            String title = String.valueOf(goods.get("title"));
            for (String text : texts) {
                if (text.contains(title)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void screenshot(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
