package com.fendaria.utils;

import android.view.Gravity;
import android.widget.Toast;

import com.fendaria.MApplication;

/**
 * One toast for the whole app: a new message replaces the one on screen instead of queueing.
 */
public class SingleToast {

    private static final SingleToast INSTANCE = new SingleToast();

    private Toast toast;

    private SingleToast() {
    }

    public static SingleToast getSingleInstance() {
        return INSTANCE;
    }

    /**
     * Shows the message at the bottom of the screen; an empty message shows nothing.
     */
    public void showButtomToast(String msg) {
        if (msg == null || msg.isEmpty()) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(MApplication.getContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, toast.getYOffset());
        toast.show();
    }
}
