package com.fendaria.component.widget.uistatus.listener;

import android.content.Context;

/**
 * Answers whether the network is connected, for
 * {@link com.fendaria.component.widget.uistatus.UiStatusNetworkManager}.
 */
public interface OnRequestNetworkStatusEvent {

    boolean isConnected(Context context);
}
