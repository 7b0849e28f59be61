/*
 * Loads a fixed web page with JavaScript enabled into the WebView of the specifications tab.
 * onCreateView inflates the layout, starts the load, marks the view as created and then calls
 * loadData.
 */
package com.fendaria.component.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendaria.R;

public class TabSpecificationsFragment extends LazyFragment {

    private View rootView;
    private WebView webView;

    private boolean isViewCreated;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.tab_details_specifications,container,false);

        initWebView();
        // Set after initWebView, so the flag means the WebView is found and loading.
        isViewCreated = true;

        loadData();
        return rootView;
    }

    private void initWebView() {
        webView = rootView.findViewById(R.id.web_view_specifications);
        webView.getSettings().setJavaScriptEnabled(true);
        // With this client set, followed links stay in this WebView instead of opening a browser
        // app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("http://www.baidu.com");
    }

    @Override
    protected void loadData() {
        if (isViewCreated && userVisible && isViewCreated && userVisible){

        }
    }


}
