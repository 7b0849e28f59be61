/*
 * Shows the goods of one order as a list so the user can pick one to review. initData sets the
 * layout, binds the views, injects orderId and then asks the presenter for page 1 of that order's
 * goods. Goods delivered to showOrderGoods are appended to the list that was handed to the
 * adapter, and then the adapter is notified. Tapping a child view of a row opens the add-review
 * screen when the good has no comment yet; otherwise it opens the existing review. Both screens
 * are reached by ARouter route, with orderId and the good's id passed as string extras.
 */
package com.fendaria.component.ui.mine.order;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.order.presenter.OrderGoodsPresenter;
import com.fendaria.view.order2.OrderGoodsEvaluationView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.OrderGoodsAdapter;
import com.fendaria.model.entity.OrderGoodEntity;
import com.fendaria.utils.FixValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/OrderGoodsEvaluationActivity")
public class OrderGoodsEvaluationActivity extends BaseActivity<OrderGoodsPresenter, OrderGoodsEvaluationView> implements OrderGoodsEvaluationView {

    @BindView(R.id.order_goods_refresh_layout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.order_goods_recycler_view) RecyclerView mRecyclerView;

    /**
     * Handed to the adapter at construction. showOrderGoods appends here and then notifies the
     * adapter, so rows from every load accumulate.
     */
    List<OrderGoodEntity> goods = new ArrayList<>();
    OrderGoodsAdapter goodsAdapter;
    /**
     * Nothing in this class changes page, so every request asks for page 1.
     */
    int page = 1;

    /**
     * Set by ARouter.inject in initData and read by every load and navigation in this class.
     */
    @Autowired(name = "orderId") String orderId;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_order_goods_evaluation);
        // Binding must come before initRefreshLayout and initRecyclerView, because both use the
        // bound views.
        ButterKnife.bind(this);
        setTitleText("选择商品评价");
        // Must run before onRetry, because the load request passes orderId; without it the request
        // would carry null.
        ARouter.getInstance().inject(this);
        initRefreshLayout();
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        // With page fixed at 1, each call re-requests the first page of this order's goods.
        presenter.loadOrderGoods(page, orderId);
    }

    @Override
    protected Class getPresenterClass() {
        return OrderGoodsPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return OrderGoodsEvaluationView.class;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white)
                .setAccentColorId(R.color.common_color_red));
        // Load-more is switched off because page is never advanced, so there is no next page to
        // ask for.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);

        // divider
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider_grey));
        mRecyclerView.addItemDecoration(decoration);

        goodsAdapter = new OrderGoodsAdapter(this, goods);
        mRecyclerView.setAdapter(goodsAdapter);
        // Rows get the adapter's load animation only the first time each one appears, because
        // isFirstOnly is set next.
        goodsAdapter.openLoadAnimation(1);
        goodsAdapter.isFirstOnly(true);

        // BaseQuickAdapter shows this view in place of rows while the data list is empty, such as
        // before the first load returns.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView emptyTxt = emptyView.findViewById(R.id.empty_tv);
        emptyTxt.setText("您还没有商品~");
        goodsAdapter.setEmptyView(emptyView);

        // Only child views that the adapter registers as clickable reach this handler; a tap on
        // the row itself does not.
        goodsAdapter.setOnItemChildClickListener((adapter, view, i) -> onItemChildClick(adapter, view, i));
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
        // Any exception, such as an index past the end of the data, is swallowed, so the tap
        // simply does nothing.
        try {
            OrderGoodEntity goodEntity = goodsAdapter.getData().get(i);
            // Only an iscomment value that FixValues.fixStr2 turns into "0" opens the add-review
            // screen. Any other value, such as "1", opens the review already written.
            if ("0".equalsIgnoreCase(FixValues.fixStr2(goodEntity.iscomment))) {
                // Passes the good's picture, title, option name, price and id under the extra
                // names the add-review route reads, together with this order's id.
                ARouter.getInstance().build("/mine/AddEvaluationActivity")
                        .withString("orderId", orderId)
                        .withString("logo", goodEntity.thumb)
                        .withString("title", goodEntity.title)
                        .withString("spec", goodEntity.optionname)
                        .withString("price", goodEntity.realprice)
                        .withString("goodsid", goodEntity.goodsid)
                        .navigation();
            } else {
                ARouter.getInstance().build("/mine/MyEvaluationActivity")
                        .withString("orderId", orderId)
                        .withString("goodsid", goodEntity.goodsid)
                        .navigation();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void showOrderGoods(List<OrderGoodEntity> goodEntities) {
        // Appends without clearing, so a repeat call for the same page adds the same goods a
        // second time.
        goods.addAll(goodEntities);
        goodsAdapter.notifyDataSetChanged();
    }
}
