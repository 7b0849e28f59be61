/*
 * Holds one shared instance whose SafeHandler callback installs the app-wide status-page
 * configuration on each queued message. That configuration covers layouts and retry views keyed by
 * integer status codes, sizes for some of those codes, a global retry handler, and the network
 * check used by UiStatusNetworkManager. show queues message 0, so the setup runs later on the
 * Looper of the thread that first built the instance, not inside show itself.
 */
package com.fendaria.model.user;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;

import com.fendaria.R;
import com.fendaria.component.widget.uistatus.UiStatusController;
import com.fendaria.component.widget.uistatus.UiStatusNetworkManager;
import com.fendaria.component.widget.uistatus.core.UiStatusResponder;
import com.fendaria.component.widget.uistatus.listener.OnGlobalUiStatusRetry;
import com.fendaria.component.widget.uistatus.listener.OnRequestNetworkStatusEvent;
import com.fendaria.component.widget.uistatus.listener.OnUiStatusRetry;
import com.fendaria.utils.NetworkManager;

public class UiStatusManager {

    private static UiStatusManager instance;

    private SafeHandler handler;

    private UiStatusManager() {
        // SafeHandler's handler does not read the callback's return value, so returning false has
        // no effect.
        handler = new SafeHandler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                onRestoreMessage();
                return false;
            }
        });
    }

    /**
     * The whole method holds the class lock. The first call's thread must have a Looper, because
     * the constructor creates the handler on that thread.
     */
    public static synchronized UiStatusManager getInstance() {
        if (instance == null) {
            synchronized (UiStatusManager.class) {
                if (instance == null) {
                    instance = new UiStatusManager();
                }
            }
        }
        return instance;
    }

    public void show() {
        if (instance == null) {
            synchronized (UiStatusManager.class) {
                if (instance == null) {
                    instance = new UiStatusManager();
                }
            }
        }
        // Each call queues another message, so calling show several times rebuilds and
        // re-registers the whole configuration once per call.
        handler.sendEmpty(0);
    }

    // Registers the global status layouts, widgets and network check
    private static void onRestoreMessage() {
        // The integer codes are passed through as given; codes 7, 8 and 9 each receive both a size
        // entry and a layout through withRetry.
        UiStatusController.create()
                .withSize(7, 144, 0)
                .withSize(8, 144, 0)
                .withSize(9, 0, 0)
                .withLayout(1, R.layout.ui_status_layout_loading)
                .withRetry(2, R.layout.ui_status_layout_network_error, R.id.tv_network_error_retry, null)
                .withRetry(3, R.layout.ui_status_layout_load_error, R.id.tv_load_error_retry, new OnUiStatusRetry() {
                    @Override
                    public void onUiStatusRetry(Object layout, UiStatusResponder responder, View view) {

                    }
                })
                .withRetry(4, R.layout.ui_status_layout_empty, R.id.tv_empty_retry, new OnUiStatusRetry() {
                    @Override
                    public void onUiStatusRetry(Object layout, UiStatusResponder responder, View view) {
                    }
                })
                .withRetry(5, R.layout.ui_status_layout_not_found, R.id.tv_not_found_retry, new OnUiStatusRetry() {
                    @Override
                    public void onUiStatusRetry(Object layout, UiStatusResponder responder, View view) {

                    }
                })
                .withRetry(8, R.layout.ui_status_layout_hint, R.id.tv_hint_retry, new OnUiStatusRetry() {
                    @Override
                    public void onUiStatusRetry(Object layout, UiStatusResponder responder, View view) {

                    }
                })
                .withRetry(7, R.layout.widget_ui_status_network_error_widget, R.id.tv_check_network, new OnUiStatusRetry() {
                    @Override
                    public void onUiStatusRetry(Object layout, UiStatusResponder responder, View retryView) {

                    }
                })
                .withRetry(9, R.layout.widget_ui_status__widget_float, R.id.tv_float, new OnUiStatusRetry() {
                    @Override
                    public void onUiStatusRetry(Object layout, UiStatusResponder responder, View retryView) {

                    }
                })
                .withGlobalRetry(new OnGlobalUiStatusRetry() {
                    @Override
                    public void onUiStatusRetry(int status, @NonNull Object layout, @NonNull UiStatusResponder responder, @NonNull View retryView) {
                        // Logs every global retry with its status code under the tag --.
                        Log.i("--","全局设置"+status);
                    }
                });

        // Registers the connectivity test that the status library calls; it delegates to
        // NetworkManager.isConnected with the context it is given.
        UiStatusNetworkManager.getInstance().registerOnRequestNetworkStatusEvent(new OnRequestNetworkStatusEvent() {
            @Override
            public boolean isConnected(@NonNull Context context) {
                return NetworkManager.isConnected(context);
            }
        });
    }



}
