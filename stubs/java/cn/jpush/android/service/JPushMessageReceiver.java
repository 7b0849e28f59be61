// Stand-in for the JPush (Jiguang) push SDK's JPushMessageReceiver, which is not served by any
// registry. Push is a remote service that can't be had here: no push service sends broadcasts to
// this receiver, so it dispatches nothing; subclasses override the callbacks below.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Base receiver of push events. Each callback does nothing unless a subclass overrides it.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    /**
     * Broadcasts would come from the push service, which this stand-in does not have.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }
}
