package com.fendaria.component.widget.web;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebViewClient that lets the page call named native handlers. Once a page has loaded, it has
 * {@code window.JsBridge.callHandler(name, data, callback)}; the data reaches the handler registered
 * under that name as JSON text, and what the handler passes to its {@link JsCallback} goes back to
 * the page's callback.
 */
public class JsBridgeClient extends WebViewClient {

    /** The name of the native object the page script talks to. */
    private static final String NATIVE_NAME = "JsBridgeNative";

    /** Defines window.JsBridge on the page; callbacks are kept by id until native answers. */
    private static final String BRIDGE_SCRIPT = "javascript:(function(){"
            + "if(window.JsBridge){return;}"
            + "var cbs={},seq=0;"
            + "window.JsBridge={"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='cb_'+(++seq);cbs[id]=cb;}"
            + NATIVE_NAME + ".send(name,typeof data==='string'?data:JSON.stringify(data||{}),id);},"
            + "_onCallback:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};"
            + "})()";

    /**
     * Handles one call from the page.
     */
    public interface JsMessageHandler {
        void handle(Object data, JsCallback callback);
    }

    /**
     * Answers one call from the page; a call made without a page callback ignores the answer.
     */
    public interface JsCallback {
        void onCallback(Object data);
    }

    private final WebView webView;
    private final Map<String, JsMessageHandler> handlers = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public JsBridgeClient(WebView webView) {
        this.webView = webView;
    }

    /**
     * Turns on JavaScript and exposes the native side to the page. Calling it again is harmless.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void initBridge() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new NativeSide(), NATIVE_NAME);
    }

    public void registerHandler(String name, JsMessageHandler handler) {
        handlers.put(name, handler);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(BRIDGE_SCRIPT);
    }

    /**
     * Runs the named handler on the main thread. A name with no handler is dropped.
     */
    void dispatch(final String name, final String data, final String callbackId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                JsMessageHandler handler = handlers.get(name);
                if (handler == null) {
                    return;
                }
                handler.handle(data, new JsCallback() {
                    @Override
                    public void onCallback(Object result) {
                        if (callbackId == null || callbackId.isEmpty()) {
                            return;
                        }
                        String text = JSONObject.quote(result == null ? "" : result.toString());
                        webView.loadUrl("javascript:window.JsBridge&&window.JsBridge._onCallback("
                                + JSONObject.quote(callbackId) + "," + text + ")");
                    }
                });
            }
        });
    }

    private class NativeSide {
        @JavascriptInterface
        public void send(String name, String data, String callbackId) {
            dispatch(name, data, callbackId);
        }
    }
}
