/*
 * Runs the doctor-service checkout screen: it loads a price breakdown through PayPresenter, lets
 * the user turn a currency deduction on or off and pick Alipay or WeChat, then starts payment.
 * Requests go to the presenter (loadPre, openDikou, toPay), and the DoctorPurchaseView callbacks
 * here either render amounts or act on the created order. Each time a breakdown is rendered, the
 * deduction and refund amounts are written back into the presenter. WeChat results arrive later as
 * a LayoutFlagsHolder EventBus event, so its order number is kept in the presenter. Every success
 * path opens the result page, closes DoctorOneActivity and finishes this screen.
 */
package com.fendaria.component.ui.mine.doctor;

import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans.LayoutFlagsHolder;
import com.fendaria.component.pay.PayCallback;
import com.fendaria.component.pay.PayManager;
import com.fendaria.component.wechat.WeChatHelper;
import com.fendaria.component.widget.SwitchButton;
import com.fendaria.view.doctor.DoctorPurchaseView;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.VideoDoctorEntity;
import com.fendaria.presenter.consult.PayPresenter;
import com.fendaria.utils.ActivityTack;
import com.fendaria.utils.FixValues;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 购买医生服务
 */
@Route(path = "/mine/DoctorPurchaseActivity")
public class DoctorPurchaseActivity extends BaseActivity<PayPresenter, DoctorPurchaseView> implements DoctorPurchaseView {

    /* --------------------- View --------------------- */
    @BindView(R.id.charge_wx_cb)
    CheckBox mCbWx; //微信
    @BindView(R.id.charge_alipay_cb)
    CheckBox mCbAlipay; //支付宝
    @BindView(R.id.doctor_fill_button)
    TextView mSubmit; //支付
    @BindView(R.id.doctor_current_money)
    TextView mTvCurrentMoney; //当前余额
    @BindView(R.id.sb_doctor)
    SwitchButton mSButton; //是否抵扣
    @BindView(R.id.doctor_name)
    TextView mTvName;//商品名称
    @BindView(R.id.doctor_price)
    TextView mTvPrice; //商品价格
    @BindView(R.id.doctor_money)
    TextView mTvDiKouMoney; //抵扣金额
    @BindView(R.id.doctor_all_money)
    TextView mTvAllMoney; //全部金额
    @BindView(R.id.doctor_back_money)
    TextView mTvBackMoney; //返回金额
    @BindView(R.id.doctor_must_money)
    TextView mTvMustMoney; //需支付金额

