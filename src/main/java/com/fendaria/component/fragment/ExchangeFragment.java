/*
 * Hosts a web page inside a fragment and switches between that page and a login prompt. initView
 * binds the views, registers with EventBus and configures the WebView, then initData asks
 * ExchangePresenter for the page. The presenter answers through showExchangePage with a URL to
 * load, or through showNotLoggedIn to show the prompt. A UserHolder event with a null user also
 * shows the prompt, while one carrying a user hides it and requests the page again. Events arrive
 * only between registration in initView and unregistration in onDestroy.
 */
package com.fendaria.component.fragment;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fendaria.R;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.contract.shop.KeywordView;
import com.fendaria.presenter3.ExchangePresenter;
import com.fendaria.utils.ScreenUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the exchange page in a WebView and swaps to a login prompt when the presenter calls
 * showNotLoggedIn.
 */
public class ExchangeFragment extends BaseFragment<ExchangePresenter, KeywordView> implements KeywordView {
    /**
     * Returns a new fragment with no arguments; nothing is loaded until initView and initData run.
     */
    public static BaseFragment loadDataIfNeeded() {
        BaseFragment fragment = new ExchangeFragment();
        return fragment;
    }

    @BindView(R.id.empty_iv)
    ImageView emptyIv;
    @BindView(R.id.empty_tv)
    TextView emptyTv;
    @BindView(R.id.empty_btn)
    TextView emptyBtn;
    @BindView(R.id.view_empty)
    LinearLayout viewEmpty;
    @BindView(R.id.fragment_status_bar)
    View fragmentStatusBar;
    @BindView(R.id.web_view)
    WebView webView;
    /**
     * Zero until initView first runs, then a 25dp height converted to pixels; the zero check keeps
     * that value if initView runs again on the same instance.
     */
    private int statusBarHeight;


    @Override
    protected void initView() {
        // Binding has to come before every use of the annotated view fields below, which are null
        // until then.
        ButterKnife.bind(this, contentView);
        // Matched by the unregister call in onDestroy; loginStatusChange is called only while this
        // registration is active.
        EventBus.getDefault().register(this);
        // The web view starts out visible, and showNotLoggedIn or a logged-out event reverses this.
        viewEmpty.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        WebSettings webSettings = webView.getSettings();
        //5.是否支持js
        webSettings.setJavaScriptEnabled(true);
        //6.设置缩放控制
        webSettings.setBuiltInZoomControls(true);
        // Pinch zoom stays enabled through setBuiltInZoomControls, but the on-screen zoom buttons
        // are hidden.
        webSettings.setDisplayZoomControls(false);
        //7.支持viewport宽度
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        //8.图片适应
        webSettings.setLoadWithOverviewMode(true);
        //9.是否支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //10.5.支持自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //13.其他操作
        //设置网络图片是否显示
        webSettings.setBlockNetworkImage(false);
        //不使用缓存，只从网络加载
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //设置是否允许webview使用缓存
        webSettings.setAppCacheEnabled(false);
        //5.0以上禁止加载http和https混合的页面(5.0以下默认允许，5.0+默认禁止)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        if (statusBarHeight == 0) {
            statusBarHeight = ScreenUtil.dip2px(getContext(), 25);
        }
        // New LayoutParams replace whatever height the layout file gave the spacer, so it always
        // matches statusBarHeight.
        fragmentStatusBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, statusBarHeight));
    }

    @Override
    protected void initData() {

        // The page URL comes back through showExchangePage.
        presenter.getExchangePage();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange;
    }

    @Override
    protected Class getPresenterClass() {
        return ExchangePresenter.class;
    }

    /**
     * Returns KeywordView, the same interface this fragment implements and hands to BaseFragment
     * as its view type.
     */
    @Override
    protected Class getModelClass() {
        return KeywordView.class;
    }

    @Override
    public void showNotLoggedIn() {
        // The WebView is only hidden, so a page loaded earlier stays in it and reappears when a
        // logged-in event makes it visible again.
        viewEmpty.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        Glide.with(getActivity()).load(R.mipmap.ic_logo).into(emptyIv);
        emptyTv.setText("您还没登录,请去登录。");
        emptyBtn.setText("去登录");
    }

    @Override
    public void showExchangePage(String keywordList) {
        // The argument is used as the URL to load. Visibility is not changed here, so after
        // showNotLoggedIn the page loads but stays hidden.
        webView.loadUrl(keywordList);
    }

    @OnClick({R.id.empty_btn})
    public void onClick(View view) {
        if (view.getId() == R.id.empty_btn) {
            // Passing the activity to navigation lets the open and out animations apply to the
            // login screen transition.
            ARouter.getInstance().build("/account/LoginOnlyActivity").withTransition(R.anim.activity_open, R.anim.activity_out)
                    .navigation(getActivity());
        }
    }

    @Subscribe
    public void loginStatusChange(ComponentBeans.UserHolder holder) {
        // A null user means the session ended, so the same prompt as a presenter-reported logout
        // is shown.
        if (holder.user == null) {
            showNotLoggedIn();
        } else {
            viewEmpty.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            // After a login the page is requested again instead of reusing whatever the hidden
            // WebView holds.
            presenter.getExchangePage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops further login events from reaching views that
        // are being torn down.
        EventBus.getDefault().unregister(this);
    }
}
