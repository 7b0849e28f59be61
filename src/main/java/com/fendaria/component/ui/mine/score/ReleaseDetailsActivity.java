/*
 * Shows a paged, pull-to-refresh list of release details fetched by ScoreDetailPresenter. initData
 * builds the refresh header and the list, then onRetry requests the current page. Replies reach
 * showConsumption, which replaces rows on page 1, appends otherwise, and uses total to decide
 * whether the adapter may load more. loadMore advances page while total exceeds page * 10, and
 * finishLoading stops all spinners.
 */
package com.fendaria.component.ui.mine.score;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.presenter4.ScoreDetailPresenter;
import com.fendaria.contract.ConsumptionView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.ReleaseDetailsAdapter;
import com.fendaria.model.entity.ConsumptionEntity;
import com.fendaria.model.entity.ScoreListEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * 释放明细
 */
@Route(path = "/mine/score/ReleaseDetailsActivity")
public class ReleaseDetailsActivity extends BaseActivity<ScoreDetailPresenter, ConsumptionView> implements ConsumptionView {


    ReleaseDetailsAdapter adapter;
    /**
     * Shared paging state: page is the 1-based page last requested, and total is the record count
     * from the last non-empty reply.
     */
    int page = 1;
    int total = 0;

    @BindView(R.id.recycler_score_detail)
    RecyclerView mRecyclerView;
    @BindView(R.id.score_detail_refresh)
    SmartRefreshLayout mRefreshLayout;


    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_score_detail);
        setTitleText("释放明细");
        ButterKnife.bind(this);
        // Sets up the pull-to-refresh header and its listener.
        finishLoadMore();

        initList();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Sends whatever page is current rather than resetting it.
        presenter.getReleaseDetails(page);
    }

    @Override
    protected Class getPresenterClass() {
        return ScoreDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ConsumptionView.class;
    }

    private void finishLoadMore() {
        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(16f);
        header.setPrimaryColorId(R.color.common_color_light_grey1);
        header.setAccentColorId(R.color.common_color_red);
        header.setEnableLastTime(false);

        mRefreshLayout.setRefreshHeader(header);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 1, whose reply replaces the rows.
        page = 1;
        presenter.getReleaseDetails(page);
    }

    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider));
        mRecyclerView.addItemDecoration(decoration);

        adapter = new ReleaseDetailsAdapter(this);
        // Loading more starts enabled; showConsumption turns it off through loadMoreEnd on the
        // last page.
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
    }

    private void loadMore() {
        try {
            // Pages hold 10 records. With total 12, page 1 gives 12 <= 10, which is false, so page
            // 2 is requested; then 12 <= 20 marks the end.
            if (total <= (page) * 10) {
                adapter.loadMoreEnd();
                return;
            }

            page += 1;
            presenter.getReleaseDetails(page);
        } catch (Exception e) {
        }
    }

    @Override
    public void showConsumption(ConsumptionEntity entity) {
        // An empty or missing reply stops the spinners and shows status 4 without touching the
        // current rows.
        if (entity == null || entity.list == null || entity.list.size() == 0 || entity.total == 0) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            showStatus(4);
            return;
        } else {
            showStatus(6);
            total = entity.total;
            // Total 30 on page 3 gives 30 <= 30, so no further page is offered.
            if (total <= (page) * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }

            // Page 1 replaces the rows and ends pull-to-refresh; later pages append and end the
            // load-more spinner.
            if (page == 1) {
                adapter.setNewData(entity.list);
                adapter.notifyDataSetChanged();

                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(entity.list);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showScoreList(ScoreListEntity entity) {

    }

    @Override
    public void finishLoading() {
        // Stops the refresh spinner and marks the list as fully loaded, so scrolling no longer
        // asks for more until a reply re-enables loading.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }
}
