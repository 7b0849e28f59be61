/*
 * Shows one points-exchange item and lets the user redeem it with a payment password. initData
 * sizes the banner, sets up the quantity counter and the exchange button, then asks the presenter
 * for the details of the injected goodsId. showPointsGoodsOrder stores the returned entity and
 * fills in the name, price, HTML details and banner. An exchange tap needs a logged-in user, a set
 * payment password and loaded details. It then opens a password dialog whose custom keyboard
 * mirrors digits into tvPaymentPassword, and submit sends goodsId, that text and the price to the
 * presenter.
 */
package com.fendaria.component.ui.mine.pointsorder;

import android.app.Dialog;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.presenter4.PointsGoodsOrderPresenter;
import com.fendaria.contract.PointsGoodsOrderView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.banner.GoodBannerHolder;
import com.fendaria.component.widget.CartCountButton;
import com.fendaria.component.widget.PasswordEditText;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.banner.MZBannerView;
import com.fendaria.component.widget.web.GoodsDetailsWebView;
import com.fendaria.model.user.UserSession;
import com.fendaria.model.entity.PointsGoodsOrderEntity;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.ScreenUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/pointsorder/PointsGoodsOrderActivity")
public class PointsGoodsOrderActivity extends BaseActivity<PointsGoodsOrderPresenter, PointsGoodsOrderView> implements PointsGoodsOrderView {


