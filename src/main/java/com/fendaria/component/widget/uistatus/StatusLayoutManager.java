package com.fendaria.component.widget.uistatus;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fendaria.component.widget.uistatus.core.UiStatusResponder;
import com.fendaria.component.widget.uistatus.listener.OnCommonStatusListener;
import com.fendaria.component.widget.uistatus.listener.OnGlobalUiStatusRetry;
import com.fendaria.component.widget.uistatus.listener.OnStatusListener;
import com.fendaria.component.widget.uistatus.model.StatusEvent;

/**
 * Swaps a content view for the view of a status (loading, errors, empty ...) and back. The
 * layouts come from {@link UiStatusController} (or {@link UiStatusBuilder} for one screen), and
 * a tap on a status view or on its retry view is passed to the listeners set here and to the
 * app-wide retry callbacks.
 * <p>
 * Status numbers: 1 loading, 2 network error, 3 load error, 4 empty, 5 not found, 6 the content
 * itself; statuses set up with {@link UiStatusController#withSize} (7 to 9) lie over the content.
 * A load error shown while the network is down is shown as a network error.
 */
public class StatusLayoutManager implements UiStatusResponder {

    private static final int STATUS_NETWORK_ERROR = 2;
    private static final int STATUS_LOAD_ERROR = 3;
    private static final int STATUS_CONTENT = 6;

    private static final StatusLayoutManager DEFAULT = new StatusLayoutManager();

    private View content;
    private FrameLayout container;
    private final SparseArray<View> statusViews = new SparseArray<>();
    private final SparseArray<OnStatusListener> viewListeners = new SparseArray<>();
    private final SparseArray<OnStatusListener> retryListeners = new SparseArray<>();
    private OnCommonStatusListener commonListener;
    private SparseArray<UiStatusBuilder.StatusView> screenViews = new SparseArray<>();

    private StatusLayoutManager() {
    }

    /**
     * The unbound manager that binds content views.
     */
    public static StatusLayoutManager getDefault() {
        return DEFAULT;
    }

    /**
     * Puts content into a frame that also holds the status views, in content's place in its
     * parent, and returns the manager of that frame. content must have a parent.
     */
    public StatusLayoutManager bind(View content) {
        ViewGroup parent = (ViewGroup) content.getParent();
        if (parent == null) {
            throw new IllegalArgumentException("content view has no parent");
        }
        StatusLayoutManager manager;
        if (parent instanceof StatusFrame) {
            manager = ((StatusFrame) parent).manager;
        } else {
            manager = new StatusLayoutManager();
            manager.content = content;
            StatusFrame frame = new StatusFrame(content.getContext(), manager);
            manager.container = frame;
            int index = parent.indexOfChild(content);
            ViewGroup.LayoutParams params = content.getLayoutParams();
            parent.removeViewAt(index);
            frame.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (params != null) {
                parent.addView(frame, index, params);
            } else {
                parent.addView(frame, index);
            }
        }
        SparseArray<UiStatusBuilder.StatusView> taken = UiStatusBuilder.getInstance().take();
        for (int i = 0; i < taken.size(); i++) {
            int status = taken.keyAt(i);
            UiStatusBuilder.StatusView view = taken.valueAt(i);
            manager.screenViews.put(status, view);
            manager.dropStatusView(status);
            if (view.retryListener != null) {
                manager.retryListeners.put(status, view.retryListener);
            }
        }
        return manager;
    }

    /**
     * Called on a tap anywhere on the view of status.
     */
    public StatusLayoutManager setViewListener(int status, OnStatusListener listener) {
        viewListeners.put(status, listener);
        return this;
    }

    /**
     * Called on a tap on the retry view of status.
     */
    public StatusLayoutManager setRetryListener(int status, OnStatusListener listener) {
        retryListeners.put(status, listener);
        return this;
    }

    /**
     * Called on a tap on the retry view of a status that has no retry listener of its own.
     */
    public StatusLayoutManager setCommonListener(OnCommonStatusListener listener) {
        this.commonListener = listener;
        return this;
    }

