package com.fendaria.component.ui.common;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 * A web page opened from a banner or a typed entry: the extra "title" goes to the title bar and
 * "url" is loaded, with a thin progress bar on top while it loads.
 */
@Route(path = "/common/CommonWebActivity")
public class CommonWebActivity extends BaseActivity {

    @BindView(R.id.common_content)
    WebView mWebView;

    @BindView(R.id.common_top_progress)
    ProgressBar mTopProgressBar;

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected Class getModelClass() {
        return null;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_common_web);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        setTitleText(title == null ? "" : title);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                showProgress(mTopProgressBar, newProgress);
            }
        });
        CommonWebBActivity.loadContent(mWebView, getIntent().getStringExtra("url"));
    }

    /**
     * The bar shows while the page loads and hides once it reaches 100.
     */
    public static void showProgress(ProgressBar bar, int progress) {
        if (bar == null) {
            return;
        }
        bar.setProgress(progress);
        bar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
