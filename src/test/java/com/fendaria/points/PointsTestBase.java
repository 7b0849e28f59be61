package com.fendaria.points;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.host.ShopTest;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** What the points tests share: opening screens by route, reading views, dialogs and toasts. */
abstract class PointsTestBase extends ShopTest {

    /** Launches the activity the app starts next, once the app (after a server answer) starts it. */
    static Activity next() throws Exception {
        waitFor("the next screen", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return follow();
    }

    /** As waitFor, telling what the screen shows when it times out. */
    static void waitOn(Activity a, String what, java.util.function.BooleanSupplier condition) {
        try {
            waitFor(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; screen shows " + texts(a) + "; toast " + toast());
        }
    }

    /** Opens the screen of the route, as the app's callers do. */
    static Activity open(Postcard postcard) throws Exception {
        postcard.navigation();
        return follow();
    }

    static Activity open(String path) throws Exception {
        return open(ARouter.getInstance().build(path));
    }

    static Map<String, Object> row(String table, String id) {
        return server.store.byId(table, id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The dialog shown last, once it shows and holds the view (not the loading dialog). */
    static Dialog dialog(int viewId) {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    static View find(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** The row of the list showing the text, scrolled into view. */
    static View rowOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && find(holder.itemView, text) != null) {
                return holder.itemView;
            }
        }
        return null;
    }
}
