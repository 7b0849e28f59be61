/*
 * Tracks connectivity changes and, on a meaningful change, tells the session from JXEntityFactory
 * to react. start records the active network as currentNetwork and registers a receiver for
 * connectivity broadcasts. Later, setPendingNetwork stores a fresh snapshot, and
 * handleNetworkChange swaps it in, classifies the transition and calls the session's
 * onNetworkChanged. Calls must come in the order getInstance, start, setPendingNetwork, then
 * handleNetworkChange, because the static handler reads instance, currentNetwork and
 * pendingNetwork without null checks.
 */
package com.quavenia.im.chat.common.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import com.quavenia.im.chat.JXApplication;
import com.quavenia.im.chat.common.factory.JXEntityFactory;
import com.quavenia.im.util.log.JXLog;

import java.util.HashMap;

public class NetworkMonitor {
	
	private NetworkSnapshot currentNetwork;
	private NetworkSnapshot pendingNetwork;
	private final String logTag = "netservice2";
	private boolean started = false;
	private NetworkChangeReceiver receiver;
	private HashMap<Handler, Integer> handlerCounts = new HashMap<Handler, Integer>();
	private static NetworkMonitor instance = null;
	
	/**
	 * Lazily creates the single instance; the second null check inside the lock stops two racing
	 * threads from each creating one.
	 */
	public static NetworkMonitor getInstance() {
		if (null == instance) {
			synchronized(NetworkMonitor.class) {
				if(null == instance) {
					instance = new NetworkMonitor();
				}
			}
		}
		return instance;
	}
	
	public final boolean start(Context context) {
		JXLog.d(JXLog.Module.network, logTag, "start", "start network service2");
		if(null == context) {
			// A null context falls back to the application context.
			context = JXApplication.getInstance().getContext();
		}
		ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		// No active network is recorded as a DISCONNECTED snapshot.
		if(null == networkInfo) {
			currentNetwork = new NetworkSnapshot(NetworkSnapshot.ConnectionState.DISCONNECTED);
		} else {
			currentNetwork = new NetworkSnapshot(context, networkInfo);
		}
		// The receiver is registered only once; repeated start calls just refresh currentNetwork.
		if(null == receiver) {
			receiver = new NetworkChangeReceiver();
			IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
			if(null == context) {
				context = JXApplication.getInstance().getContext();
			}
			if(null != context) {
				context.registerReceiver(receiver, filter);
			}
		}
		started = true;
		// Returns true whenever start completes.
		return started;
	}
	
	public final void setPendingNetwork(NetworkSnapshot value) {
		this.pendingNetwork = value;
	}
	
	public static void handleNetworkChange() {
		NetworkSnapshot newNetwork = instance.pendingNetwork;
		NetworkSnapshot previousNetwork = instance.currentNetwork;
		// currentNetwork is replaced before the comparison, so even an unchanged snapshot becomes
		// current.
		instance.currentNetwork = newNetwork;
		if(previousNetwork.isSameAs(newNetwork)) {
			JXLog.d(JXLog.Module.network, instance.logTag, "changed", "network not changed!");
			return;
		}
		NetworkSnapshot.ConnectionState newState = newNetwork.getState();
		NetworkSnapshot.NetworkChangeType changeType = null;
		int newNetType = newNetwork.getType();
		if(ConnectivityManager.TYPE_WIFI != newNetType) {
			JXLog.d(JXLog.Module.network, instance.logTag, "changed", "network changed to not wifi");
		}
		// A change type is set only for DISCONNECTED to CONNECTED, CONNECTED to DISCONNECTED, and
		// CONNECTED to CONNECTED between mobile and Wi-Fi or across Wi-Fi SSIDs. Any other pairing
		// returns or leaves changeType null, so nothing is notified.
		switch(previousNetwork.getState()) {
		case DISCONNECTED:
			switch(newState) {
			case CONNECTED:
				changeType = NetworkSnapshot.NetworkChangeType.DISCONNECTED_TO_CONNECTED;
				break;
			default:
				return;
			}
			break;
		case CONNECTED:
			switch(newState) {
			case CONNECTED:
				switch(previousNetwork.getType()) {
				case ConnectivityManager.TYPE_MOBILE:
					switch(newNetType) {
					case ConnectivityManager.TYPE_WIFI:
						changeType = NetworkSnapshot.NetworkChangeType.MOBILE_TO_WIFI;
						break;
					case ConnectivityManager.TYPE_MOBILE:
						// Mobile to mobile is logged as an error and falls through to default,
						// leaving changeType null.
						JXLog.e(JXLog.Module.network, instance.logTag, "changed", String.format("network changed MOBILE_TO_MOBILE: \nfrom %s\nto %s", previousNetwork, newNetwork));
					default:
						break;
					}
					break;
				case ConnectivityManager.TYPE_WIFI:
					switch(newNetType) {
					case ConnectivityManager.TYPE_MOBILE:
						changeType = NetworkSnapshot.NetworkChangeType.WIFI_TO_MOBILE;
						break;
					case ConnectivityManager.TYPE_WIFI:
						// The same SSID on both Wi-Fi snapshots returns early. For example, SSID A
						// to SSID B yields WIFI_SSID_CHANGED and a session notification.
						if(previousNetwork.getSsid().equals(newNetwork.getSsid())) {
							return;
						}
						changeType = NetworkSnapshot.NetworkChangeType.WIFI_SSID_CHANGED;
						break;
					default:
						break;
					}
					break;
				}
				break;
			case DISCONNECTED:
				changeType = NetworkSnapshot.NetworkChangeType.CONNECTED_TO_DISCONNECTED;
				break;
			default:
				return;
			}
			break;
		}
		if(null != changeType) {
			JXLog.d(JXLog.Module.network, instance.logTag, "switchevt", "network changed event " + changeType.name());
			switch(changeType) {
			// A lost connection is only logged; the four other change types each call the
			// session's onNetworkChanged.
			case CONNECTED_TO_DISCONNECTED:
				JXLog.d(JXLog.Module.network, instance.logTag, "switchevt", "network connection disconnected");
				break;
			case DISCONNECTED_TO_CONNECTED:
				JXLog.d(JXLog.Module.network, instance.logTag, "switchevt", "network connectoin connected");
				JXEntityFactory.getInstance().getSession().onNetworkChanged();
				break;
			case WIFI_SSID_CHANGED:
				JXLog.d(JXLog.Module.network, instance.logTag, "switchevt", "wifi ssid changed");
				JXEntityFactory.getInstance().getSession().onNetworkChanged();
				break;
			case WIFI_TO_MOBILE:
				JXLog.d(JXLog.Module.network, instance.logTag, "switchevt", "network from wifi to mobile");
				JXEntityFactory.getInstance().getSession().onNetworkChanged();
				break;
			case MOBILE_TO_WIFI:
				JXLog.d(JXLog.Module.network, instance.logTag, "switchevt", "network from mobile to wifi");
				JXEntityFactory.getInstance().getSession().onNetworkChanged();
				break;
			}
		}
	}
	
	
}
