// Stand-in for the Baidu wallet SDK's DialogUtils, which is not served by any registry. It shows
// plain wait dialogs, one per id.
package com.baidu.wallet.core.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Wait dialogs by id.
 */
public class DialogUtils {

    private static final Map<Integer, ProgressDialog> DIALOGS = new HashMap<>();

    /**
     * Shows a wait dialog with the message ("请稍候" when empty) in place of any with the same id.
     */
    public static void showDialog(Context context, int id, String message) {
        dismissDialog(context, id);
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(TextUtils.isEmpty(message) ? "请稍候" : message);
        dialog.setCancelable(false);
        DIALOGS.put(id, dialog);
        dialog.show();
    }

    /**
     * Closes the wait dialog with the id, if one shows.
     */
    public static void dismissDialog(Context context, int id) {
        ProgressDialog dialog = DIALOGS.remove(id);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
