/*
 * Reads msgId, asks MessageDetailPresenter for the message on creation and on each retry, and
 * loads the returned HTML into the shared web layout, whose top bar follows the page's loading
 * progress. The WebView is destroyed together with the activity.
 */
package com.fendaria.component.ui.mine.message;

import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.ui.common.CommonWebActivity;
import com.fendaria.contract.message.MessageSendView;
import com.fendaria.presenter.message.MessageDetailPresenter;

/**
 * One message from the message centre or a push: the extra "msgId" is loaded through
 * MessageDetailPresenter and its HTML content is shown.
 */
@Route(path = "/mine/MessageDetailActivity")
public class MessageDetailActivity extends BaseActivity<MessageDetailPresenter, MessageSendView>
        implements MessageSendView {

    @BindView(R.id.common_content)
    WebView mWebView;

    @BindView(R.id.common_top_progress)
    ProgressBar mTopProgressBar;

    String msgId;

    @Override
    protected Class getPresenterClass() {
        return MessageDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return MessageSendView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_common_web);
        // Binds mWebView and mTopProgressBar, so it has to come after setContentLayout has put
        // those views in place.
        ButterKnife.bind(this);
        setTitleText("消息详情");
        msgId = getIntent().getStringExtra("msgId");

        // With a WebViewClient set, links tapped inside the message open in this WebView instead
        // of leaving for a browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                CommonWebActivity.showProgress(mTopProgressBar, newProgress);
            }
        });
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadMessageDetail(msgId);
    }

    @Override
    public void showMessageContent(String result) {
        // A null base URL gives the HTML no origin, so relative links and images in it do not
        // resolve; null content shows an empty page.
        mWebView.loadDataWithBaseURL(null, result == null ? "" : result, "text/html", "utf-8", null);
    }

    @Override
    protected void onDestroy() {
        // Guards the case where the view was never bound.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
