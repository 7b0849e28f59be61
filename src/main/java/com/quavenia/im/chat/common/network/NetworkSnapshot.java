package com.quavenia.im.chat.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The state of the active network at one moment: connected or not, its type (a
 * ConnectivityManager.TYPE_* value, -1 for none) and, on WiFi, its SSID. NetworkMonitor compares
 * two snapshots to find out what changed.
 */
public class NetworkSnapshot {

	/**
	 * Whether the network is connected.
	 */
	public enum ConnectionState {
		CONNECTED, DISCONNECTED
	}

	/**
	 * A change between two snapshots that NetworkMonitor reports.
	 */
	public enum NetworkChangeType {
		CONNECTED_TO_DISCONNECTED, DISCONNECTED_TO_CONNECTED, WIFI_SSID_CHANGED, WIFI_TO_MOBILE, MOBILE_TO_WIFI
	}

	private final ConnectionState state;
	private final int type;
	private final String ssid;

	/**
	 * A snapshot with no network behind it, such as when there is no active network.
	 */
	public NetworkSnapshot(ConnectionState state) {
		this.state = state;
		this.type = -1;
		this.ssid = "";
	}

	/**
	 * A snapshot of the given network. The SSID is kept for WiFi only; it is empty otherwise or
	 * when the system does not give one.
	 */
	public NetworkSnapshot(Context context, NetworkInfo networkInfo) {
		this.state = networkInfo.isConnected() ? ConnectionState.CONNECTED : ConnectionState.DISCONNECTED;
		this.type = networkInfo.getType();
		String extra = ConnectivityManager.TYPE_WIFI == type ? networkInfo.getExtraInfo() : null;
		this.ssid = null == extra ? "" : extra;
	}

	/**
	 * True when state, type and SSID are all equal.
	 */
	public boolean isSameAs(NetworkSnapshot other) {
		return null != other && state == other.state && type == other.type && ssid.equals(other.ssid);
	}

	public ConnectionState getState() {
		return state;
	}

	public int getType() {
		return type;
	}

	/**
	 * Never null.
	 */
	public String getSsid() {
		return ssid;
	}

	@Override
	public String toString() {
		return "NetworkSnapshot{state=" + state + ", type=" + type + ", ssid=" + ssid + "}";
	}
}
