package com.fendaria.component.widget.uistatus.model;

/**
 * What a status listener of {@link com.fendaria.component.widget.uistatus.StatusLayoutManager}
 * is told about: the status whose view was tapped.
 */
public class StatusEvent {

    private final int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
