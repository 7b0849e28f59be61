package com.fendaria.aftersale;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.host.ShopTest;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Map;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the order and after-sale tests share: opening screens, tapping by text, dialogs, picked files. */
abstract class AfterSaleTestBase extends ShopTest {

    /** Opens the screen the route names, as the app's caller does, and returns it. */
    static Activity open(Postcard postcard) throws Exception {
        postcard.navigation();
        return follow();
    }

    static Postcard route(String path) {
        return ARouter.getInstance().build(path);
    }

    /** Taps the shown view with that text, as a user would. */
    static void tap(View root, String text) {
        View view = find(root, text);
        assertNotNull("nothing shows \"" + text + "\"", view);
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view with that text on the dialog shown last (a confirm dialog, a picker). */
    static void tapDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tap(dialog.getWindow().getDecorView(), text);
    }

    /**
     * Opens the picker the view shows and confirms the option with that label, once the screen's
     * options (the server's, once they have arrived) hold it.
     */
    static void choose(View opener, String label) {
        waitFor("option " + label, () -> {
            opener.performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            NumberPicker column = first(dialog.getWindow().getDecorView(), NumberPicker.class);
            int index = java.util.Arrays.asList(column.getDisplayedValues()).indexOf(label);
            if (index < 0) {
                dialog.dismiss();
                return false;
            }
            column.setValue(index);
            tapDialog("确定");
            return true;
        });
    }

    /** Taps the row of the list at the adapter position. */
    static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A small picture in the app's files, as the image picker would hand back its path. */
    static String picture(String name) throws Exception {
        File file = new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3366CC);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Hands the picked paths back to the screen that started the picker, as its result. */
    static void picked(Activity screen, String... paths) {
        Intent started = nextStarted();
        ArrayList<String> list = new ArrayList<>(java.util.Arrays.asList(paths));
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selectItems", list));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The screen's presenter, for waiting on what it has loaded. */
    @SuppressWarnings("unchecked")
    static <T> T presenter(Activity screen) throws Exception {
        java.lang.reflect.Field field = com.fendaria.common.base.BaseActivity.class.getDeclaredField("presenter");
        field.setAccessible(true);
        return (T) field.get(screen);
    }

    static Map<String, Object> row(String table, String id) {
        return server.store.byId(table, id);
    }
}
