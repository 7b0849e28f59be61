package com.quavenia.im.chat.common.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by NetworkMonitor.start for connectivity broadcasts. Each one takes a new snapshot of
 * the active network and hands it to NetworkMonitor to compare with the current one.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (null == intent || !ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// As in NetworkMonitor.start, having no active network is recorded as DISCONNECTED.
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		NetworkSnapshot snapshot;
		if (null == networkInfo) {
			snapshot = new NetworkSnapshot(NetworkSnapshot.ConnectionState.DISCONNECTED);
		} else {
			snapshot = new NetworkSnapshot(context, networkInfo);
		}
		NetworkMonitor.getInstance().setPendingNetwork(snapshot);
		NetworkMonitor.handleNetworkChange();
	}
}
