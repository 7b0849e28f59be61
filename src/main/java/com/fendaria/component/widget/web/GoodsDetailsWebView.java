/*
 * A WebView that shows product details in one of two modes and reports content height through
 * ContentSizeListener. In mode 0 it exposes itself to page scripts as "App" and calls App.resize
 * when resources load and when a page starts or finishes. resize then reports the larger of the
 * page height and a screen-based minimum. In any other mode it uses a JsBridgeClient whose
 * "DQC_getPageHeight" handler reports the height the page sends. Touches are ignored unless
 * setClickAble(true) has been called.
 */
package com.fendaria.component.widget.web;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaria.R;
import com.fendaria.utils.ScreenUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsDetailsWebView extends WebView {
    /**
     * Selects the setup in initWebView. Every constructor except the one taking a mode leaves it
     * at 0.
     */
    private int viewMode = 0;
    Context context;
    private JsBridgeClient bridgeClient;
    private PageFinishedListener pageFinishedListener;
    private ContentSizeListener contentSizeListener;
    /**
     * False by default, so the view takes no touch input until setClickAble(true) is called.
     */
    private boolean clickEnabled;

    public GoodsDetailsWebView(Context context) {
        super(context);
        this.context = context;
        initWebView();
    }

    /**
     * viewMode is assigned before initWebView, because initWebView chooses the setup from it.
     */
    public GoodsDetailsWebView(Context context, int mode) {
        super(context);
        viewMode = mode;
        this.context = context;
        initWebView();
    }

    public GoodsDetailsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initWebView();
    }

    public GoodsDetailsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initWebView();
    }

    public PageFinishedListener getOnPageFinishedListener() {
        return pageFinishedListener;
    }

    public void setOnPageFinishedListener(PageFinishedListener listener) {
        this.pageFinishedListener = listener;
    }

    public ContentSizeListener getOnContentSizeChangedListener() {
        return contentSizeListener;
    }

    public void setOnContentSizeChangedListener(ContentSizeListener listener) {
        this.contentSizeListener = listener;
    }

    /**
     * Called from page script through the "App" interface. These calls arrive off the UI thread,
     * so the height is worked out and reported inside post.
     */
    @JavascriptInterface
    public void resize(final float contentHeight) {
        post(new Runnable() {
            @Override
            public void run() {
                Log.e("--------", "resize" + contentHeight);
                // The page's CSS height is converted to pixels with density and never drops below
                // the screen height minus three dimension values. Example: 500 × 3 = 1500 against
                // a minimum of 1700 reports 1700.
                int height = Math.max((int) (contentHeight * getResources().getDisplayMetrics().density),
                        ScreenUtil.getScreenHeightPix(context) - (int)context.getResources().getDimension(R.dimen.mar_pad_len_136px)
                                - (int)context.getResources().getDimension(R.dimen.mar_pad_len_100px)
                                - (int)context.getResources().getDimension(R.dimen.mar_pad_len_80px));
                if (contentSizeListener != null) {
                    contentSizeListener.onContentSizeChanged(getWidth(), height);
                }
            }
        });
    }

    /**
     * For mode 0, JavaScript is enabled and this object is added as "App" before any page loads,
     * so the injected resize calls can reach it.
     */
    private void initWebView() {
        if (viewMode == 0) {
            setWebChromeClient(new WebChromeClient() {
            });
            setWebViewClient(new WebViewClient() {
                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    // Measured on every resource load, so the reported height follows the page as
                    // images arrive.
                    loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    Log.d("onPageStarted", "url=" + url);
                    loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Log.d("--------onPageFinished", "url=" + url);
                    loadUrl("javascript:App.resize(document.body.getBoundingClientRect().height)");
                    Log.d("--------onPageFinished", "height=" + getContentHeight() * getScaleY());
                }
            });
            getSettings().setDefaultTextEncodingName("utf-8");
            if (Build.VERSION.SDK_INT >= 19) {
                getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } else {
                getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
            }
            getSettings().setJavaScriptEnabled(true);
            addJavascriptInterface(this, "App");
            getSettings().setUseWideViewPort(true);
            getSettings().setLoadWithOverviewMode(true);
            if (Build.VERSION.SDK_INT >= 21) {
                getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
        } else  {
            initPlainWebView();
        }
    }

    /**
     * The user agent is read once and set once, so the prefix appears only once.
     */
    private void initPlainWebView() {
        getSettings().setTextZoom(100);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        String ua = getUserAgentString();
        getSettings().setUserAgentString(ua);
        bridgeClient = new PageHeightBridge(this);
        bridgeClient.initBridge();
        setWebViewClient(bridgeClient);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of web contents is turned on only when the app's FLAG_DEBUGGABLE
            // flag is set.
            setWebContentsDebuggingEnabled((getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @NonNull
    private String getUserAgentString() {
        // Adds a fixed prefix in front of the default user agent string.
        return "android:exampleShopC1.0.0" + getSettings().getUserAgentString();
    }

    /**
     * Null or empty content gives an empty body. The viewport blocks zooming, and the style
     * removes margins and limits images to the page width.
     */
    private String buildHtml(String content) {
        String content1 = TextUtils.isEmpty(content) ? "" : content;
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no,minimum-scale=1.0,maximum-scale=1.0\"> <style>body{margin:0}img{display: block;max-width: 100%; text-align:center;height:auto;margin: 0;padding: 0; border:0;}p{ margin:0;}</style></head><body>" + content1 + "</body></html>";
    }

    public void loadHtml(String content) {
        loadDataWithBaseURL(null, buildHtml(content), "text/html", "utf-8", null);
    }

    public void setClickAble(boolean b){
        clickEnabled = b;
    }

    /**
     * Returns true while disabled, so the touch is consumed but never reaches WebView handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clickEnabled){
            return super.onTouchEvent(event);
        }else {
            return true;
        }
    }

    /**
     * optInt gives 0 when "pageHeight" is missing, so the listener receives 0 in that case. JSON
     * that fails to parse is only printed, and no size is reported.
     */
    class PageHeightBridge extends JsBridgeClient {
        public PageHeightBridge(WebView webView) {
            super(webView);
            initBridge();
            registerPageHeightHandler();
        }

        private void registerPageHeightHandler() {
            registerHandler("DQC_getPageHeight", new JsBridgeClient.JsMessageHandler() {
                @Override
                public void handle(Object data, JsBridgeClient.JsCallback callback) {
                    try {
                        // Converts the page's CSS height to pixels with display density, for
                        // example 800 × 2.75 = 2200.
                        int pageHeight = new JSONObject(data.toString()).optInt("pageHeight");
                        if (contentSizeListener != null) {
                            contentSizeListener.onContentSizeChanged(GoodsDetailsWebView.this.getWidth(), (int) (pageHeight * GoodsDetailsWebView.this.getResources().getDisplayMetrics().density));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    public interface ContentSizeListener {
        void onContentSizeChanged(int width, int height);
    }

    public interface PageFinishedListener {
    }
}
