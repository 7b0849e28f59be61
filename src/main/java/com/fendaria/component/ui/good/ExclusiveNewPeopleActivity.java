/*
 * Shows the new-user sale screen. initData wires two lists and a refresh layout, then onRetry asks
 * the presenter for page 1, and the answer comes back through showSales. The page field is shared
 * state: refresh and retry reset it to 1, and the exclusive list's load-more raises it before each
 * request. showSales uses it to choose between replacing both lists and appending to one. A reply
 * shorter than PAGE_SIZE ends load-more.
 */
package com.fendaria.component.ui.good;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.NewPeopleExclusiveAdapter;
import com.fendaria.component.adapter.NewPeopleRecommendAdapter;
import com.fendaria.model.entity.SaleNewSalesEntity;
import com.fendaria.presenter2.SaleNewSalesPresenter;
import com.fendaria.utils.ActivityStartUtils;
import com.fendaria.utils.ScreenUtil;
import com.fendaria.view.goods.SaleNewSalesView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 新人专享 (sale.newsales): a row of recommended goods above the new-user exclusive goods, ten a
 * page; the cart button of an exclusive goods adds one piece to the cart.
 */
@Route(path = "/good/ExclusiveNewPeopleActivity")
public class ExclusiveNewPeopleActivity extends BaseActivity<SaleNewSalesPresenter, SaleNewSalesView>
        implements SaleNewSalesView {

    /**
     * Only compared with the reply's list size in showSales; the request itself sends just the
     * page number.
     */
    static final int PAGE_SIZE = 10;

    SmartRefreshLayout mRefreshLayout;
    RecyclerView mRecommendList;
    RecyclerView mExclusiveList;
    NewPeopleRecommendAdapter recommendAdapter;
    NewPeopleExclusiveAdapter exclusiveAdapter;
    /**
     * The page last requested; 1 makes showSales replace both lists rather than append.
     */
    int page = 1;

    @Override
    protected Class getPresenterClass() {
        return SaleNewSalesPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return SaleNewSalesView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_exclusive_new_people);
        setTitleText("新人专享");
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.new_people_refresh);
        mRecommendList = (RecyclerView) findViewById(R.id.new_people_recommend);
        mExclusiveList = (RecyclerView) findViewById(R.id.new_people_exclusive);

        LinearLayoutManager recommendManager = new LinearLayoutManager(this);
        recommendManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecommendList.setLayoutManager(recommendManager);
        // Each recommend item is a third of the screen minus 10dp. For example, 1080 px at 3x
        // density gives 1080/3 − 30 = 330 px.
        recommendAdapter = new NewPeopleRecommendAdapter(this, ScreenUtil.getScreenWidth(this) / 3 - ScreenUtil.dip2px(this, 10));
        mRecommendList.setAdapter(recommendAdapter);

        mExclusiveList.setLayoutManager(new LinearLayoutManager(this));
        exclusiveAdapter = new NewPeopleExclusiveAdapter(this);
        mExclusiveList.setAdapter(exclusiveAdapter);
        exclusiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SaleNewSalesEntity.ListBean item = exclusiveAdapter.getItem(position);
            // Only the cart icon of an existing item reacts, and only when isLoginActivity returns
            // true.
            if (item != null && view.getId() == R.id.iv_add_cart && ActivityStartUtils.isLoginActivity(this)) {
                // SaleNewSalesPresenter forwards these as the goods id and then the count.
                presenter.addShoppingCart(item.getId(), "1", "", "");
            }
        });
        // The adapter's own load-more does the paging. page is raised before the request so that
        // showSales sees it above 1 and appends.
        exclusiveAdapter.setOnLoadMoreListener(() -> {
            page++;
            presenter.saleNewSales(page);
        }, mExclusiveList);
        // The refresh layout's load-more is off, so pulling down only refreshes and paging stays
        // with the adapter.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRetry());
        onRetry();
    }

    @Override
    public void onRetry() {
        // Reset first so the next showSales replaces both lists instead of appending.
        page = 1;
        presenter.saleNewSales(page);
    }

    @Override
    public void showStatus(int status) {
        // Ends the pull-down animation for every status, before the base class shows it.
        mRefreshLayout.finishRefresh();
        super.showStatus(status);
    }

    @Override
    public void showSales(SaleNewSalesEntity data) {
        if (page == 1) {
            // A null or empty recommend list hides the row. The adapters still get the list as it
            // came.
            boolean hasRecommend = data.getRecommend() != null && !data.getRecommend().isEmpty();
            mRecommendList.setVisibility(hasRecommend ? View.VISIBLE : View.GONE);
            recommendAdapter.setNewData(data.getRecommend());
            exclusiveAdapter.setNewData(data.getList());
        } else if (data.getList() != null) {
            exclusiveAdapter.addData(data.getList());
        }
        // For example, 10 items call loadMoreComplete, so another page may load. 7 items or a null
        // list call loadMoreEnd, and no further page is asked for.
        if (data.getList() == null || data.getList().size() < PAGE_SIZE) {
            exclusiveAdapter.loadMoreEnd();
        } else {
            exclusiveAdapter.loadMoreComplete();
        }
    }
}
