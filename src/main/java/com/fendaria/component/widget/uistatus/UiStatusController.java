package com.fendaria.component.widget.uistatus;

import android.util.SparseArray;

import com.fendaria.component.widget.uistatus.listener.OnGlobalUiStatusRetry;
import com.fendaria.component.widget.uistatus.listener.OnUiStatusRetry;

/**
 * App-wide setup of the status views: the layout of each status, its retry view and retry
 * callback, and the margins of the statuses shown as a strip over the content. {@link #create()}
 * starts a new setup, which every {@link StatusLayoutManager} uses from then on.
 */
public class UiStatusController {

    /** The setup of one status. */
    static final class StatusConfig {
        int layoutRes;
        int retryViewId;
        OnUiStatusRetry retry;
        /** Whether the status is laid over the content, with the margins below. */
        boolean overlay;
        int marginTopDp;
        int marginBottomDp;
    }

    private static volatile UiStatusController current = new UiStatusController();

    private final SparseArray<StatusConfig> configs = new SparseArray<>();
    private OnGlobalUiStatusRetry globalRetry;

    private UiStatusController() {
    }

    /**
     * Starts a new, empty setup and makes it the one in use.
     */
    public static UiStatusController create() {
        UiStatusController controller = new UiStatusController();
        current = controller;
        return controller;
    }

    static UiStatusController get() {
        return current;
    }

    /**
     * Shows status over the content instead of in its place, marginTopDp and marginBottomDp from
     * the content's edges.
     */
    public UiStatusController withSize(int status, int marginTopDp, int marginBottomDp) {
        StatusConfig config = obtain(status);
        config.overlay = true;
        config.marginTopDp = marginTopDp;
        config.marginBottomDp = marginBottomDp;
        return this;
    }

    public UiStatusController withLayout(int status, int layoutRes) {
        obtain(status).layoutRes = layoutRes;
        return this;
    }

    /**
     * The layout of status, the id of its retry view in that layout, and the callback of a tap on
     * it (null leaves the tap to the global retry).
     */
    public UiStatusController withRetry(int status, int layoutRes, int retryViewId, OnUiStatusRetry retry) {
        StatusConfig config = obtain(status);
        config.layoutRes = layoutRes;
        config.retryViewId = retryViewId;
        config.retry = retry;
        return this;
    }

    public UiStatusController withGlobalRetry(OnGlobalUiStatusRetry retry) {
        this.globalRetry = retry;
        return this;
    }

    StatusConfig config(int status) {
        return configs.get(status);
    }

    OnGlobalUiStatusRetry globalRetry() {
        return globalRetry;
    }

    private StatusConfig obtain(int status) {
        StatusConfig config = configs.get(status);
        if (config == null) {
            config = new StatusConfig();
            configs.put(status, config);
        }
        return config;
    }
}
