/*
 * Shows the progress and detail of one after-sale record: a horizontal strip of steps with the
 * current step marked, and a vertical list of detail items. saleId and refundId arrive as route
 * extras through ARouter injection, and the presenter is asked for the detail on every resume.
 * showPostSaleDetail gives the top and bottom lists to their adapters and hands the whole detail
 * back to the presenter. Taps on a detail item's child views are sent, by the item's status code,
 * to chat, return info, logistics or a refund-receipt confirmation.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter4.PostSaleDetailPresenter;
import com.fendaria.contract.PostSaleView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.PostSaleDetailAdapter;
import com.fendaria.component.adapter.PostSaleTitleAdapter;
import com.fendaria.model.entity.DeliveryItemEntity;
import com.fendaria.model.entity.PostSaleDetail;
import com.fendaria.utils.FixValues;
import com.quavenia.ui.view.JXInitActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/PostSaleDetailActivity")
public class PostSaleDetailActivity extends BaseActivity<PostSaleDetailPresenter, PostSaleView> implements PostSaleView {

    @BindView(R.id.post_sale_recycler_title)
    RecyclerView mTitleRecyclerView;
    @BindView(R.id.post_sale_recycler)
    RecyclerView mRecyclerView;

    PostSaleTitleAdapter titleAdapter;
    PostSaleDetailAdapter detailAdapter;

    /**
     * Filled from the "id" extra, which the list screen sets to the record's ordergoodsid. It is
     * sent to loadPostDetail and sureGetRefund.
     */
    @Autowired(name = "id")
    String saleId;

    /**
     * Filled from the "refundid" extra and passed on to the return-info screen and to
     * sureGetRefund.
     */
    @Autowired(name = "refundid")
    String refundId;

    List<DeliveryItemEntity> titleItems = new ArrayList<>();
    List<DeliveryItemEntity> detailItems = new ArrayList<>();

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_post_sale_detail);
        ButterKnife.bind(this);
        setTitleRes(R.string.post_sale_detail_title);
        // Injection fills saleId and refundId, so it must run before any load reads them.
        ARouter.getInstance().inject(this);
        setupTitleRecycler();
        setupDetailRecycler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here refreshes the detail each time the screen resumes, including after
        // returning from a screen opened from this one.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadPostDetail(saleId);
    }

    @Override
    protected Class getPresenterClass() {
        return PostSaleDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PostSaleView.class;
    }

    private void setupTitleRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleRecyclerView.setLayoutManager(layoutManager);
        mTitleRecyclerView.setHasFixedSize(true);
        // Starts with no data; showPostSaleDetail supplies the steps through setNewData.
        titleAdapter = new PostSaleTitleAdapter(this, null);
        mTitleRecyclerView.setAdapter(titleAdapter);
    }

    private void setupDetailRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        detailAdapter = new PostSaleDetailAdapter(this, detailItems);
        mRecyclerView.setAdapter(detailAdapter);
        detailAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onItemChildClick(adapter, view, position);
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            DeliveryItemEntity entity = (DeliveryItemEntity) detailAdapter.getData().get(position);
            // The status code picks the action: 1 opens chat, 3 opens the return-info screen, 2
            // opens the logistics screen and 4 confirms the refund was received. Any other code
            // does nothing, and any exception from the lookup is ignored.
            if ("1".equalsIgnoreCase(FixValues.fixStr2(entity.status))) {
                openChat();
            } else if ("3".equalsIgnoreCase(FixValues.fixStr2(entity.status))) {
                // entity.express is sent here as "orderid", but to the logistics screen below as
                // "refundid".
                ARouter.getInstance().build("/mine/ReturnInfoActivity")
                        .withString("id", refundId)
                        .withString("orderid", entity.express)
                        .navigation();
            }  else if ("2".equalsIgnoreCase(FixValues.fixStr2(entity.status))) {
                // Only refundid carries item data; orderId and type are empty, and sendtype and
                // bundle are fixed at "0".
                ARouter.getInstance().build("/mine/LogisticsInfoActivity")
                        .withString("orderId", "")
                        .withString("refundid", entity.express)
                        .withString("sendtype", "0")
                        .withString("bundle", "0")
                        .withString("type", "")
                        .navigation();
            } else if ("4".equalsIgnoreCase(FixValues.fixStr2(entity.status))) {
                // Uses the two ids from the route, not any field of the tapped item.
                presenter.sureGetRefund(saleId, refundId);
            }
        } catch (Exception e) {

        }
    }

    // Index of the step before the first one not done yet; the last index when every step is done.
    int findLastDoneIndex(List<DeliveryItemEntity> items) {
        for (int i = 0; i < items.size(); i++) {
            DeliveryItemEntity entity = items.get(i);
            if ("0".equalsIgnoreCase(FixValues.fixStr2(entity.done))) {
                return i - 1;
            }
        }
        return items.size() - 1;
    }

    @Override
    public void showPostSaleDetail(PostSaleDetail detail) {
        if (detail != null && detail.top != null) {
            // The current step is one past the last done index. Example: done flags 1, 1, 0, 0
            // give index 1 and step 2; four done steps give index 3 and step 4; an empty list
            // gives -1 and step 0.
            titleAdapter.setCurrentStep(findLastDoneIndex(detail.top) + 1);
            titleItems = detail.top;
            titleAdapter.setNewData(detail.top);
        }
        // Top and bottom are applied separately, so a detail holding only one of them updates only
        // that list. The presenter receives the detail even when it is null.
        if (detail != null && detail.bottom != null) {
            detailItems = detail.bottom;
            detailAdapter.setNewData(detailItems);
        }

        presenter.setSaleDetail(detail);
    }

    void openChat() {
        // Opens the chat screen by class with an explicit Intent instead of through an ARouter
        // path.
        startActivity(new Intent(this, JXInitActivity.class));
    }
}
