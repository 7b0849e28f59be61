/*
 * Shows goods from IntegralMallPresenter2 in a two-column staggered grid, pages through them, and
 * opens a detail screen when an item is tapped. onLazyLoad requests the current page. The
 * adapter's load-more callback requests each further page, and every response arrives in
 * showMallList, which replaces the list on page 1 and appends afterwards. pageIndex and totalCount
 * are shared by the request side and the result side. Together they decide when paging stops, on
 * the basis of ten items per page.
 */
package com.fendaria.component.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.presenter3.IntegralMallPresenter2;
import com.fendaria.contract.shop.MallHomeView;
import com.fendaria.common.base.BaseFragment;
import com.fendaria.component.adapter.IntegralMallAdapter;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.utils.ScreenUtil;

import java.util.List;

public class IntegralMallFragment extends BaseFragment<IntegralMallPresenter2, MallHomeView> implements MallHomeView {


    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.ll_item)
    LinearLayout llItem;
    /**
     * 1-based number of the most recently requested page. It is only advanced in loadDataIfNeeded,
     * right before the next request.
     */
    private int pageIndex = 1;

    IntegralMallAdapter adapter;

    /**
     * Total item count from the latest response. It is 0 until the first response arrives.
     */
    private int totalCount;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;
    private String categoryId ;

    /**
     * Arguments are stored so initData can read "id" back.
     */
    public static BaseFragment newInstance(String id, int position) {
        IntegralMallFragment fragment = new IntegralMallFragment();
        Bundle args = new Bundle();
        args.putString("id",id);
        args.putInt("index",position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * my_score_more is wired to this method by IntegralMallFragment_ViewBinding; a tap opens the
     * integral mall screen through its ARouter path.
     */
    @OnClick({R.id.my_score_more})
    public void onClick(View view) {
        ARouter.getInstance().build("/good/integral/integralMallActivity").navigation();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_list;
    }


    @Override
    protected void initView() {
        // Must run before any @BindView field is touched below; contentView must already hold the
        // inflated layout.
        ButterKnife.bind(this, contentView);

        tvItemTitle.setText("商城");
        initStatusView(llItem);
        // 初始化 RecyclerView
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvData.setLayoutManager(manager);
        rvData.setHasFixedSize(false);
        // With gap handling off, the layout manager does not move items to fill holes by itself;
        // the scroll listener below asks it to recompute spans instead.
        manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // 设置Item样式
        int width = (ScreenUtil.getScreenWidth(getActivity()) - (int) (getActivity().getResources().getDimension(R.dimen.mar_pad_len_48px)));
        adapter = new IntegralMallAdapter(getContext(), width / 2);
        rvData.setAdapter(adapter);
        adapter.openLoadAnimation(1);
        // With isFirstOnly(true), items animate only the first time they appear, not on every
        // re-bind while scrolling.
        adapter.isFirstOnly(true);
        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) rvData.getLayoutManager();
                // Span assignments are invalidated on every scroll state change so the staggered
                // columns can be re-laid out and gaps closed.
                layoutManager.invalidateSpanAssignments();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    // The tapped item is cast to ListBean, and its id is passed to the detail
                    // screen as the goodsId extra.
                    IntegralMallList.ListBean listEntity = (IntegralMallList.ListBean) IntegralMallFragment.this.adapter.getItem(position);
                    ARouter.getInstance().build("/good/integral/integralMallDetailsActivity").withString("goodsId",listEntity.getId()).navigation();
                } catch (Exception e) {
                }
            }
        });

        /* 上拉加载*/
        adapter.setOnLoadMoreListener(() -> loadDataIfNeeded(), rvData);
        adapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("已无更多商品").build());

    }

    /**
     * 加载更多
     */
    private void loadDataIfNeeded() {
        // Pages hold ten items, so paging ends once pageIndex * 10 covers totalCount. With 25
        // items and pageIndex 2, 25 <= 20 is false, so page 3 is requested. At pageIndex 3, 25 <=
        // 30 ends loading.
        if (totalCount <= pageIndex * 10) {
            adapter.loadMoreEnd();
        } else {
            pageIndex++;
            presenter.getIntegralMallList(pageIndex);
        }
    }

    @Override
    protected void initData() {
        // getArguments() is null if the fragment was not created through newInstance, and this
        // line would then throw.
        categoryId = getArguments().getString("id");
    }

    @Override
    protected void onLazyLoad() {
        // The guard skips the first-page request if no presenter has been created yet.
        if (presenter != null) {
            presenter.getIntegralMallList(pageIndex);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return IntegralMallPresenter2.class;
    }

    @Override
    protected Class getModelClass() {
        return MallHomeView.class;
    }

    @Override
    public void showHomeList(HomeList homeList) {

    }

    @Override
    public void showMallList(IntegralMallList mallList) {
        // A null result leaves the list and the paging state as they were.
        if (mallList == null) {
            return;
        } else {
            totalCount = mallList.getTotal();
            // Same end test as loadDataIfNeeded, applied as soon as a page arrives. A total of 8
            // on page 1 gives 8 <= 10, so the end footer shows without any further request.
            if (totalCount <= pageIndex * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }
            // Page 1 replaces the whole list, which also covers a fresh load. Later pages are
            // appended, and the loading footer is marked complete.
            if (pageIndex == 1) {
                adapter.setNewData(mallList.getList());
            } else {
                List<IntegralMallList.ListBean> list = mallList.getList();
                adapter.addData(list);
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
