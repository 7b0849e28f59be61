/*
 * Shows the goods of one category, with pull-to-refresh and scroll-to-end paging. newInstance5
 * puts cateId and index into the arguments, and initView reads cateId back. The first request is
 * made in onLazyLoad, a pull resets page to 1, and reaching the end calls clearKeyword, which asks
 * for the next page while total exceeds page * 10. showGoodsTypeList replaces the list on page 1,
 * appends on later pages, and stops the refresh animation.
 */
package com.fendaria.component.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.view.goods.GoodsTypeListView;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.GoodsTypeListAdapter;
import com.fendaria.model.entity.SortGoodsEntity;
import com.fendaria.model.entity.SortGoodsList;
import com.fendaria.presenter2.GoodsTypePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Function: 分类商品列表
 */
public class GoodsTypeListFragment extends BaseFragment<GoodsTypePresenter, GoodsTypeListView> implements GoodsTypeListView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_item)
    LinearLayout llItem;

    private GoodsTypeListAdapter adapter;
    /**
     * page starts at 1 for the first lazy load. total stays 0 until a non-empty response arrives.
     */
    private int cateId, total, page = 1;

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Stores index alongside cateId in the fragment arguments.
     */
    public static BaseFragment newInstance5(int cateId, int index) {
        GoodsTypeListFragment fragment = new GoodsTypeListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putInt("cateId", cateId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadDataIfNeeded() {
        // Each setter's result is cast back to ClassicsHeader so the next header-specific setter
        // can be chained. The last-time line is turned off.
        refreshLayout.setRefreshHeader(((ClassicsHeader) ((ClassicsHeader) ((ClassicsHeader) new ClassicsHeader(getActivity()).setTextSizeTitle(12))
                .setPrimaryColorId(R.color.common_color_light_grey1))
                .setAccentColorId(R.color.common_color_red))
                .setEnableLastTime(false));//指定为经典Header
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()).setTextSizeTitle(12).setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red));
        // The refresh layout's own load-more is switched off. Paging comes from the adapter's
        // load-more listener instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setOnRefreshListener(layout -> onRefresh(layout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // page goes back to 1 so the response replaces the list and finishes the refresh.
        page = 1;
        presenter.getGoodsTypeList(page, cateId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_seckill_list;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, contentView);
        initStatusView(llItem);
        loadDataIfNeeded();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvData.setLayoutManager(linearLayoutManager);
        rvData.setHasFixedSize(true);
        adapter = new GoodsTypeListAdapter(getContext());
        rvData.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN); //渐显效果
        adapter.isFirstOnly(true);
        // Shown by the adapter when it has no items, for example after setNewData(null) on an
        // empty first page.
        View empty_view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        TextView empty_tv = empty_view.findViewById(R.id.empty_tv);
        empty_tv.setText("暂时没有商品~");
        adapter.setEmptyView(empty_view);
        adapter.setOnLoadMoreListener(() -> clearKeyword(), rvData);
        cateId = getArguments().getInt("cateId");
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
    }

    private void clearKeyword() {
        // Example: total 15 at page 1 gives 15 > 10, so page 2 is requested. The next call sees 15
        // <= 20 and ends loading.
        if (total <= page * 10) {
            adapter.loadMoreEnd();
            return;
        }
        page++;
        presenter.getGoodsTypeList(page, cateId);
    }

    private void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        SortGoodsEntity item = (SortGoodsEntity) adapter.getItem(i);

        ARouter.getInstance().build("/good/goodsDetailsActivity")
                .withString("goodsId", item.getId())
                .navigation();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onLazyLoad() {
        // This is the only place the first page is requested. Without a presenter, nothing loads
        // until a pull-to-refresh.
        if (presenter != null) {
            presenter.getGoodsTypeList(page, cateId);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return GoodsTypePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return GoodsTypeListView.class;
    }

    @Override
    public void showGoodsTypeList(SortGoodsList sortGoodsEntityList) {
        // An empty or null response on page 1 clears the list, so the empty view appears. On later
        // pages it only marks the end.
        if (sortGoodsEntityList == null || sortGoodsEntityList.list == null || sortGoodsEntityList.list.size() == 0) {
            if (page == 1) {
                adapter.setNewData(null);
                // Ends the pull-to-refresh animation after a 30 ms delay.
                refreshLayout.finishRefresh(30);
            } else {
                adapter.loadMoreEnd();
            }
            return;
        }

        total = sortGoodsEntityList.total;
        if (total <= page * 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }

        if (page == 1) {
            adapter.setNewData(sortGoodsEntityList.list);
            refreshLayout.finishRefresh(30);
        } else {
            adapter.addData(sortGoodsEntityList.list);
            // The pending load is marked complete only when more pages remain. Otherwise the
            // loadMoreEnd above stays in effect.
            if (total > page * 10) {
                adapter.loadMoreComplete();
            }
        }
    }
}
