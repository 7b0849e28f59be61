/*
 * Lets the user pick a payment type for an order and then carries out the payment. initData binds
 * views, reads the extras and throttles the submit button, then asks PayPresenter for the pay
 * types for paymentMark; showPayTypes fills the list and preselects the first entry. Submitting
 * sends orderId, the selected type and addressId down the credit path when paymentMark is "credit"
 * and the normal path otherwise. The PayView callbacks showPayOrder and showCreditPayOrder then
 * start Alipay through PayManager, WeChat through WeChatHelper, or a card dialog. Alipay outcomes
 * arrive through PayCallback and WeChat outcomes through the payByWeChatSuccess event handler, and
 * both lead to a result screen before this one finishes.
 */
package com.fendaria.component.ui.mine.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.ChoosePayTypeAdapter;
import com.fendaria.component.beans.ComponentBeans.LayoutFlagsHolder;
import com.fendaria.component.pay.PayCallback;
import com.fendaria.component.pay.PayManager;
import com.fendaria.component.wechat.WeChatHelper;
import com.fendaria.component.ui.good.integral.IntegralMallOrderActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.model.entity.ChoosePayTypeEntity;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.PayOrderNoCredit;
import com.fendaria.presenter.order.PayPresenter;
import com.fendaria.utils.ActivityTack;
import com.fendaria.view.order.PayView;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/mine/ChoosePayTypeActivity")
public class ChoosePayTypeActivity extends BaseActivity<PayPresenter, PayView> implements PayView {

    @BindView(R.id.charge_wx_cb)
    CheckBox mCbWx;
    @BindView(R.id.charge_alipay_cb)
    CheckBox mCbAlipay;
    @BindView(R.id.charge_pay_cb)
    CheckBox mCbPay;
    @BindView(R.id.choose_to_pay)
    TextView mSubmit;


    @BindView(R.id.rv_data)
    RecyclerView rvData;

    ChoosePayTypeAdapter adapter;
    /**
     * The pay type submitPayment uses. showPayTypes sets it to the first entry, and each row tap
     * replaces it. It stays null until a non-empty list arrives, and submitting does nothing while
     * it is null.
     */
    ChoosePayTypeEntity.ListBean selectedItem;

