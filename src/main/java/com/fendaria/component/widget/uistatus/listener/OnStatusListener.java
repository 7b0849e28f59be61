package com.fendaria.component.widget.uistatus.listener;

import android.view.View;

import com.fendaria.component.widget.uistatus.model.StatusEvent;

/**
 * Tap on the view of one status of a
 * {@link com.fendaria.component.widget.uistatus.StatusLayoutManager}.
 */
public interface OnStatusListener {

    void onStatus(Object target, StatusEvent event, View view);
}
