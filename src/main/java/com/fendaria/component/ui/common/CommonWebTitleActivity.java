package com.fendaria.component.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.CommonWebView;

/**
 * An announcement: its title, author and time above its HTML content. NoticeActivity and
 * OldHomeFragment start it with the extras "title", "author", "createtime" and "content". The
 * page has its own title row, so the shared title bar is hidden.
 */
public class CommonWebTitleActivity extends BaseActivity {

    @BindView(R.id.common_content)
    WebView mWebView;

    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;

    @BindView(R.id.tv_author)
    TextView tvAuthor;

    @BindView(R.id.tv_createtime)
    TextView tvCreatetime;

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
        setContentLayout(R.layout.activity_common_web_title);
        ButterKnife.bind(this);
        setTitleBarVisible(false);

        tvBaseTitle.setText(extra("title"));
        tvAuthor.setText(extra("author"));
        tvCreatetime.setText(extra("createtime"));

        mWebView.setWebViewClient(new WebViewClient());
        // The layout holds a CommonWebView, which fits the HTML to the screen width.
        ((CommonWebView) mWebView).loadHtml(extra("content"));
    }

    private String extra(String key) {
        String value = getIntent().getStringExtra(key);
        return value == null ? "" : value;
    }

    @OnClick(R.id.iv_base_back)
    void onClick(View view) {
        if (view.getId() == R.id.iv_base_back) {
            finish();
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
