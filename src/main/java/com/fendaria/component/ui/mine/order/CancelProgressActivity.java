/*
 * Shows the progress of an order's cancel or refund request and lets the user cancel the request.
 * initData binds views, injects orderId, adds a title-bar icon, sets up the result list and a
 * throttled apply button, then loads through onRetry. The presenter answers with
 * showCancelProgress, which picks the visible money, progress and in-apply panels from the order
 * status and appends the response items to the list shared with the adapter. A tap on apply calls
 * presenter.cancelRefund, and onCancelSuccess then closes the screen.
 */
package com.fendaria.component.ui.mine.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.RefundResultAdapter;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.view.order2.CancelProgressView;
import com.fendaria.model.entity.CancelProgressEntity;
import com.fendaria.model.entity.DeliveryItemEntity;
import com.fendaria.order.presenter.CancelRefundPresenter;
import com.fendaria.utils.FixValues;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/CancelProgressActivity")
public class CancelProgressActivity extends BaseActivity<CancelRefundPresenter, CancelProgressView> implements CancelProgressView {
    @BindView(R.id.cancel_progress_order_no)
    TextView mTxtOrderNo;
    @BindView(R.id.cancel_progress_status)
    TextView mTxtStatus;
    @BindView(R.id.cancel_progress_result)
    RecyclerView mRecyclerView;
    @BindView(R.id.cancel_progress_apply)
    TextView mTxtApply;
    @BindView(R.id.cancel_progress_in_apply)
    View mViewInApply;
    @BindView(R.id.cancel_progress_order_no1)
    TextView mTxtInApplyOrderNo;
    @BindView(R.id.cancel_progress_order_status1)
    CountDownTextView mTxtInApplyStatus;
    @BindView(R.id.cancel_progress_money)
    View mMoneyView;
    @BindView(R.id.cancel_progress_view)
    View mProgressView;
    @BindView(R.id.cancel_progress_money_txt)
    TextView mTxtMoney;

    ImageView rightButton;
    RefundResultAdapter adapter;

    /**
     * Given to the adapter once, so it must be changed in place and never reassigned, or the
     * adapter keeps the old list.
     */
    List<DeliveryItemEntity> deliveryItems = new ArrayList<>();

    @Autowired(name = "orderId")
    String orderId;
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_cancel_progress);
        ButterKnife.bind(this);
        setTitleText("取消/退款进度");
        // Must run before onRetry, which reads orderId.
        ARouter.getInstance().inject(this);
        initRightButton();
        initRecyclerView();
        initApplyButton();
        // onRetry doubles as the first load of the progress data.
        onRetry();
    }

    @Override
    protected Class getPresenterClass() {
        return CancelRefundPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CancelProgressView.class;
    }

    @Override
    public void onRetry() {
        presenter.loadCancelProgress(orderId);
    }

    private void initRightButton() {
        rightButton = rightContainer.findViewById(R.id.base_right_button);
        rightButton.setVisibility(View.VISIBLE);
        // Only sets the icon; no click handler is attached to this button here.
        Picasso.with(this).load(R.mipmap.icon_cancel_service).into(rightButton);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // showCancelProgress appends to deliveryItems and calls notifyDataSetChanged instead of handing
        // the adapter a new list.
        adapter = new RefundResultAdapter(this, deliveryItems);
        mRecyclerView.setAdapter(adapter);
        // Inflated without a parent and given to the adapter as its empty view, with its text set
        // here.
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        ((TextView)empty.findViewById(R.id.empty_tv)).setText("该申请暂时没有最新信息，请等待客服处理");
        adapter.setEmptyView(empty);
    }

    // Taps on the apply button are throttled to one per two seconds.
    private void initApplyButton() {
        // throttleFirst passes the first tap and drops the rest for two seconds: taps at 0 s, 1.5
        // s and 2.5 s send requests at 0 s and 2.5 s. addDisposable hands the subscription to
        // BaseActivity.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(mTxtApply)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onApplyClicked));
    }

    /**
     * The emitted click value is ignored.
     */
    private void onApplyClicked(Object o) throws Exception {
            requestCancelRefund();
    }

    private void requestCancelRefund() {
        // On success, onCancelSuccess shows a toast and closes the screen.
        presenter.cancelRefund(orderId);
    }

    @Override
    public void onCancelSuccess() {
        showToast("已取消申请");
        CancelProgressActivity.this.finish();
    }

    @Override
    public void showCancelProgress(CancelProgressEntity entity) {
        // The status is passed through FixValues.fixStr2 before each comparison. "0" hides all
        // three panels; "1" and "2" show only the money panel with payset and price joined by a
        // colon, e.g. "X:10"; "3" shows only the progress panel. Any other value leaves visibility
        // as it was.
        if ("0".equalsIgnoreCase(FixValues.fixStr2(entity.order.status))) {
            mMoneyView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.GONE);
            mViewInApply.setVisibility(View.GONE);
        } else if ("1".equalsIgnoreCase(FixValues.fixStr2(entity.order.status))) {
            mMoneyView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            mViewInApply.setVisibility(View.GONE);
            mTxtMoney.setText(entity.order.payset + ":" + entity.order.price);
        } else if ("2".equalsIgnoreCase(FixValues.fixStr2(entity.order.status))) {
            mMoneyView.setVisibility(View.VISIBLE);
            mProgressView.setVisibility(View.GONE);
            mViewInApply.setVisibility(View.GONE);
            mTxtMoney.setText(entity.order.payset + ":" + entity.order.price);
        } else if ("3".equalsIgnoreCase(FixValues.fixStr2(entity.order.status))) {
            mMoneyView.setVisibility(View.GONE);
            mProgressView.setVisibility(View.VISIBLE);
            mViewInApply.setVisibility(View.GONE);
            mTxtMoney.setText(entity.order.payset + ":" + entity.order.price);
        }
        // Items are appended to those already shown, since nothing here clears deliveryItems; a
        // null list leaves the display unchanged.
        if (entity != null && entity.list != null) {
            deliveryItems.addAll(entity.list);
            adapter.notifyDataSetChanged();
        }
    }
}
