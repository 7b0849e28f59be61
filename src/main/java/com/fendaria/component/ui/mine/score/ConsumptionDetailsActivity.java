/*
 * Shows a paged list of point consumption records with pull-to-refresh and load-more. initData
 * sets the layout, binds the views, configures the refresh header and the list, then asks the
 * presenter for the current page. The presenter answers through showConsumptionDetail, which
 * replaces the list for page 1 and appends for later pages. It also decides whether more pages
 * remain by comparing the reported total with page * 10. The page and total fields are shared
 * between the refresh listener, the adapter's load-more listener and that callback. A throttled
 * tap on the title bar's right text opens the point trading screen.
 */
package com.fendaria.component.ui.mine.score;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.ConsumptionDetailsAdapter;
import com.fendaria.contract.ConsumptionDetailView;
import com.fendaria.model.entity.ConsumptionEntity;
import com.fendaria.presenter4.ConsumptionPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/ConsumptionDetailsActivity")
public class ConsumptionDetailsActivity extends BaseActivity<ConsumptionPresenter, ConsumptionDetailView> implements ConsumptionDetailView{

    @BindView(R.id.score_detail_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_score_detail)
    RecyclerView mRecyclerView;

    ConsumptionDetailsAdapter adapter;

    /**
     * Page of the next or last request, starting at 1. Refresh resets it, loadNextPage increments
     * it, and showConsumptionDetail reads it to choose between replacing and appending.
     */
    int page = 1;
    /**
     * Total row count from the last non-empty response; it stays 0 until one arrives, and empty
     * responses leave it untouched.
     */
    int total = 0;


    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, since binding looks views up in it;
        // every later step uses the bound fields.
        setContentLayout(R.layout.activity_consumption_details);
        setTitleText(getResources().getString(R.string.str_trading_points_details));
        ButterKnife.bind(this);
        finishLoadMore();
        initRecyclerView();
        // Loads page 1 at start, because page is still 1 here.
        onRetry();
        bindClicks();
    }

    /**
     * 跳转到积分交易界面
     *
     */
    private void bindClicks() {
        // throttleFirst lets the first tap in each 2-second window through and drops the rest, so
        // a double tap opens one screen.
        addDisposable(RxView.clicks(rightWordView).throttleFirst(2, TimeUnit.SECONDS).subscribe(
                ConsumptionDetailsActivity::openPointTrading
        ));
    }
    /**
     * The click event object is ignored; it is only there to match the subscriber signature.
     */
    private static void openPointTrading(Object o) throws Exception {
        ARouter.getInstance().build("/mine/score/PointTradingActivity").navigation();
    }

    /**
     * Requests the current page without resetting it, so a retry after a failed page 3 asks for
     * page 3 again.
     */
    @Override
    public void onRetry() {
        presenter.getConsumptionList(page);
    }

    private void finishLoadMore() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(16).setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        // The refresh layout's own load-more is turned off; paging runs through the adapter's
        // load-more listener set in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshListener(this::onRefreshRequested);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Resetting to 1 makes showConsumptionDetail replace the list and finish the refresh
        // instead of appending.
        page = 1;
        presenter.getConsumptionList(page);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(this, OrientationHelper.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new ConsumptionDetailsAdapter(this);
        adapter.setEnableLoadMore(true);
        mRecyclerView.setAdapter(adapter);
        // The adapter calls loadNextPage when the list is scrolled to its end, while its load-more
        // is enabled.
        adapter.setOnLoadMoreListener(this::loadNextPage, mRecyclerView);

    }

    @Override
    protected Class getPresenterClass() {
        return ConsumptionPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ConsumptionDetailView.class;
    }

    @Override
    public void showConsumptionDetail(ConsumptionEntity entity) {
        // Any missing or empty part of the response stops both the refresh and load-more
        // indicators and switches the status view. The adapter data and total are left as they
        // were.
        if(null == entity || null == entity.list || 0 == entity.list.size() || 0 == entity.total) {
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            this.showStatus(4);
            return;
        }
        this.showStatus(6);
        this.total = entity.total;
        // With total 25, page 2 gives 20 < 25 and load-more stays on; page 3 gives 30 >= 25, and
        // loadMoreEnd shows the end state.
        if(this.total <= page * 10) {
            adapter.loadMoreEnd();
        }else {
            adapter.setEnableLoadMore(true);
        }
        // Only the page-1 branch ends the pull-to-refresh indicator, and only the append branch
        // ends the load-more indicator.
        if(page == 1) {
            adapter.setNewData(entity.list);
            adapter.notifyDataSetChanged();
            mRefreshLayout.finishRefresh();
        }else {
            adapter.addData(entity.list);
            adapter.notifyDataSetChanged();
            adapter.loadMoreComplete();
        }
    }

    private void loadNextPage() {
        try {
            // The same page * 10 test guards the request: with total 10 after page 1, 10 <= 10
            // ends loading and no request is made.
            if(this.total <= page * 10) {
                adapter.loadMoreEnd();
                return;
            }
            // The page is incremented before the request so the callback sees the new number and
            // appends.
            page += 1;
            presenter.getConsumptionList(page);
        } catch (Exception e) {

        }
    }
}
