/*
 * Shows a fixed https page in a Butter Knife-bound WebView, with no presenter or model class.
 * initView binds the view, applies the web settings, starts the load and installs a client that
 * keeps followed links inside the WebView. initData is empty, so all loading happens in initView.
 */
package com.fendaria.component.fragment;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendaria.R;
import com.fendaria.common.base.BaseFragment;

public class TransactionFragment extends BaseFragment {

    @BindView(R.id.web_view_introduce)
    WebView webView;

    @Override
    protected void initView() {
        // Binding has to come first, because webView is null until ButterKnife fills it from
        // contentView.
        ButterKnife.bind(this, contentView);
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
        // Caching is off, so each visit fetches the page from the network.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //是否缓存
        settings.setAppCacheEnabled(false);


        // From API 21 on, never-allow mode blocks http subresources on this https page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new WebViewClient());

            webView.loadUrl("https://emdatah5.eastmoney.com/dc/zjlx/index");
        // This client replaces the one set above. It loads each followed link in this same WebView
        // and returns true so that no other app takes over.
        webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });
    }


    @Override
    protected int getLayoutId() {
        // Reuses the introduction tab's layout, which holds the web_view_introduce id that the
        // binding looks up.
        return R.layout.tab_details_introduce;
    }

    @Override
    protected void initData() {
    }





    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }


}
