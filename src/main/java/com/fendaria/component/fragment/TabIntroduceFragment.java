/*
 * Shows an introduction in a WebView, either from an HTML fragment passed as "content" or by
 * loading the page at "url" when content is empty. onCreateView inflates the layout, reads both
 * arguments, configures and loads the WebView, and only then marks the view as created and calls
 * loadData.
 */
package com.fendaria.component.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaria.R;

public class TabIntroduceFragment extends LazyFragment {

    private View rootView;
    private WebView webView;
    private String content = "";
    private String url = "";
    private boolean isViewCreated;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.tab_details_introduce,container,false);
        // Both values come from getArguments(), which must be set. A null content counts as empty
        // for TextUtils.isEmpty, so the url branch is taken.
        content = getArguments().getString("content");
        url = getArguments().getString("url");
        initWebView();
        isViewCreated = true;
        loadData();
        return rootView;
    }

    private void initWebView() {
        webView = rootView.findViewById(R.id.web_view_introduce);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//设置JS可用状态
        settings.setBuiltInZoomControls(true);//设置WebView有缩放按钮
        settings.setDisplayZoomControls(false);//不显示缩放按钮
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        settings.setLoadsImagesAutomatically(true);
        settings.setBlockNetworkImage(false);
        // Caching is off, so each load goes to the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //是否缓存
        settings.setAppCacheEnabled(false);


        // setMixedContentMode exists only from API 21. Compatibility mode lets a secure page load
        // some insecure subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // In the url branch this client is replaced just below, while in the content branch it
        // stays.
        webView.setWebViewClient(new WebViewClient());
        if(TextUtils.isEmpty(content)){
            webView.loadUrl(url);
            // Loading the url and returning true keeps followed links inside this WebView instead
            // of handing them to another app.
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
        }else
            webView.loadDataWithBaseURL(null, wrapContent(content), "text/html","utf-8",null);

    }

    /**
     * Example: content "<p>hi</p>" becomes a full document with a device-width viewport and a
     * style that caps each img at 100% width, so wide images shrink to fit the screen.
     */
    private String wrapContent(String content){
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto!important;}</style></head><body>" + content + "</body></html>";
    }


    @Override
    protected void loadData() {
        if (isViewCreated && userVisible && isViewCreated && userVisible){
        }
    }

}