    /* --------------------- Field --------------------- */
    int payType = 2; //支付方式

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_doctor_purchase);
        // The layout must be set before binding, because bind looks up every @BindView id in it.
        // bindListeners must come after binding, since it uses mSubmit and mSButton. onRetry is
        // last, so the first request goes out only once the views exist.
        ButterKnife.bind(this);
        setTitleText("支付");
        hideTitleLine();
        ARouter.getInstance().inject(this);
        bindListeners();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Sends the same first argument "1" that openDikou and toPay receive; initData also uses
        // this method as the screen's first load.
        presenter.loadPre("1");
    }

    @Override
    protected Class getPresenterClass() {
        return PayPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return DoctorPurchaseView.class;
    }

    private void bindListeners() {
        // throttleFirst lets the first tap in any two-second window start payment and drops the
        // rest, so a quick double tap sends only one toPay request.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(mSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClicked));

        // Every change of the switch asks the presenter for new amounts rather than computing them
        // on the client.
        mSButton.setOnCheckedChangeListener((button, isChecked) -> {
            onDikouChecked(button, isChecked);
        });
    }

    private void onSubmitClicked(Object o) throws Exception {
        startPay();
    }

    private void onDikouChecked(SwitchButton button, boolean isChecked) {
        if (isChecked) {
            //如果是勾选：返回抵扣金额
            presenter.openDikou("1", "1");
        } else {
            //如果是不勾选：返回原价
            presenter.openDikou("1", "0");
        }
    }

    @OnClick({R.id.charge_wx, R.id.charge_alipay})
    public void choosePayType(View view) {
        // Both checkboxes are set on every tap to keep them exclusive, and payType records the
        // winner for startPay.
        switch (view.getId()) {
            case R.id.charge_wx:
                mCbWx.setChecked(true);
                mCbAlipay.setChecked(false);
                payType = 2;
                break;
            case R.id.charge_alipay:
                mCbAlipay.setChecked(true);
                mCbWx.setChecked(false);
                payType = 1;
                break;
        }
    }

    @Override
    public void showPurchaseInfo(VideoDoctorEntity entity) {
        mTvCurrentMoney.setText("购物券余额" + FixValues.formatDouble2(entity.user_currency)); //余额
        // Unlike showPurchaseSummary, this also sets the title, price and whether the switch is
        // usable. It is enabled only when fixStr2(canuse_currency) equals "1"; any other result
        // disables it.
        if ("1".equalsIgnoreCase(FixValues.fixStr2(entity.canuse_currency))) { //判断是否可以使用
            mSButton.setEnabled(true);
        } else {
            mSButton.setEnabled(false);
        }

        mTvName.setText(entity.title); //商品名称
        mTvPrice.setText("￥" + FixValues.formatDouble2(entity.price)); //商品价格

        // The resource string is a format pattern: String.format inserts the two-decimal amount,
        // then Html.fromHtml renders any markup in it.
        String format1 = getResources().getString(R.string.doctor_all_money1);
        mTvAllMoney.setText(Html.fromHtml(String.format(format1, FixValues.formatDouble2(entity.amount)))); //合计金额

        mTvDiKouMoney.setText("￥" + FixValues.formatDouble2(entity.sale_currency)); //抵扣金额
        presenter.setDiKou(entity.sale_currency); //将抵扣金额信息存储起来

        String format2 = getResources().getString(R.string.doctor_back_huob);
        mTvBackMoney.setText(Html.fromHtml(String.format(format2, FixValues.formatDouble2(entity.refund_currency)))); //返回金额

        // Amount due is taken straight from entity.amount, the same value as the total line, with
        // no subtraction done here.
        mTvMustMoney.setText("￥" + FixValues.formatDouble2(entity.amount)); //需支付金额
        presenter.setBackMoney(entity.refund_currency); //将返回金额信息存储起来
    }

    @Override
    public void showPurchaseSummary(VideoDoctorEntity entity) {
        // Rewrites the balance, the amounts and the refund, but leaves the title, price and switch
        // state alone. The deduction is shown with a leading minus here, unlike in
        // showPurchaseInfo.
        mTvCurrentMoney.setText("购物券余额" + FixValues.formatDouble2(entity.user_currency)); //余额

        String format1 = getResources().getString(R.string.doctor_all_money1);
        mTvAllMoney.setText(Html.fromHtml(String.format(format1, FixValues.formatDouble2(entity.amount)))); //合计金额
        mTvMustMoney.setText("￥" + FixValues.formatDouble2(entity.amount)); //需支付金额

        mTvDiKouMoney.setText("-￥" + FixValues.formatDouble2(entity.sale_currency)); //抵扣金额
        String format2 = getResources().getString(R.string.doctor_back_huob);
        mTvBackMoney.setText(Html.fromHtml(String.format(format2, FixValues.formatDouble2(entity.refund_currency)))); //返回金额

        presenter.setDiKou(entity.sale_currency); //将抵扣金额信息存储起来
        presenter.setBackMoney(entity.refund_currency); //将返回金额信息存储起来
    }

    @Override
    public void toggleDeductSwitch() {
        if (mSButton.isChecked()) {
            mSButton.setChecked(false);
        } else {
            mSButton.setChecked(true);
        }
    }

    @Override
    public void onPayOrder(PayOrderNo payOrderNo, String type) {
        // If need_pay is false, nothing is charged and the flow goes straight to the result page.
        // Otherwise type picks WeChat ("21") or Alipay ("22"), and any other type does nothing.
        if (payOrderNo.need_pay) {
            if ("21".equalsIgnoreCase(type)) { //微信支付
                // WeChat reports its result later through LayoutFlagsHolder, so the order number is kept
                // here for finishLoadMore to open the result page.
                presenter.setOrderNo(payOrderNo.order.ordersn);//存储订单号
                WeChatHelper.getInstance().pay(
                        payOrderNo.payinfo.appid,
                        payOrderNo.payinfo.noncestr,
                        payOrderNo.payinfo.prepayid,
                        payOrderNo.payinfo.timestamp,
                        payOrderNo.payinfo.partnerid,
                        payOrderNo.payinfo.sign, "PAY_DOCTOR");
            } else if ("22".equalsIgnoreCase(type)) { //支付宝支付
                // Alipay answers through this callback, so on success the order number is read
                // directly from payOrderNo instead of from the presenter.
                PayManager.getInstance().pay(this, payOrderNo.payinfo.sn,
                        new PayCallback() {
                            @Override
                            public void onSuccess() { //支付成功
                                ARouter.getInstance()
                                        .build("/mine/DoctorPayResultActivity")
                                        .withString("orderno", payOrderNo.order.ordersn)
                                        .navigation();
                                ActivityTack.getInstanse().removeActivityByClass(DoctorOneActivity.class); //支付成功之后，关闭之前的页面
                                finish();
                            }

                            @Override
                            public void onFailure(String msg, int code) {
                                onPayCancelled();
                            }
                        });
            }
        } else {
            ARouter.getInstance()
                    .build("/mine/DoctorPayResultActivity")
                    .withString("orderno", payOrderNo.order.ordersn)
                    .navigation();
            ActivityTack.getInstanse().removeActivityByClass(DoctorOneActivity.class); //支付成功之后，关闭之前的页面
            finish();
        }
    }

    /**
     * The WeChat success exit, reached from payByWeChatSuccess. It reads the order number stored
     * by setOrderNo in onPayOrder, so it relies on the WeChat branch having run first.
     */
    void finishLoadMore() {
        ARouter.getInstance().build("/mine/DoctorPayResultActivity")
                .withString("orderno", presenter.getOrderNo())
                .navigation();
        ActivityTack.getInstanse().removeActivityByClass(DoctorOneActivity.class); //支付成功之后，关闭之前的页面
        finish();
    }

    @Override
    public void onPayCancelled() {
        showToast("您已取消支付或者支付失败");
    }

    private void startPay() {
        // Turns payType into the type code for toPay, which is the code onPayOrder branches on.
        // For example, 1 sends "22" and 2 sends "21"; any other value only shows a toast.
        if (payType == 1) { //支付宝支付
            presenter.toPay("1", "22");
        } else if (payType == 2) { //微信支付
            presenter.toPay("1", "21");
        } else {
            showToast("其他支付方式正在开发中...");
        }
    }

    /**
     * Only the doctor-payment results (LAYOUT_289 paid, LAYOUT_17 failed) are handled.
     */
    @Subscribe
    public void payByWeChatSuccess(LayoutFlagsHolder event) {
        if (event.getLayout() == LayoutFlagsHolder.LAYOUT_289) {
            finishLoadMore();
        } else if (event.getLayout() == LayoutFlagsHolder.LAYOUT_17) {
            onPayCancelled();
        }
    }
}