    @BindView(R.id.banner_goods)
    MZBannerView bannerGoods;
    @BindView(R.id.ll_banner)
    LinearLayout llBanner;
    @BindView(R.id.tv_spokesman_name)
    TextView tvSpokesmanName;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_count_down)
    CartCountButton tvCountDown;

    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.ll_web_goods_details)
    LinearLayout llWebGoodsDetails;
    @BindView(R.id.ll_goods_details)
    LinearLayout llGoodsDetails;

    @BindView(R.id.tv_now_change)
    TextView tvNowChange;
    @BindView(R.id.tv_payment_password)
    TextView tvPaymentPassword;
    @Autowired(name = "goodsId")
    String goodsId;

    private GoodsDetailsWebView detailsWebView;
    /**
     * Null until showPointsGoodsOrder runs; an exchange tap does nothing while it is null.
     */
    private PointsGoodsOrderEntity goodsEntity;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_points_goods_order);
        setTitleText("立即兑换");
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        // Banner height is three fifths of the screen width in integer maths; for example, a width
        // of 1080 gives 1080 * 3 / 5 = 648.
        int width = ScreenUtil.getScreenWidth(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, width * 3 / 5);
        llBanner.setLayoutParams(params);

        // Quantity runs from 1 up to Integer.MAX_VALUE and starts at 1; the listener writes each
        // new number back into the counter.
        tvCountDown.setMaxValue(Integer.MAX_VALUE);
        tvCountDown.setMinValue(1);
        tvCountDown.setValue(1);
        tvCountDown.setOnNumberChangerListener(new CartCountButton.OnNumberChangeListener() {
            @Override
            public void OnNumberChanger(int num) {
                tvCountDown.setValue(num);
            }
        });

        bindExchangeClick();

        // The first load goes through onRetry, so the initial request and a retry use the same
        // call.
        onRetry();
    }

    @Override
    public void onRetry() {
        // 请求详情
        presenter.detailsdh(goodsId);
    }

    private void bindExchangeClick() {
        // throttleFirst lets one tap through and ignores further taps for one second, so a double
        // tap opens one dialog.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(tvNowChange)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(this::onExchangeClick));
    }

    private void onExchangeClick(Object evt) throws Exception {
        if (!ActivityStartUtils.isLoginActivity(this)) {
            return;
        }
        // TextUtils.isEmpty is true for null or empty text, so a user with no payment password is
        // offered the password-setting route, with type 1, instead of the exchange.
        if (TextUtils.isEmpty(UserSession.getUser().pay_password)) {
            DialogHelper.showConfirmCancelDialog(this,
                    "密码提示",
                    "您还没有设置交易密码，请设置交易密码。",
                    "设置", "取消", new DialogHelper.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            ARouter.getInstance().build("/account/SetPassWordActivity")
                                    .withInt("type", 1)
                                    .navigation();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else if (goodsEntity != null) {
            // The prompt quotes goodsEntity.marketprice as the points that will be deducted.
            DialogHelper.showPasswordDialog(this, "您确定兑换该商品吗?\n兑换后,将会扣除您" + goodsEntity.marketprice + "消费积分", new DialogHelper.PasswordListener() {
                @Override
                public void onPasswordFieldClick(PasswordEditText passwordEditText) {
                    showPasswordKeyboard(passwordEditText);
                }

                @Override
                public void onSubmit() {
                    // The password is read from tvPaymentPassword, which the keyboard dialog keeps
                    // equal to the password field's text.
                    presenter.getForGoods(goodsId, tvPaymentPassword.getText().toString(),goodsEntity.marketprice);
                }
            });
        }
    }

    /**
     * Holds the most recent keyboard dialog; each call to showPasswordKeyboard replaces it.
     */
    private Dialog passwordDialog;

    /**
     * Each key edits the password field first, then copies its whole text into tvPaymentPassword,
     * so that view always matches the field.
     */
    private void showPasswordKeyboard(PasswordEditText passwordEditText) {
        passwordDialog = DialogHelper.showKeyboardDialog(this, new DialogHelper.KeyboardListener() {
            @Override
            public void onDigitKey(String digit) {
                passwordEditText.addDigit(digit);
                tvPaymentPassword.setText(passwordEditText.getText());
            }

            @Override
            public void onDeleteKey() {
                passwordEditText.deleteDigit();
                tvPaymentPassword.setText(passwordEditText.getText());
            }
        });
    }

    @Override
    protected Class getPresenterClass() {
        return PointsGoodsOrderPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PointsGoodsOrderView.class;
    }


    @Override
    public void showPointsGoodsOrder(PointsGoodsOrderEntity goodsEntity) {
        this.goodsEntity = goodsEntity;
        tvGoodsName.setText(goodsEntity.title);
        tvGoodsPrice.setText(String.format("%s消耗积分", goodsEntity.marketprice));

        // Empty or null HTML hides the details section, and no web view is created.
        if (TextUtils.isEmpty(goodsEntity.content)) {
            llGoodsDetails.setVisibility(View.GONE);
        } else {
            llGoodsDetails.setVisibility(View.VISIBLE);
            detailsWebView = new GoodsDetailsWebView(this);
            detailsWebView.loadHtml(goodsEntity.content);
            detailsWebView.setOnContentSizeChangedListener(new GoodsDetailsWebView.ContentSizeListener() {
                @Override
                public void onContentSizeChanged(int width, int height) {
                    // The reported content height is applied to both the web view and its
                    // container, so the container grows to fit the full rendered page.
                    detailsWebView.getLayoutParams().height = height;
                    detailsWebView.requestLayout();

                    ViewGroup.LayoutParams params = llWebGoodsDetails.getLayoutParams();
                    params.height = height;
                    llWebGoodsDetails.requestLayout();
                }
            });
            llWebGoodsDetails.addView(detailsWebView);
        }

        bindBanner(goodsEntity.thumbUrl);
    }

    @Override
    public void openPointsOrders() {
        // Opens the points order list with orderType 1.
        ARouter.getInstance().build("/mine/pointsorder/MyPointsOrderActivity")
                .withInt("orderType", 1)
                .navigation();
    }

    /**
     * A null or empty list hides the banner; one image turns looping off, and two or more turn it
     * on.
     */
    private void bindBanner(List<String> beans) {
        if (beans == null || beans.size() == 0) {
            llBanner.setVisibility(View.GONE);
        } else {
            llBanner.setVisibility(View.VISIBLE);

            if (beans.size() <= 1) {
                bannerGoods.setCanLoop(false);
            } else {
                bannerGoods.setCanLoop(true);
            }
            bannerGoods.setIndicatorVisible(true);
            bannerGoods.setClickable(true);

            bannerGoods.setIndicatorRes(R.drawable.indicator_normal_white, R.drawable.indicator_selected_red);
            bannerGoods.setBackgroundResource(R.color.transparent);
            // 设置banner点击事件
            bannerGoods.setBannerPageClickListener((v, position) -> onBannerClick(v, position));
            // 设置数据
            bannerGoods.setPages(beans, () -> createBannerHolder());
            bannerGoods.start();
        }
    }

    private static void onBannerClick(View v, int position) {

    }


    /**
     * Factory passed to setPages; it returns a new holder on each call.
     */
    private static GoodBannerHolder createBannerHolder() {
        return new GoodBannerHolder();
    }

}
