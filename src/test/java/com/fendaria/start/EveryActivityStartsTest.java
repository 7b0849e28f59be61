/*
 * Reads every activity that the package's manifest declares, signs in, and builds and sets up each
 * one through Robolectric. The test fails with one line per activity whose start threw a missing
 * resource, an inflate error or a bad cast anywhere in its cause chain. Any other start failure is
 * ignored, so a screen that stops for some other reason does not count.
 */
package com.fendaria.start;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import com.fendaria.host.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Every Activity the manifest declares starts without a missing resource or view. */
public class EveryActivityStartsTest extends ShopTest {

    @Test
    @SuppressWarnings("unchecked")
    public void everyDeclaredActivityStarts() throws Exception {
        signIn();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo("com.fendaria", PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            try {
                // The manifest names are loaded by reflection and cast unchecked, which is why the
                // method suppresses that warning; a name that fails to load ends up in the catch
                // like any other failure.
                Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name)).setup();
            } catch (Throwable t) {
                // The first matching cause is recorded and the break stops there, so each activity
                // adds at most one line.
                for (Throwable c = t; c != null; c = c.getCause()) {
                    if (c instanceof Resources.NotFoundException || c instanceof InflateException
                            || c instanceof ClassCastException) {
                        failures.add(info.name + ": " + c);
                        break;
                    }
                }
            }
        }
        // The joined failure lines are the assertion message, so one run names every broken
        // screen.
        assertEquals(String.join("\n", failures), 0, failures.size());
    }
}
