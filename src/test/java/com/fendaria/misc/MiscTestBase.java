package com.fendaria.misc;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.host.ShopTest;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** What the leftover-screen tests share: opening a screen by its route, tapping, rows and pickers. */
abstract class MiscTestBase extends ShopTest {

    /** Opens the screen of an ARouter path, as the app's own navigation does. */
    static Activity open(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return follow();
    }

    /** The class name of the next screen the app asked to start. */
    static String nextScreen() {
        return nextStarted().getComponent().getClassName();
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view of a list, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView();
    }

    /** Turns the first column of the open picker to index and taps its submit word. */
    static void pick(int index, String submit) {
        View root = dialog();
        if (index >= 0) {
            first(root, NumberPicker.class).setValue(index);
        }
        tap(find(root, submit));
    }
}
