/*
 * Shows shipment tracking for an order or refund. The ids arrive as Intent extras, are passed to
 * LogisticsPresenter, and the result comes back through onLogisticsLoaded. A header with carrier
 * name, tracking number and logo appears only when the result has at least one tracking entry;
 * otherwise the header is hidden and the list shows its empty view. onRetry repeats the same load
 * with the same ids.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fendaria.R;
import com.fendaria.view.order.LogisticsView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.LogisticsAdapter;
import com.fendaria.model.entity.DeliveryEntity;
import com.fendaria.model.entity.DeliveryItemEntity;
import com.fendaria.presenter.order.LogisticsPresenter;

import java.util.List;

@Route(path = "/mine/LogisticsInfoActivity")
public class LogisticsInfoActivity extends BaseActivity<LogisticsPresenter, LogisticsView> implements LogisticsView {

    @BindView(R.id.logistics_info)
    View mTop;
    @BindView(R.id.logistics_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.logistics_logo)
    ImageView imageView;
    @BindView(R.id.logistics_company)
    TextView mTxtCompany;
    @BindView(R.id.logistics_sn)
    TextView mTxtSn;
    /**
     * Each name must match the key the launcher puts in the Intent. The empty default lasts only
     * until injection, which sets null when an extra is absent.
     */
    @Autowired(name = "orderId")
    String mOrderId = "";
    @Autowired(name = "refundid")
    String mRefundId = "";
    @Autowired(name = "sendtype")
    String mSendType = "";
    @Autowired(name = "bundle")
    String mBundle = "";
    @Autowired(name = "type")
    String mType = "";


    LogisticsAdapter mAdapter;
    /**
     * Null until the first load, and afterwards it holds the list most recently passed to the
     * adapter.
     */
    List<DeliveryItemEntity> mDeliveryItems;

    /**
     * Order matters: the layout must exist before binding, injection must fill the ids before
     * onRetry, and the adapter must exist before onLogisticsLoaded calls setNewData.
     */
    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_logistics_info);
        ButterKnife.bind(this);
        setTitleText("物流信息");
        ARouter.getInstance().inject(this);

        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        // All five ids are passed unchanged, whether they are empty or null.
        presenter.loadLogistics(mOrderId, mRefundId, mSendType, mBundle, mType);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Tells the RecyclerView that changes to the adapter's data do not change its own size, so
        // it can skip a relayout of itself.
        mRecyclerView.setHasFixedSize(true);
        // mDeliveryItems is still null here, so the adapter starts without data until
        // onLogisticsLoaded supplies a list.
        mAdapter = new LogisticsAdapter(this, mDeliveryItems);
        mRecyclerView.setAdapter(mAdapter);

        // 空视图
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView emptyTv = (TextView) emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("该商品暂时没有物信息\n请稍后查看");
        // The adapter shows this view in place of rows whenever it has no items.
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected Class getPresenterClass() {
        return LogisticsPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return LogisticsView.class;
    }

    @Override
    public void onLogisticsLoaded(DeliveryEntity data) {
        // A null result, a null expresslist and a list of size 0 all take the else branch. For
        // example, a response with expresslist of size 0 hides the header and leaves only the
        // empty view.
        if (data != null && data.expresslist != null && data.expresslist.size() != 0) {
            mDeliveryItems = data.expresslist;
            mTop.setVisibility(View.VISIBLE);
            mTxtCompany.setText(data.com);
            mTxtSn.setText(data.sn);
            // The same car icon is shown while the thumbnail loads and again if loading fails.
            Glide.with(this).load(data.thumb)
                    .apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.icon_logis_car).error(R.mipmap.icon_logis_car))
                    .into(imageView);
        } else {
            mDeliveryItems = null;
            mTop.setVisibility(View.GONE);
        }
        // In the else branch mDeliveryItems is cleared, so the adapter shows the empty view.
        mAdapter.setNewData(mDeliveryItems);
    }
}
