package com.fendaria.component.widget.uistatus;

import android.content.Context;

import com.fendaria.component.widget.uistatus.listener.OnRequestNetworkStatusEvent;

/**
 * Holds the app's answer to "is the network connected", asked before a load error is shown.
 */
public class UiStatusNetworkManager {

    private static final UiStatusNetworkManager instance = new UiStatusNetworkManager();

    private volatile OnRequestNetworkStatusEvent networkStatusEvent;

    private UiStatusNetworkManager() {
    }

    public static UiStatusNetworkManager getInstance() {
        return instance;
    }

    public void registerOnRequestNetworkStatusEvent(OnRequestNetworkStatusEvent event) {
        this.networkStatusEvent = event;
    }

    /**
     * The registered answer; true while none is registered.
     */
    public boolean isConnected(Context context) {
        OnRequestNetworkStatusEvent event = networkStatusEvent;
        return event == null || event.isConnected(context);
    }
}