    /**
     * Shows status: the content for status 6, otherwise the status's view, in place
     * of the content or, for an overlay status, over it.
     */
    @Override
    public void showStatus(int status) {
        if (container == null) {
            return;
        }
        if (status == STATUS_LOAD_ERROR
                && !UiStatusNetworkManager.getInstance().isConnected(container.getContext())) {
            status = STATUS_NETWORK_ERROR;
        }
        if (status == STATUS_CONTENT) {
            content.setVisibility(View.VISIBLE);
            for (int i = 0; i < statusViews.size(); i++) {
                statusViews.valueAt(i).setVisibility(View.GONE);
            }
            return;
        }
        boolean overlay = isOverlay(status);
        if (!overlay) {
            content.setVisibility(View.INVISIBLE);
            for (int i = 0; i < statusViews.size(); i++) {
                if (!isOverlay(statusViews.keyAt(i))) {
                    statusViews.valueAt(i).setVisibility(View.GONE);
                }
            }
        }
        View view = statusView(status);
        view.setVisibility(View.VISIBLE);
        view.bringToFront();
    }

    private boolean isOverlay(int status) {
        UiStatusController.StatusConfig config = UiStatusController.get().config(status);
        return config != null && config.overlay;
    }

    /**
     * The view of status, inflated and added on first use.
     */
    private View statusView(final int status) {
        View view = statusViews.get(status);
        if (view != null) {
            return view;
        }
        Context context = container.getContext();
        UiStatusController.StatusConfig config = UiStatusController.get().config(status);
        UiStatusBuilder.StatusView screenView = screenViews.get(status);
        int layoutRes = screenView != null ? screenView.layoutRes : config != null ? config.layoutRes : 0;
        int retryViewId = screenView != null ? screenView.retryViewId : config != null ? config.retryViewId : 0;
        FrameLayout.LayoutParams params;
        if (layoutRes != 0) {
            view = LayoutInflater.from(context).inflate(layoutRes, container, false);
            params = (FrameLayout.LayoutParams) view.getLayoutParams();
        } else {
            view = new FrameLayout(context);
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        if (config != null && config.overlay) {
            float density = context.getResources().getDisplayMetrics().density;
            params.topMargin = (int) (config.marginTopDp * density + 0.5f);
            params.bottomMargin = (int) (config.marginBottomDp * density + 0.5f);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnStatusListener listener = viewListeners.get(status);
                if (listener != null) {
                    listener.onStatus(content, new StatusEvent(status), v);
                }
            }
        });
        if (retryViewId != 0) {
            View retryView = view.findViewById(retryViewId);
            if (retryView != null) {
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retry(status, v);
                    }
                });
            }
        }
        container.addView(view, params);
        statusViews.put(status, view);
        return view;
    }

    /**
     * A tap on the retry view of status: this screen's listener of the status (or its common
     * listener), then the app-wide callback of the status (or the global one).
     */
    private void retry(int status, View trigger) {
        StatusEvent event = new StatusEvent(status);
        OnStatusListener listener = retryListeners.get(status);
        if (listener != null) {
            listener.onStatus(content, event, trigger);
        } else if (commonListener != null) {
            commonListener.onStatus(status, content, event, trigger);
        }
        UiStatusController controller = UiStatusController.get();
        UiStatusController.StatusConfig config = controller.config(status);
        OnGlobalUiStatusRetry globalRetry = controller.globalRetry();
        if (config != null && config.retry != null) {
            config.retry.onUiStatusRetry(content, this, trigger);
        } else if (globalRetry != null) {
            globalRetry.onUiStatusRetry(status, content, this, trigger);
        }
    }

    private void dropStatusView(int status) {
        View view = statusViews.get(status);
        if (view != null) {
            container.removeView(view);
            statusViews.remove(status);
        }
    }

    /** The frame that holds a bound content view and its status views. */
    private static final class StatusFrame extends FrameLayout {
        final StatusLayoutManager manager;

        StatusFrame(Context context, StatusLayoutManager manager) {
            super(context);
            this.manager = manager;
        }
    }
}
