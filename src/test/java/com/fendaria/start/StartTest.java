package com.fendaria.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fendaria.R;
import com.fendaria.component.ui.start.StartPageActivity;
import com.fendaria.host.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShopTest {

    @Test
    public void explore() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.fendaria");
        System.out.println("LAUNCH " + launcher);
        StartPageActivity start = launch(StartPageActivity.class, launcher);
        waitFor("dialog", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        System.out.println("DIALOG " + texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.positiveTextView).performClick();
        Activity guide = follow();
        System.out.println("GUIDE " + guide + " " + texts(guide));
        guide.findViewById(R.id.guide_btn).performClick();
        Activity home = follow();
        waitFor("home", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return texts(home).size() > 8;
        });
        System.out.println("HOME " + texts(home));
    }
}
