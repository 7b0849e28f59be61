package com.fendaria.component.widget.uistatus.listener;

import android.view.View;

import com.fendaria.component.widget.uistatus.core.UiStatusResponder;

/**
 * App-wide retry callback of one status, set with
 * {@link com.fendaria.component.widget.uistatus.UiStatusController#withRetry}.
 */
public interface OnUiStatusRetry {

    void onUiStatusRetry(Object target, UiStatusResponder responder, View trigger);
}