    @Autowired(name = "orderId")
    String orderId;
    @Autowired(name = "addressid")
    String addressId;
    /**
     * Selects the flow. "credit" routes submission, WeChat results and navigation through the
     * credit variants; any other value, including null, uses the normal order flow. It is also the
     * argument to getpayset.
     */
    @Autowired(name = "paymentMark")
    String paymentMark;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_choose_pay_type);
        ButterKnife.bind(this);
        setTitleText("选择支付方式");
        // Injection must come before onRetry, which passes paymentMark to getpayset.
        ARouter.getInstance().inject(this);
        bindClicks();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        adapter=new ChoosePayTypeAdapter();
        rvData.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
        onRetry();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Marks the row in the field adapter and takes the item from the callback's adapter; both
        // refer to the one adapter set on rvData.
        this.adapter.selectPosition(position);
        selectedItem= (ChoosePayTypeEntity.ListBean) adapter.getItem(position);
    }

    @Override
    public void onRetry() {
        presenter.getpayset(paymentMark);
    }

    private void bindClicks() {
        // throttleFirst keeps the first tap and drops any further taps within the next two
        // seconds, so a double tap submits once. The subscription is handed to addDisposable.
        addDisposable(RxView.clicks(mSubmit).throttleFirst(2, TimeUnit.SECONDS).subscribe(o -> onSubmitClicked(o)));
    }

    private void onSubmitClicked(Object o) throws Exception {
        submitPayment();
    }

    private void submitPayment() {
        if (selectedItem==null){
            return;
        }
        // Credit orders are not submitted for the "other" pay type
        if ("credit".equals(paymentMark)) {
            if (!"other".equals(selectedItem.type)){
                presenter.submitCredit(orderId, selectedItem.type,addressId);
            }
        } else {
          presenter.submit(orderId, selectedItem.type, addressId);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return PayPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PayView.class;
    }

    @OnClick({R.id.charge_wx, R.id.charge_alipay, R.id.charge_pay})
    public void choosePayType(View view) {
        switch (view.getId()) {
            case R.id.charge_wx:
                mCbWx.setChecked(true);
                mCbAlipay.setChecked(false);
                mCbPay.setChecked(false);
                break;
            case R.id.charge_alipay:
                mCbAlipay.setChecked(true);
                mCbWx.setChecked(false);
                mCbPay.setChecked(false);
                break;
            case R.id.charge_pay:
                mCbPay.setChecked(true);
                mCbAlipay.setChecked(false);
                mCbWx.setChecked(false);
                break;
        }
    }

    @Override
    public void showPayOrder(PayOrderNo payOrderNo, String payType) {
        // payType is compared case-insensitively, so "ALIPAY" also takes this branch. Any value
        // other than alipay or wechat falls through to the card dialog.
        if ("alipay".equalsIgnoreCase(payType)) {
            PayManager.getInstance().pay(this, payOrderNo.pay.payinfo.sn, new PayCallback() {
                @Override
                public void onSuccess() {
                    // On success the order's sn is forwarded as alipayNo with result 1. A failure
                    // forwards result -1 and an empty number.
                    navigateToPayResult(payType, 1,payOrderNo.pay.payinfo.sn);
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    navigateToPayResult(payType, -1,"");
                }
            });
        } else if ("wechat".equalsIgnoreCase(payType)) {
            // No callback is passed here. The WeChat outcome arrives later as a LayoutFlagsHolder
            // event in payByWeChatSuccess.
            WeChatHelper.getInstance().pay(payOrderNo.pay.payinfo.appid,
                    payOrderNo.pay.payinfo.noncestr,
                    payOrderNo.pay.payinfo.prepayid,
                    payOrderNo.pay.payinfo.timestamp, payOrderNo.pay.payinfo.partnerid,
                    payOrderNo.pay.payinfo.sign, "PAY_ORDER");
        } else {
            // The card id and password entered in the dialog go to createPaySelect together with
            // this screen's orderId.
            DialogHelper.showCardIdDialog(this, payOrderNo, new DialogHelper.CardSubmitListener() {
                @Override
                public void onCardInput(String id, String pwd) {
                    presenter.createPaySelect(orderId, id, pwd);
                }
            });
        }
    }

    @Override
    public void navigateToPayResult(String type, int result,String alipayNo) {
        // The result screen receives orderId, result (1 or -1), type and alipayNo as extras.
        ARouter.getInstance().build("/mine/PayResultActivity")
                .withString("orderId",orderId)
                .withInt("result", result)
                .withString("type", type)
                .withString("alipayNo",alipayNo)
                .navigation();
        // ActivityTack is asked to remove FillOrderActivity before this screen finishes.
        ActivityTack.getInstanse().removeActivityByClass(FillOrderActivity.class);
        finish();
    }

    @Override
    public void navigateToCreditPayResult(String type, int result,String alipayNo) {
        ARouter.getInstance().build("/mine/order/PayResultCreditActivity")
                .withString("orderId",orderId)
                .withInt("result", result)
                .withString("type", type)
                .withString("alipayNo",alipayNo)
                .navigation();
        // The credit variant routes to a different result path and removes
        // IntegralMallOrderActivity instead of FillOrderActivity.
        ActivityTack.getInstanse().removeActivityByClass(IntegralMallOrderActivity.class);
        finish();
    }

    @Override
    public void showCreditPayOrder(PayOrderNoCredit payOrderNoCredit,String payType) {
        // A missing response or missing pay info goes straight to the credit result screen with
        // result -1.
        if (payOrderNoCredit == null || payOrderNoCredit.getPayinfo() == null) {
            navigateToCreditPayResult(payType, -1,"");
            return;
        }
        // Unlike showPayOrder, there is no fallback branch: a payType other than alipay or wechat
        // does nothing here.
        if ("alipay".equalsIgnoreCase(payType)) {
            PayManager.getInstance().pay(this, payOrderNoCredit.getPayinfo().getSn(), new PayCallback() {
                @Override
                public void onSuccess() {
                    navigateToCreditPayResult(payType, 1,payOrderNoCredit.getPayinfo().getSn());
                }

                @Override
                public void onFailure(String message, int errorCode) {
                    navigateToCreditPayResult(payType, -1,"");
                }
            });
        } else if ("wechat".equalsIgnoreCase(payType)) {
            WeChatHelper.getInstance().pay(payOrderNoCredit.getPayinfo().getAppid(),
                    payOrderNoCredit.getPayinfo().getNoncestr(),
                    payOrderNoCredit.getPayinfo().getPrepayid(),
                    payOrderNoCredit.getPayinfo().getTimestamp(), payOrderNoCredit.getPayinfo().getPartnerid(),
                    payOrderNoCredit.getPayinfo().getSign(), "PAY_ORDER");
        }
    }

    @Override
    public void showPayTypes(ChoosePayTypeEntity entity) {
        // Passes 4 to showStatus for a null or empty list and 6 otherwise.
        if (entity==null||entity.list==null||entity.list.size()==0){
            showStatus(4);
        }else{
            showStatus(6);
            // Preselecting the first entry lets submit work without a tap. Example: with entries
            // [A, B], submitting at once uses A's type.
            entity.list.get(0).isSelect=true;
            selectedItem=entity.list.get(0);
            adapter.setNewData(entity.list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void openMyOrders() {
        // Opens the order list with an empty order_type and closes this screen.
        ARouter.getInstance().build("/mine/MyOrderActivity").withString("order_type", "").navigation();
        finish();
    }

    @Subscribe
    public void payByWeChatSuccess(LayoutFlagsHolder flagsHolder) {
        if ("credit".equals(paymentMark)) {
            if (flagsHolder.getLayout() == LayoutFlagsHolder.LAYOUT_288) {
                navigateToCreditPayResult("wechat", 1, "");
            } else if (flagsHolder.getLayout() == LayoutFlagsHolder.LAYOUT_32) {
                navigateToCreditPayResult("wechat", -1, "");
            }
        } else {
            if (flagsHolder.getLayout() == LayoutFlagsHolder.LAYOUT_288) {
                navigateToPayResult("wechat", 1, "");
            } else if (flagsHolder.getLayout() == LayoutFlagsHolder.LAYOUT_32) {
                navigateToPayResult("wechat", -1, "");
            }
        }
    }
}
