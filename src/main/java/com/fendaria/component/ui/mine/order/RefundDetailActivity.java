/*
 * Shows one order item's refund figures and lets the user confirm a return request. initData binds
 * the views and injects the route extras, then calls onRetry, which asks RefundPresenter for the
 * refund amount of orderGoodsId. The presenter answers through showRefund, which fills the views,
 * renders the HTML description in a WebView and stores the amount back in the presenter with
 * setMoney. A throttled submit click sends the injected extras plus presenter.getMoney() to
 * presenter.apply. On success it opens the post-sale detail screen and closes the earlier refund
 * screens.
 */
package com.fendaria.component.ui.mine.order;

import android.annotation.SuppressLint;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.view.order2.RefundDetailView;
import com.fendaria.model.entity.RefundEntity;
import com.fendaria.order.presenter.RefundPresenter;
import com.fendaria.utils.ActivityTack;
import com.fendaria.utils.FixValues;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/order/RefundDetailActivity")
public class RefundDetailActivity
    extends BaseActivity<RefundPresenter, RefundDetailView> implements RefundDetailView {
  @BindView(R.id.refund_image)
  ImageView mIvLogo;
  @BindView(R.id.refund_title)
  TextView mTxtTitle;
  @BindView(R.id.refund_type)
  TextView mTxtType;
  @BindView(R.id.refund_price)
  TextView mTxtPrice;
  @BindView(R.id.order_goods_count)
  TextView mTxtCount;
  @BindView(R.id.refund_detail_price)
  TextView mTxtRefundPrice;
  @BindView(R.id.refund_detail_huob)
  TextView mTxtHuob;
  @BindView(R.id.refund_submit)
  TextView mTxtSubmit;
  @BindView(R.id.common_content)
  WebView mWebView;
  @Autowired(name = "reason")
  String refundReason; // 售后原因
  @Autowired(name = "type")
  String refundType; // 退款类型
  @Autowired(name = "rtype")
  String returnType;
  @Autowired(name = "orderId")
  String orderId; // 订单号
  @Autowired(name = "title")
  String goodsTitle; // 商品title
  @Autowired(name = "logo")
  String goodsLogo; // 商品log
  @Autowired(name = "spec")
  String goodsSpec; //商品规格
  @Autowired(name = "price")
  String goodsPrice; // 商品价格
  @Autowired(name = "total")
  String goodsTotal; // 商品数量
  @Autowired(name = "ordergoodsid")
  String orderGoodsId;
  @Autowired(name = "refundid")
  String refundId;
  @Autowired(name = "content")
  String refundContent; // 退货描述
  @Autowired(name = "compressImgPaths")
  ArrayList<String> compressImgPaths = new ArrayList<>();

  @Override
  protected void initData() {
    setContentLayout(R.layout.activity_refund_detail);
    ButterKnife.bind(this);
    setTitleText("退货");
    // Injection has to run before onRetry, because loadRefundMoney reads orderGoodsId, which would
    // still be null otherwise.
    ARouter.getInstance().inject(this);
    bindClicks();
    onRetry();
  }

  private void bindClicks() {
    // throttleFirst passes the first click and drops any further clicks in the next 2 seconds, so
    // a double tap sends one apply request.
    addDisposable(RxView.clicks(mTxtSubmit).throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(o -> onSubmitClick(o)));
  }

  /**
   * Submitting goes through finishLoadMore, which calls presenter.apply.
   */
  private void onSubmitClick(Object aVoid) throws Exception {
    finishLoadMore();
  }

  @Override
  public void onRetry() {
    // Also serves as retry; the refund amount arrives later in showRefund.
    presenter.loadRefundMoney(orderGoodsId);
  }

  @Override
  protected Class getPresenterClass() {
    return RefundPresenter.class;
  }

  @Override
  protected Class getModelClass() {
    return RefundDetailView.class;
  }

  /**
   * Every displayed value comes from the server's RefundEntity, not from the intent's goods
   * extras.
   */
  @Override
  public void showRefund(RefundEntity data) {
    mTxtTitle.setText(data.goods.title);
    mTxtType.setText(data.goods.optionname);
    mTxtCount.setText(FixValues.fixStr2(data.goods.total));
    // Price text is the yuan sign followed by data.goods.money unchanged, e.g. "￥59.00" for a
    // money value of "59.00".
    mTxtPrice.setText("￥" + data.goods.money);
    HImageLoader.displayImage(this, data.goods.thumb, mIvLogo);
    mTxtRefundPrice.setText("￥" + FixValues.formatDouble2(data.single_refundprice));
    mTxtHuob.setText(FixValues.formatDouble2(data.single_currency) + "购物券");
    loadContent(data.content);
    // The submit path reads this amount back with getMoney, so a submit that lands before this
    // callback sends whatever the presenter held until then.
    presenter.setMoney(data.single_refundprice);
  }

  @Override
  public void onResume() {
    super.onResume();
    // The null check matters because onDestroy sets mWebView to null. pauseTimers and resumeTimers
    // act on every WebView in the process, not only this one.
    if (mWebView != null) {
      mWebView.onResume();
      mWebView.resumeTimers();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    if (mWebView != null) {
      mWebView.onPause();
      mWebView.pauseTimers();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mWebView != null) {
      // Teardown order: the view is detached from its parent, blanked with about:blank, and has
      // its clients cleared so no callback reaches the finishing activity. Only then is it
      // destroyed and the field nulled.
      mWebView.clearHistory();
      ((ViewGroup) mWebView.getParent()).removeView(mWebView);
      mWebView.loadUrl("about:blank");
      mWebView.stopLoading();
      mWebView.setWebChromeClient(null);
      mWebView.setWebViewClient(null);
      mWebView.destroy();
      mWebView = null;
    }
  }

  /**
   * Wraps an HTML fragment in a minimal page whose viewport is the device width and whose images
   * are capped at 100% width. For example, "<p>a</p>" becomes
   * "<html><head>…</head><body><p>a</p></body></html>".
   */
  private String buildHtml(String html) {
    return "<html>" +
        "<head>" +
        "<meta name=\"viewport\" content=\"width=device-width, " +
        "initial-scale=1.0, user-scalable=no\"> " +
        "<style>" +
        "img{max-width: 100%; width:auto; height:auto!important;}" +
        "</style>" +
        "</head>" +
        "<body>" +
        html +
        "</body>" +
        "</html>";
  }

  /**
   * Settings and listeners are applied again on every showRefund call.
   */
  @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
  private void loadContent(String content) {
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setBuiltInZoomControls(true);
    settings.setDisplayZoomControls(false);
    settings.setUseWideViewPort(true);
    settings.setDomStorageEnabled(true);
    settings.setLoadWithOverviewMode(true);
    settings.setJavaScriptCanOpenWindowsAutomatically(true);
    settings.setLoadsImagesAutomatically(true);
    settings.setBlockNetworkImage(false);
    // LOAD_NO_CACHE makes every load fetch its resources again instead of reading the WebView
    // cache.
    settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    settings.setAppCacheEnabled(false);

    // setMixedContentMode exists only from API 21, hence the version guard.
    if (Build.VERSION.SDK_INT >= 21) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    // Color 0 is fully transparent, so the activity background shows through the page.
    mWebView.setBackgroundColor(0);
    // Null or empty content loads nothing, which leaves any earlier page in place.
    if (!TextUtils.isEmpty(content)) {
      mWebView.loadDataWithBaseURL(null, buildHtml(content), "text/html", "utf-8", null);
    }

    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // http and https links open inside this same WebView. Any other scheme returns false, so
        // the WebView handles it itself.
        if (url.startsWith("http://") || url.startsWith("https://")) {
          view.loadUrl(url);
          return true;
        }
        return false;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // A certificate error always cancels the load instead of proceeding.
        handler.cancel();
      }
    });

    mWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
      }
    });

    mWebView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down is handled. Back moves through the WebView's own history first, and once
        // there is none the event falls through to the activity.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
          if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
          }
        }
        return false;
      }
    });

    // Long clicks are consumed, so the WebView shows no selection or context menu.
    mWebView.setOnLongClickListener(v -> true);
  }

  /**
   * compressImgPaths is the routed list, or the empty initial list when no serialization service
   * was available at injection.
   */
  private void finishLoadMore() {
    // Sends the intent extras together with the amount captured in showRefund.
    presenter.apply(orderId, orderGoodsId,
        refundType, refundReason, refundContent, "1", compressImgPaths, presenter.getMoney());
  }

  @Override
  public void onSubmitSuccess(String id) {
    // orderGoodsId is passed as "id", and the refund id returned by the server is passed as
    // "refundid".
    ARouter.getInstance().build("/mine/PostSaleDetailActivity")
        .withString("id", orderGoodsId)
        .withString("refundid", id)
        .navigation();
    // ActivityTack is asked to remove both earlier refund screens before this one finishes,
    // leaving the detail screen opened just above.
    ActivityTack.getInstanse().removeActivityByClass(ApplyRefundActivity.class);
    ActivityTack.getInstanse().removeActivityByClass(RefundActivity.class);
    this.finish();
  }
}
