/*
 * Shows a paged list of goods for one category, with pull-to-refresh, scroll-to-load-more and a
 * like toggle on each item. newInstance4 stores the category id and title as arguments, and
 * initView reads them and wires the adapter. onLazyLoad asks FindGoodsListPresenter for the
 * current page, and the presenter replies through showFindGoodsList. The page and total fields are
 * shared: a refresh resets page to 1 so the reply replaces the list, while load-more raises page
 * only when total exceeds page times ten, so its reply is appended. Like taps go through the
 * presenter and return to showFindGoodsResponse with the item position.
 */
package com.fendaria.component.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.FindGoodAdapter;
import com.fendaria.component.widget.SpaceItemDecoration;
import com.fendaria.view.goods.FindGoodsListView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.FindGoodsListEntity;
import com.fendaria.presenter2.FindGoodsListPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class FindGoodsFragment extends BaseFragment<FindGoodsListPresenter, FindGoodsListView>
        implements FindGoodsListView {

    /**
     * The id and title set here are read back in initView.
     */
    public static BaseFragment newInstance4(String id, String title, int index) {
        FindGoodsFragment fragment = new FindGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    /**
     * One-based page number. Every comparison below assumes ten items per page.
     */
    private int page = 1;
    private FindGoodAdapter adapter;
    private String categoryId;
    /**
     * Total item count from the last non-empty response; it stays 0 until one arrives.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_find_goods;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this, contentView);
        initStatusView(llItem);
        loadDataIfNeeded();
        // A single-column staggered grid, so items stack vertically one per row.
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        rvData.setHasFixedSize(true);
        SpaceItemDecoration space = new SpaceItemDecoration(ScreenUtil.dip2px(getActivity(), 5), 0, true, 2);
        rvData.addItemDecoration(space);
        adapter = new FindGoodAdapter(getContext());
        rvData.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);
        // The adapter shows this view whenever its data is empty, for example after
        // setNewData(null) on an empty first page.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        TextView tvEmpty = view.findViewById(R.id.empty_tv);
        tvEmpty.setText("暂时没有商品~");
        adapter.setEmptyView(view);
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // After every scroll-state change, the layout manager recomputes span assignments
                // on its next layout pass.
                layoutManager.invalidateSpanAssignments();
            }

        });
        adapter.setOnItemClickListener((adapter, view1, i) -> onItemClick(adapter, view1, i));
        adapter.setOnItemChildClickListener((adapter, view1, i) -> onItemChildClick(adapter, view1, i));
        // Paging is driven by the adapter's load-more on rvData, because the refresh layout's own
        // load-more is turned off in loadDataIfNeeded.
        adapter.setOnLoadMoreListener(() -> clearKeyword(), rvData);
        // This works only for instances built by newInstance4, since getArguments() otherwise
        // returns null.
        categoryId = getArguments().getString("id");
        tvTitle.setText(getArguments().getString("title"));
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Positions index the adapter's current data, so the cast relies on the adapter holding
        // only ListBean items.
        FindGoodsListEntity.ListBean bean = (FindGoodsListEntity.ListBean) this.adapter.getItem(i);
        ARouter.getInstance().build("/good/goodsDetailsActivity").withString("goodsId", bean.getId()).navigation();
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, final int i) {
        // The like request is sent only when ActivityStartUtils.isLoginActivity returns true. The
        // position travels with it so the reply can find the item.
        if (ActivityStartUtils.isLoginActivity(getActivity())) {
            FindGoodsListEntity.ListBean bean = (FindGoodsListEntity.ListBean) this.adapter.getItem(i);
            presenter.getFindGoodsLike(bean.getId(), i);
        }
    }

    private void clearKeyword() {
        // Example with total 25: on page 2, 25 <= 20 is false, so page becomes 3 and is requested;
        // on the next call 25 <= 30 holds, so loading ends.
        if (total <= (page * 10)) {
            adapter.loadMoreEnd();
            return;
        } else {
            page += 1;
            presenter.getFindGoodList(page, categoryId);
        }

    }

    /**
     * Sets up the header, footer and pull-to-refresh. A refresh resets page to 1, so showFindGoodsList
     * replaces the list instead of appending.
     */
    private void loadDataIfNeeded() {
        refreshLayout.setRefreshHeader(new ClassicsHeader(getActivity())
                .setTextSizeTitle(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.common_color_white)
                .setEnableLastTime(false)
        );
        refreshLayout.setRefreshFooter(new ClassicsFooter(getActivity())
                .setTextSizeTitle(12)
                .setPrimaryColorId(R.color.transparent)
                .setAccentColorId(R.color.common_color_white)
        );

        // Only pull-down refresh is left to the refresh layout.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page first makes showFindGoodsList take its replace branch for this
                // reply.
                page = 1;
                presenter.getFindGoodList(page, categoryId);
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        // Skipped if presenter is still null, which leaves the list empty until a refresh.
        if (presenter != null)
            presenter.getFindGoodList(page, categoryId);
    }

    @Override
    protected void initData() {

    }



    @Override
    protected Class getPresenterClass() {
        return FindGoodsListPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return FindGoodsListView.class;
    }

    @Override
    public void showFindGoodsList(FindGoodsListEntity result) {
        // For an empty or null reply, page 1 clears the list to show the empty view, and a later
        // page just ends the loading spinner. Neither page nor total is changed.
        if (result == null || result.getList() == null || result.getList().size() == 0) {
            if (page == 1) {
                adapter.setNewData(null);
                refreshLayout.finishRefresh(30);
            } else {
                adapter.loadMoreComplete();
            }
            return;
        }
        total = result.getTotal();
        // With total 15, page 1 gives 15 <= 10 false, so load-more is enabled; page 2 gives 15 <=
        // 20, so it ends.
        if (total <= page * 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        if (page == 1) {
            adapter.setNewData(result.getList());
            refreshLayout.finishRefresh(30);
        } else {
            adapter.addData(result.getList());
            // Completing only while more pages remain avoids overriding the loadMoreEnd set just
            // above.
            if (total > page * 10) {
                adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void showFindGoodsResponse(ResponseBean result, int i) {
        FindGoodsListEntity.ListBean bean = (FindGoodsListEntity.ListBean) this.adapter.getItem(i);
        // Only result code "1" counts as success. On success the item's like flag flips between 0
        // and 1 and its count moves by one in the same direction; any other code leaves the item
        // unchanged.
        if ("1".equals(result.code)) {
            if (bean.getLike() == 0) {
                bean.setLike(1);
                bean.setTotal(bean.getTotal() + 1);
            } else {
                bean.setLike(0);
                bean.setTotal(bean.getTotal() - 1);
            }
            // Rebinds only the affected row so the new flag and count are drawn.
            adapter.notifyItemChanged(i);
        }
    }
}
