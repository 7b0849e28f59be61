package com.fendaria.component.widget.uistatus;

import android.util.SparseArray;

import com.fendaria.component.widget.uistatus.listener.OnStatusListener;

/**
 * Status views of one screen that differ from the app-wide setup. They are set just before
 * {@link StatusLayoutManager#bind(android.view.View)}, which takes them over for the layout it
 * binds.
 */
public class UiStatusBuilder {

    /** A status view set for the next bound layout. */
    static final class StatusView {
        final int layoutRes;
        final int retryViewId;
        final OnStatusListener retryListener;

        StatusView(int layoutRes, int retryViewId, OnStatusListener retryListener) {
            this.layoutRes = layoutRes;
            this.retryViewId = retryViewId;
            this.retryListener = retryListener;
        }
    }

    private static final UiStatusBuilder instance = new UiStatusBuilder();

    private SparseArray<StatusView> pending = new SparseArray<>();

    private UiStatusBuilder() {
    }

    public static UiStatusBuilder getInstance() {
        return instance;
    }

    /**
     * Shows status with layoutRes in the next bound layout, and calls retryListener on a tap on
     * its view retryViewId.
     */
    public synchronized UiStatusBuilder setStatusView(int status, int layoutRes, int retryViewId,
                                                      OnStatusListener retryListener) {
        pending.put(status, new StatusView(layoutRes, retryViewId, retryListener));
        return this;
    }

    /**
     * The status views set since the last call, which are then cleared.
     */
    synchronized SparseArray<StatusView> take() {
        SparseArray<StatusView> taken = pending;
        pending = new SparseArray<>();
        return taken;
    }
}
