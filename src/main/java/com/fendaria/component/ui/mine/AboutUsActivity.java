package com.fendaria.component.ui.mine;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.ui.common.CommonWebBActivity;
import com.fendaria.contract.PasswordView;
import com.fendaria.presenter4.AboutUsPresenter;

/**
 * "关于我们" from the settings: AboutUsPresenter loads a title and a content (HTML or a web
 * address), shown in the title bar and a web view.
 */
@Route(path = "/mine/AboutUsActivity")
public class AboutUsActivity extends BaseActivity<AboutUsPresenter, PasswordView> implements PasswordView {

    WebView mWebView;

    @Override
    protected Class getPresenterClass() {
        return AboutUsPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PasswordView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_common_web_b);
        setTitleText("关于我们");
        mWebView = (WebView) contentView.findViewById(R.id.common_content);
        mWebView.setWebViewClient(new WebViewClient());
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.getContent();
    }

    /**
     * Called when the request ends without content; the status view already tells the user.
     */
    @Override
    public void finishPassword() {
    }

    /**
     * AboutUsPresenter passes the page's title first and its content second.
     */
    @Override
    public void showAboutUs(String title, String content) {
        if (title != null) {
            setTitleText(title);
        }
        CommonWebBActivity.loadContent(mWebView, content);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
