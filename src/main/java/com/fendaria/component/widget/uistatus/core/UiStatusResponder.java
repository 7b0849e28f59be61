package com.fendaria.component.widget.uistatus.core;

/**
 * The status layout that a retry came from, handed to the global retry callbacks so they can
 * switch it to another status.
 */
public interface UiStatusResponder {

    void showStatus(int status);
}
