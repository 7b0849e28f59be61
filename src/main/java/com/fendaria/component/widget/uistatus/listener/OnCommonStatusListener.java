package com.fendaria.component.widget.uistatus.listener;

import android.view.View;

import com.fendaria.component.widget.uistatus.model.StatusEvent;

/**
 * Retry tap on a status of a {@link com.fendaria.component.widget.uistatus.StatusLayoutManager}
 * that has no retry listener of its own.
 */
public interface OnCommonStatusListener {

    void onStatus(int status, Object target, StatusEvent event, View view);
}
