package com.fendaria.component.widget.uistatus.listener;

import android.view.View;

import com.fendaria.component.widget.uistatus.core.UiStatusResponder;

/**
 * App-wide retry callback of the statuses that have no {@link OnUiStatusRetry} of their own.
 */
public interface OnGlobalUiStatusRetry {

    void onUiStatusRetry(int status, Object target, UiStatusResponder responder, View trigger);
}
