/*
 * Shows a paged list of ScoreEntity records grouped by month in an expandable adapter. initData
 * sets up the refresh header and the list, then onRetry requests page 1 from MoneyDetailPresenter.
 * groupByMonth merges each showScoreList response into the shared items list, so the adapter
 * always receives every group loaded so far rather than only the new page. page and totalCount
 * decide whether loadMore requests another page, and finishLoading closes the spinners when the
 * presenter calls it.
 */
package com.fendaria.component.ui.mine.money;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.MoneyDetailAdapter;
import com.fendaria.contract.ScoreView;
import com.fendaria.model.bean.ScoreEntity;
import com.fendaria.model.entity.ScoreListEntity;
import com.fendaria.presenter4.MoneyDetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/MoneyDetailActivity")
public class MoneyDetailActivity extends BaseActivity<MoneyDetailPresenter, ScoreView> implements ScoreView {

    @BindView(R.id.money_detail_refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_money_detail)
    RecyclerView mRecyclerView;

    MoneyDetailAdapter adapter;

    int page = 1;
    int totalCount = 0;
    /**
     * Month groups accumulated across pages; groupByMonth fills it, and the adapter is rebuilt
     * from it after each response.
     */
    List<ScoreEntity> items = new ArrayList<>();

    @Override
    protected void initData() {

        setContentLayout(R.layout.activity_money_detail);
        ButterKnife.bind(this);

        setTitleRes(R.string.money_detail_title);

        setupRefreshLayout();
        setupRecyclerView();

        onRetry();
    }

    @Override
    protected Class getPresenterClass() {
        return MoneyDetailPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ScoreView.class;
    }

    @Override
    public void onRetry() {
        presenter.getHuobiDetail(page);
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setTextSizeTitle(16.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false));

        // Load-more comes from the adapter's listener, so the layout's own load-more and auto
        // load-more stay off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    // Pull-to-refresh triggers no reload on this screen.
    private static void onRefresh(RefreshLayout refreshlayout) {
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.default_list_divider));
        mRecyclerView.addItemDecoration(decoration);

        adapter = new MoneyDetailAdapter(items, this::onItemClicked);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
    }

    private void onItemClicked(ScoreEntity.ScoreItem scoreItem) {
        showToast(scoreItem.now_currency);
    }

    private void loadMore() {
        try {
            // Uses the same ten-per-page rule as showScoreList. With totalCount 15 at page 1, 10 <
            // 15, so page 2 is fetched; at page 2, 20 >= 15 and loading ends.
            if (totalCount <= page * 10) {
                adapter.loadMoreEnd();
                return;
            }
            page++;
            presenter.getHuobiDetail(page);
        } catch (Exception e) {

        }
    }

    @Override
    public void showScoreList(ScoreListEntity scoreList) {
        // An empty or incomplete response only stops the spinners; items and the adapter keep
        // their current groups.
        if (scoreList == null || scoreList.list == null ||  scoreList.list.size() == 0 || TextUtils.isEmpty(scoreList.total)) {
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
        }else {
            totalCount = scoreList.getTotalDataSize();
            if (totalCount <= page * 10) {
                adapter.loadMoreEnd();
            }else {
                adapter.setEnableLoadMore(true);
            }
            if (page == 1) {
                // Clearing items first makes groupByMonth start from an empty list, so a page 1
                // result is not merged into groups left from earlier loads.
                items.clear();
                items = groupByMonth(scoreList.list);
                adapter.replaceData(items);
                adapter.notifyDataSetChanged();
                mRefreshLayout.finishRefresh();
                adapter.setExpandedPosition(0);
            } else {
                // Merges the new page into the existing groups, so replaceData receives the full
                // accumulated list; the previously expanded position is then expanded again.
                items = groupByMonth(scoreList.list);
                adapter.replaceData(items);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
                if (adapter.getExpandedPosition() >= 0) {
                    adapter.setExpandedPosition(adapter.getExpandedPosition());
                    adapter.expand(adapter.getExpandedPosition());
                    KLog.d("more");
                }
            }
        }
    }

    List<ScoreEntity> groupByMonth(List<ScoreEntity> source) {
        // Empty input returns the current groups unchanged.
        if (source == null || source.size() == 0) {
            return this.items;
        }
        if (this.items == null || this.items.size() == 0) {
            this.items = new ArrayList<>();
        }

        List<ScoreEntity.ScoreItem> splitItems = new ArrayList<>();
        // Flattens the groups: each child item gets its parent's month copied onto it before it is
        // collected.
        for (int m=0; m<source.size(); m++) {
            for (int n=0; n<source.get(m).list.size(); n++) {
                source.get(m).list.get(n).month = source.get(m).month;
                splitItems.add(source.get(m).list.get(n));
            }
        }

        // Each child goes into the first group with an equal month, or else into a new expanded
        // group appended at the end. Example: items holds month A, and the source has parent A
        // with two children and parent B with one; A gains two sub-items and a new group B is
        // appended.
        for(int i=0; i<splitItems.size(); i++) {
            boolean added = false;
            for (int k=0; k<this.items.size(); k++) {
                ScoreEntity od = this.items.get(k);
                if (od.month.equals(splitItems.get(i).month)){
                    od.addSubItem(splitItems.get(i));
                    added = true;
                    break;
                }
            }
            if (!added) {
                ScoreEntity od = new ScoreEntity();
                od.setExpanded(true);
                // The child is added only when the new group's sub-item list is null.
                if (od.getSubItems() == null) {
                    od.addSubItem(splitItems.get(i));
                }
                od.month = splitItems.get(i).month;
                this.items.add(od);
            }
        }

        return this.items;

    }

    @Override
    public void finishLoading() {
        // The toast appears only after page 1; both spinners stop and load-more is marked ended
        // either way.
        if (page != 1) {
            showToast("没有更多数据");
        }
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }
}
