// Stand-in for com.qrcore.util.QRScannerHelper, a QR scanning library that could not be identified
// and is not served by any registry. Scanning needs a camera: this plain stand-in hands the scan to
// any installed scanner app through the common "com.google.zxing.client.android.SCAN" intent and
// passes the text it returns to the callback.
package com.qrcore.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

/**
 * Starts a QR scan for an activity and delivers the scanned text to one callback.
 */
public class QRScannerHelper {

    /** Request code of the scan; results with other codes are ignored. */
    public static final int REQUEST_SCAN = 0x5143;

    private static final String ACTION_SCAN = "com.google.zxing.client.android.SCAN";
    private static final String EXTRA_RESULT = "SCAN_RESULT";

    /**
     * Receives the scanned text.
     */
    public interface CallBack {
        void onScanResult(String result);
    }

    private final Activity activity;
    private CallBack callBack;

    public QRScannerHelper(Activity activity) {
        this.activity = activity;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Opens a scanner app for a QR code. Without one a toast says so.
     */
    public void startScanner() {
        Intent intent = new Intent(ACTION_SCAN);
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            activity.startActivityForResult(intent, REQUEST_SCAN);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的扫码程序", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Passes the text of a successful scan to the callback. Other results are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_SCAN || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String result = data.getStringExtra(EXTRA_RESULT);
        if (callBack != null && result != null) {
            callBack.onScanResult(result);
        }
    }
}
