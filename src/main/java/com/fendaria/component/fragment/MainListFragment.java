/*
 * Shows a paged product list in a one-column staggered grid. The list is fetched through the
 * presenter and delivered back through showHomeList. initData takes categoryId from the arguments,
 * and onLazyLoad requests the current page. Reaching the list's end calls loadDataIfNeeded, which
 * compares total with page * 10 to stop or to fetch the next page. showHomeList replaces the data
 * on page 1, appends on later pages, and sets the adapter's load-more state. Item clicks open a
 * detail route with the item id, and the "more" button opens a search route.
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
import com.fendaria.component.adapter.HomeAdapter;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.utils.ScreenUtil;

public class MainListFragment extends BaseFragment<IntegralMallPresenter2, MallHomeView>
    implements MallHomeView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;

    @BindView(R.id.ll_item)
    LinearLayout llItem;
    @BindView(R.id.tv_item_title)
    TextView tvItemTitle;

    private HomeAdapter homeAdapter;
    private int total;
    private String categoryId;

    private int page = 1;

    /**
     * Stores the category under "id" and a position under "index"; this class reads back only
     * "id".
     */
    public static BaseFragment newInstance(String categoryId, int index) {
        MainListFragment fragment = new MainListFragment();
        Bundle args = new Bundle();
        args.putString("id", categoryId);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_main_list;
    }

    @OnClick({ R.id.my_score_more })
    public void onClick(View v) {
        ARouter.getInstance().build("/good/GoodsSearchActivity").navigation();
    }

    @Override protected void initView() {
        // Views must be bound before any of the lines below touch rvData, llItem or tvItemTitle.
        ButterKnife.bind(this, contentView);
        tvItemTitle.setText("尊享产品");

        initStatusView(llItem);

        StaggeredGridLayoutManager layoutManager =
            new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rvData.setLayoutManager(layoutManager);
        rvData.setHasFixedSize(false);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // The adapter receives half of the screen width less the margin dimension, e.g. a 1080px
        // screen with a 32px margin gives (1080 - 32) / 2 = 524.
        int width =
            ScreenUtil.getScreenWidth(getActivity()) - (int) getActivity().getResources().getDimension(R.dimen.mar_pad_len_32px);
        homeAdapter = new HomeAdapter(getContext(), width / 2);
        rvData.setAdapter(homeAdapter);

        homeAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        homeAdapter.isFirstOnly(true);

        rvData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                StaggeredGridLayoutManager layoutManager =
                    (StaggeredGridLayoutManager) rvData.getLayoutManager();
                // Span assignments are recomputed on every scroll state change; with
                // GAP_HANDLING_NONE the grid does not fix gaps by itself.
                layoutManager.invalidateSpanAssignments();
            }
        });

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeList.ListBean bean = homeAdapter.getItem(position);
                ARouter.getInstance().build("/good/goodsDetailsActivity").withString("goodsId", bean.getId()).navigation();
            }
        });
        homeAdapter.setOnLoadMoreListener(() -> {
            loadDataIfNeeded();
        }, rvData);
        homeAdapter.setLoadMoreView(new CustomLoadMoreView.Builder(getContext()).setLoadEndText("已无更多商品").build());
    }

    private void loadDataIfNeeded() {
        // Assumes ten items per page, e.g. with total 25: page 2 gives 25 <= 20 false, so page 3
        // is fetched; on page 3, 25 <= 30 ends loading.
        if (total <= page * 10) {
            homeAdapter.loadMoreEnd();
        } else {
            page++;
            presenter.getHome(page, categoryId);
        }
    }

    @Override protected void initData() {
        // categoryId stays null until this runs, and each request passes it as it is.
        categoryId = getArguments().getString("id");
    }

    @Override protected void onLazyLoad() {
        // Skips the request while no presenter exists.
        if (presenter != null) {
            presenter.getHome(page, categoryId);
        }
    }

    @Override protected Class getPresenterClass() {
        return IntegralMallPresenter2.class;
    }

    @Override protected Class getModelClass() {
        return MallHomeView.class;
    }

    /**
     * Required by MallHomeView; this list ignores mall results.
     */
    @Override public void showMallList(IntegralMallList list) {

    }

    @Override public void showHomeList(HomeList list) {
        // An empty or missing list clears the adapter on page 1; on later pages it only finishes
        // the current load-more.
        if (list == null || list.getList() == null || list.getList().size() == 0) {
            if (page == 1) {
                homeAdapter.setNewData(null);
            } else {
                homeAdapter.loadMoreComplete();
            }

            return;
        }
        // total comes from each response, so loadDataIfNeeded always uses the latest count.
        total = list.getTotal();
        if (total <= page * 10) {
            homeAdapter.loadMoreEnd();
        } else {
            homeAdapter.setEnableLoadMore(true);
        }
        if (page == 1) {
            homeAdapter.setNewData(list.getList());
        } else {
            homeAdapter.addData(list.getList());
            // When this is the last page, loadMoreEnd above has already set the end state, so
            // completion is not signalled again.
            if (total > page * 10) {
                homeAdapter.loadMoreComplete();
            }
        }
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }
}
