package com.fendaria.component.widget.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Switches the colour of the status bar's icons and text for pages under a light or a dark top.
 * Android 6.0 and later only; on older versions the bar keeps its light icons.
 */
public class StatusBarHelper {

    /**
     * Dark icons, for a page with a light top.
     */
    public static void setLightStatusBar(Activity activity) {
        setLightFlag(activity, true);
    }

    /**
     * Light icons, for a page with a dark top.
     */
    public static void setDarkStatusBar(Activity activity) {
        setLightFlag(activity, false);
    }

    private static void setLightFlag(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
