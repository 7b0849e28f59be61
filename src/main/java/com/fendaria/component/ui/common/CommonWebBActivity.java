package com.fendaria.component.ui.common;

import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;

/**
 * A page with a title and a content that is either a web address or HTML text: agreements,
 * privacy policy, rules, brand and endorser introductions, and scanned codes. Callers pass the
 * extras "title" and "content".
 */
@Route(path = "/common/CommonWebBActivity")
public class CommonWebBActivity extends BaseActivity {

    @BindView(R.id.common_content)
    WebView mWebView;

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
        setContentLayout(R.layout.activity_common_web_b);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        setTitleText(title == null ? "" : title);

        mWebView.getSettings().setDefaultTextEncodingName("utf-8");
        // Links open inside this page instead of leaving the app for a browser.
        mWebView.setWebViewClient(new WebViewClient());
        loadContent(mWebView, getIntent().getStringExtra("content"));
    }

    /**
     * An http(s) address is loaded as a page; any other text is shown as HTML.
     */
    public static void loadContent(WebView webView, String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        String trimmed = content.trim();
        if (trimmed.startsWith("http://") || trimmed.startsWith("https://")) {
            webView.loadUrl(trimmed);
        } else {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
