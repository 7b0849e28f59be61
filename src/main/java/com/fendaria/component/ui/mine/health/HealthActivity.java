/*
 * Loads the plans when the screen is created and on each retry, shows them in a
 * HealthyPlanAdapter, and turns a tap on a row into a pay-type dialog. The chosen type goes to
 * PayPresenter.loadPay together with the plan's id. The reply comes back to showHealthPay, which
 * either reports a finished payment or hands the order to the WeChat or Alipay client. The paying
 * flag tells showEmpty whether it is answering the plan load or an order.
 */
package com.fendaria.component.ui.mine.health;

import android.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.HealthyPlanAdapter;
import com.fendaria.component.pay.PayCallback;
import com.fendaria.component.pay.PayManager;
import com.fendaria.component.wechat.WeChatHelper;
import com.fendaria.health.presenter.HealthPresenter;
import com.fendaria.health.presenter.PayPresenter;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.view.health.HealthView;
import com.fendaria.view.health.PayView;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康体检: the health-check plans on offer (bodycheck.goodsList), loaded through HealthPresenter.
 * A plan's row buys it (bodycheck.pay.MedicalCard) through the health PayPresenter, with the
 * shop's pay types: "1" balance, "21" WeChat, "22" Alipay.
 */
@Route(path = "/mine/HealthActivity")
public class HealthActivity extends BaseActivity<HealthPresenter, HealthView> implements HealthView, PayView {

    RecyclerView mRecyclerView;
    HealthyPlanAdapter adapter;
    /**
     * Reports back to this activity, which serves as its PayView.
     */
    PayPresenter payPresenter;
    /** An order is on its way: a failed one reports to showEmpty too, and the plans stay. */
    boolean paying;

    @Override
    protected Class getPresenterClass() {
        return HealthPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return HealthView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_health);
        setTitleText("健康体检");
        mRecyclerView = (RecyclerView) findViewById(R.id.health_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; each showHealthList call replaces the whole list.
        adapter = new HealthyPlanAdapter(this, new ArrayList<HealthEntity>());
        mRecyclerView.setAdapter(adapter);
        payPresenter = new PayPresenter(this);
        // position indexes the adapter's current data, so the cast relies on the list holding only
        // HealthEntity rows.
        adapter.setOnItemClickListener((a, view, position) -> choosePayType((HealthEntity) adapter.getItem(position)));
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadHealth();
    }

    @Override
    public void showHealthList(List<HealthEntity> healthList) {
        adapter.setNewData(healthList);
    }

    @Override
    public void showEmpty() {
        if (paying) {
            // Cleared here so only the first empty report after an order is swallowed; a later
            // empty plan load clears the list as usual.
            paying = false;
            return;
        }
        adapter.setNewData(new ArrayList<HealthEntity>());
    }

    /** The pay types for the plan; each one orders it at once. */
    private void choosePayType(HealthEntity health) {
        // Indexed by the dialog's which, so the labels below must keep this order: 0 gives "1"
        // (balance), 1 gives "21" (WeChat), 2 gives "22" (Alipay).
        String[] types = {"1", "21", "22"};
        new AlertDialog.Builder(this)
                .setTitle(health.getName())
                .setItems(new String[]{"余额支付", "微信支付", "支付宝支付"},
                        (dialog, which) -> {
                            // Set before the request goes out, so a failure that arrives through
                            // showEmpty already finds it set.
                            paying = true;
                            payPresenter.loadPay(health.id, types[which]);
                        })
                .show();
    }

    /**
     * A balance payment is done when it returns; WeChat ("PAY_HEALTH") and Alipay take the order
     * to their apps.
     */
    @Override
    public void showHealthPay(PayOrderNo orderNo, String payType) {
        // Cleared on success too, so that a later empty plan load is not mistaken for a failed
        // order.
        paying = false;
        // need_pay false means no payment app is needed, as with balance. Both payinfo and its
        // message are optional, and "支付成功" fills in when either is missing.
        if (!orderNo.need_pay) {
            showToast(orderNo.payinfo == null || orderNo.payinfo.message == null ? "支付成功" : orderNo.payinfo.message);
        } else if ("21".equals(payType)) {
            // The WeChat outcome does not come back to this method, and nothing here shows a toast
            // for it.
            WeChatHelper.getInstance().pay(orderNo.payinfo.appid, orderNo.payinfo.noncestr, orderNo.payinfo.prepayid,
                    orderNo.payinfo.timestamp, orderNo.payinfo.partnerid, orderNo.payinfo.sign, "PAY_HEALTH");
        } else if ("22".equals(payType)) {
            // Alipay is paid from payinfo.sn, and both outcomes only show a toast without
            // reloading the plans. An order that needs payment under any other type does nothing.
            PayManager.getInstance().pay(this, orderNo.payinfo.sn, new PayCallback() {
                @Override
                public void onSuccess() {
                    showToast("支付成功");
                }

                @Override
                public void onFailure(String msg, int code) {
                    showToast("您已取消支付或者支付失败");
                }
            });
        }
    }
}
