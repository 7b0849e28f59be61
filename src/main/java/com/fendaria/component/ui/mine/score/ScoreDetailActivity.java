/*
 * Requests a page through ScoreDetailPresenter, then in showScoreList merges that page's monthly
 * records into the kept groups and rebuilds the adapter from them, fully expanded. page and total
 * drive paging: pull-down sets page back to 1, loadMore advances it only while total exceeds page
 * times ten, and a page-1 result starts the groups over. finishLoading stops both the refresh
 * spinner and further paging.
 */
package com.fendaria.component.ui.mine.score;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.ScoreDetailAdapter;
import com.fendaria.contract.ConsumptionView;
import com.fendaria.model.bean.ScoreEntity;
import com.fendaria.model.entity.ConsumptionEntity;
import com.fendaria.model.entity.ScoreListEntity;
import com.fendaria.presenter4.ScoreDetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细: the points records (creditshop.creditlog.creditlist), ten a page, grouped by month
 * under expandable month rows. Pull down reloads the first page; scrolling to the end loads the
 * next.
 */
@Route(path = "/mine/ScoreDetailActivity")
public class ScoreDetailActivity extends BaseActivity<ScoreDetailPresenter, ConsumptionView> implements ConsumptionView {

    RecyclerView mRecyclerView;
    SmartRefreshLayout mRefreshLayout;
    ScoreDetailAdapter adapter;

    /**
     * One group per month, in the order the months first arrive; later pages add to them.
     */
    List<ScoreEntity> groups = new ArrayList<>();
    /**
     * 1-based. Each page holds ten records, so page * 10 is the number of records loaded once that
     * page arrives.
     */
    int page = 1;
    /**
     * Record count reported by the server; 0 before the first page and whenever reading it fails.
     */
    int total = 0;

    @Override
    protected Class getPresenterClass() {
        return ScoreDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ConsumptionView.class;
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_score_detail);
        setTitleText("积分明细");
        mRefreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.score_detail_refresh);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_score_detail);

        ClassicsHeader header = new ClassicsHeader(this);
        header.setTextSizeTitle(16f);
        header.setPrimaryColorId(R.color.common_color_light_grey1);
        header.setAccentColorId(R.color.common_color_red);
        header.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(header);
        // Paging is left to the adapter's load-more rather than the refresh layout's footer.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Only page is reset here; groups are cleared when the first page comes back, so the
            // old rows stay visible until then.
            page = 1;
            presenter.getScoreDetail(page);
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider));
        mRecyclerView.addItemDecoration(decoration);
        adapter = new ScoreDetailAdapter(new ArrayList<MultiItemEntity>(), null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

        onRetry();
    }

    @Override
    public void onRetry() {
        // Repeats whichever page was last requested.
        presenter.getScoreDetail(page);
    }

    private void loadMore() {
        // With total 25: after page 2 (20 records), 25 > 20, so page 3 is requested; after page 3,
        // 25 <= 30 and paging ends.
        if (total <= page * 10) {
            adapter.loadMoreEnd();
            return;
        }
        page++;
        presenter.getScoreDetail(page);
    }

    @Override
    public void showScoreList(ScoreListEntity result) {
        mRefreshLayout.finishRefresh();
        // An empty or missing list ends paging. Only on page 1 does it switch to status 4, so an
        // empty later page keeps the rows already shown.
        if (result == null || result.list == null || result.list.isEmpty()) {
            adapter.loadMoreEnd();
            if (page == 1) {
                showStatus(4);
            }
            return;
        }
        showStatus(6);
        try {
            // If the size cannot be read, total falls to 0, which ends paging after this page.
            total = result.getTotalDataSize();
        } catch (Exception e) {
            total = 0;
        }
        if (page == 1) {
            // Cleared only for page 1, so later pages add to the same groups instead of repeating
            // months.
            groups.clear();
        }
        mergeByMonth(result.list);
        // The groups are handed over collapsed and then all expanded, so every record shows.
        List<MultiItemEntity> rows = new ArrayList<>();
        for (ScoreEntity group : groups) {
            group.setExpanded(false);
            rows.add(group);
        }
        adapter.replaceData(rows);
        adapter.expandAll();
        // Same test as loadMore. setEnableLoadMore(true) turns paging back on after finishLoading
        // or an earlier end.
        if (total <= page * 10) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
    }

    /**
     * Adds each record to the group of its month, making the group when the month is new.
     */
    void mergeByMonth(List<ScoreEntity> months) {
        for (ScoreEntity month : months) {
            // Entries without records are skipped and create no group.
            if (month == null || month.list == null) {
                continue;
            }
            ScoreEntity group = null;
            for (ScoreEntity existing : groups) {
                // A null month never matches, so each entry with a null month gets a group of its
                // own.
                if (existing.month != null && existing.month.equals(month.month)) {
                    group = existing;
                    break;
                }
            }
            if (group == null) {
                group = new ScoreEntity();
                group.month = month.month;
                groups.add(group);
            }
            for (ScoreEntity.ScoreItem item : month.list) {
                // Each record is stamped with its month before it joins the group.
                item.month = month.month;
                group.addSubItem(item);
            }
        }
    }

    /**
     * Not used by this screen, but ConsumptionView requires it.
     */
    @Override
    public void showConsumption(ConsumptionEntity result) {
    }

    @Override
    public void finishLoading() {
        // Ends both the pull-down and the paging; only the next showScoreList with more records
        // left turns paging on again.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }
}
