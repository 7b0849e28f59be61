package com.fendaria.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.host.ShopTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** What the cart, address, checkout and pay tests share: opening screens, taps, dialogs, cart rows. */
abstract class CheckoutTestBase extends ShopTest {

    /** A row of user 1's cart, as the goods screen adds it. */
    static void cartRow(String goodsid, String optionid, int total) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", "1");
        row.put("goodsid", goodsid);
        row.put("optionid", optionid);
        row.put("total", String.valueOf(total));
        row.put("selected", "1");
        row.put("merchid", server.store.byId("goods", goodsid).get("merchid"));
        row.put("groupid", "");
        server.store.insert("cart", row);
    }

    /** The home screen, on the cart tab as a tap on it opens it, the cart shown. */
    static HomeActivity cartTab() {
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        // The system's permission request the home screen makes at its start.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        tap(home, "购物车");
        waitFor("the cart", () -> home.findViewById(com.fendaria.R.id.fragment_cart_right) != null);
        return home;
    }

    /** Launches the screen the app starts next, once it has (ARouter starts it off the main thread). */
    static Activity next() throws Exception {
        waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow();
    }

    /** Opens a screen by its route, as the app's callers do. */
    static Activity route(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return next();
    }

    /** Launches the screen the activity started for a result. */
    @SuppressWarnings("unchecked")
    static Activity nextForResult(Activity from) throws Exception {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        // The application's list of started screens has it too.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static String shown(Activity activity) {
        return texts(activity).toString();
    }

    static String shown(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView()).toString();
    }

    /** The latest dialog, once one that shows the text is up. */
    static Dialog dialog(String text) {
        waitFor("a dialog with " + text, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && shown(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the view that shows the text (or the nearest parent that takes taps). */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + texts(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
