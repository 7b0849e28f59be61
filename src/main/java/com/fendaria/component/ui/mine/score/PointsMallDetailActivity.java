/*
 * Shows a paged list of credit records in a pull-to-refresh RecyclerView. Page 1 is requested on
 * start, on retry and on pull-to-refresh; further pages come from the adapter's load-more
 * callback. showCredit receives each page from the presenter, replaces the list on page 1 and
 * appends on later pages. It also stores the total count, which decides whether more pages exist,
 * with ten records counted per page.
 */
package com.fendaria.component.ui.mine.score;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.PointsMallDetailAdapter;
import com.fendaria.component.widget.CustomLoadMoreView;
import com.fendaria.contract.NewCreditView;
import com.fendaria.model.entity.NewApiCreditDetailsEntity;
import com.fendaria.model.entity.NewApiCreditEntity;
import com.fendaria.presenter4.PointsMallPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

@Route(path = "/mine/score/PointsMallDetailActivity")
public class PointsMallDetailActivity extends BaseActivity<PointsMallPresenter, NewCreditView> implements NewCreditView {

    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    private PointsMallDetailAdapter adapter;
    /**
     * Current page, counted from 1; it is reset to 1 before each fresh load.
     */
    private int page = 1;
    /**
     * Record count from the last non-empty response; compared with page * 10 to find the last
     * page.
     */
    private int total;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_points_mall_detail);
        setTitleText("预期明细");
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initRefresh();
        setupRecyclerView();
        onRetry();
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvData.setLayoutManager(layoutManager);
        adapter = new PointsMallDetailAdapter();
        rvData.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> onItemChildClick(quickAdapter, view, position));
        adapter.setOnLoadMoreListener(() -> loadMore(), rvData);
        adapter.isFirstOnly(true);
        adapter.setLoadMoreView(new CustomLoadMoreView.Builder(this)
                .setLoadEndText("已无更多记录").build());
    }

    /**
     * Only the details button is handled: it opens the item detail route with the record's id and
     * pointsType "2".
     */
    private void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_view_details:
                //查看详情
                NewApiCreditEntity.ListBean bean = (NewApiCreditEntity.ListBean) adapter.getItem(position);
                ARouter.getInstance().build("/mine/score/PointsMallItemDetailActivity").withString("id", bean.id).withString("pointsType", "2").navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Requests the next page unless the pages loaded so far already cover total. For example, with
     * total 25, pages 2 and 3 are requested, and the call made on page 3 ends load-more because 30
     * >= 25.
     */
    private void loadMore() {
        if (total <= page * 10) {
            adapter.loadMoreComplete();
            adapter.loadMoreEnd();
        } else {
            page++;
            presenter.getNewApiCreditList(page);
        }
    }

    @Override
    public void onRetry() {
        page = 1;
        presenter.getNewApiCreditList(page);
    }

    @Override
    protected Class getPresenterClass() {
        return PointsMallPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return NewCreditView.class;
    }

    private void initRefresh() {
        smartRefresh.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        smartRefresh.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_white).setAccentColorId(R.color.common_color_red));
        // The refresh layout's own load-more is off; paging is driven by the adapter instead.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableOverScrollBounce(false);
        smartRefresh.setEnableOverScrollDrag(false);
        smartRefresh.setOnRefreshListener((RefreshLayout refreshLayout) -> onRefresh(refreshLayout));
    }


    /**
     * Resets to page 1 so that showCredit replaces the list rather than appending to it.
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.getNewApiCreditList(page);
    }


    @Override
    public void showCredit(NewApiCreditEntity newApiCreditEntity) {
        smartRefresh.finishRefresh();
        // A null or zero-total response clears the list on page 1; on later pages it only finishes
        // the pending load-more.
        if (newApiCreditEntity == null || newApiCreditEntity.total == 0) {
            showStatus(4);
            if (page == 1) {
                adapter.setNewData(null);
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            showStatus(6);
            total = newApiCreditEntity.total;
            // The same page * 10 test as in loadMore marks the end early, so the footer shows the
            // end text instead of firing another request.
            if (total <= page * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }
            if (page == 1) {
                adapter.setNewData(newApiCreditEntity.list);
            } else {
                adapter.addData(newApiCreditEntity.list);
                adapter.loadMoreComplete();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showCreditDetails(NewApiCreditDetailsEntity newApiCreditDetailsEntity) {

    }

    @Override
    public void finishLoading() {

    }
}
