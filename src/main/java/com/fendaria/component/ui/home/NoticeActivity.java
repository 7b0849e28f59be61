/*
 * Paged notice list, ten notices per page, loaded through presenter.loadMessages(page). initData
 * builds the refresh header, footer and list, then requests the current page; the presenter
 * answers with showNotices on data or finishLoading to stop the indicators. Pull-to-refresh resets
 * to page 1, the adapter's load-more asks for the next page while total allows, and the page field
 * is shared by all of these paths. Tapping a notice opens CommonWebTitleActivity with its author,
 * title, content and createtime as extras.
 */
package com.fendaria.component.ui.home;

import android.content.Intent;
import android.util.Log;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.NoticeAdapter;
import com.fendaria.component.ui.common.CommonWebTitleActivity;
import com.fendaria.contract.shop.NoticeView;
import com.fendaria.model.entity.NoticesEntity;
import com.fendaria.presenter3.NoticePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

@Route(path = "/home/NoticeActivity")
public class NoticeActivity extends BaseActivity<NoticePresenter, NoticeView> implements NoticeView {

    @BindView(R.id.notify_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.notify_recycler_view)
    RecyclerView mRecyclerView;

    NoticeAdapter adapter;
    int page = 1;
    /**
     * Total from the last non-empty response; while it is 0, loadMore stops at once.
     */
    int total = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_notification);
        ButterKnife.bind(this);

        setTitleText("公告通知");

        initRefreshLayout();
        initRecyclerView();
        // Requests the current page, which is 1 on first start.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadMessages(page);
    }

    @Override
    protected Class getPresenterClass() {
        return NoticePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return NoticeView.class;
    }

    private void initRefreshLayout() {
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setTextSizeTitle(12.0F);
        classicsHeader.setPrimaryColorId(R.color.common_color_light_grey1);
        classicsHeader.setAccentColorId(R.color.common_color_red);
        classicsHeader.setEnableLastTime(false);
        mRefreshLayout.setRefreshHeader(classicsHeader);
        ClassicsFooter classicsFooter = new ClassicsFooter(this);
        classicsFooter.setTextSizeTitle(12.0F);
        classicsFooter.setPrimaryColorId(R.color.common_color_light_grey1);
        classicsFooter.setAccentColorId(R.color.common_color_red);
        mRefreshLayout.setRefreshFooter(classicsFooter);
        // Load-more on the refresh layout stays off; paging is driven by the adapter's listener
        // set in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        presenter.loadMessages(page);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new NoticeAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);

        // Shown by the adapter when the list has no items.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        emptyTv.setText("您还没有消息~");
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);

        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void loadMore() {
        // Ten items per page: with total 25, page 2 (20) continues to page 3, and page 3 (30) ends
        // loading.
        if (total <= page * 10) {
            adapter.loadMoreEnd();
            return;
        }
        page++;
        presenter.loadMessages(page);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any exception while reading the item or starting the detail screen is logged, and the
        // click then does nothing.
        try {
            NoticesEntity.ListBean bean = (NoticesEntity.ListBean) this.adapter.getItem(position);
            Intent intent = new Intent(this, CommonWebTitleActivity.class);
            intent.putExtra("author", bean.author);
            intent.putExtra("title", bean.title);
            intent.putExtra("content", bean.content);
            intent.putExtra("createtime", bean.createtime);
            startActivity(intent);
        } catch (Exception e) {
            Log.e("NoticeActivity", "Failed to open notice at position " + position, e);
        }
    }

    @Override
    public void showNotices(NoticesEntity entity) {
        // A null or empty response for a later page ends loading and keeps the list; for page 1 it clears the list.
        if (entity == null || entity.list == null || entity.list.size() == 0) {
            if (page > 1) {
                // Undoes the page++ done in loadMore, so page again matches the last page actually
                // shown.
                page--;
                adapter.loadMoreEnd();
                return;
            }
            showStatus(4);
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            adapter.setNewData(new ArrayList<NoticesEntity.ListBean>());
            adapter.notifyDataSetChanged();
        } else {
            showStatus(6);
            total = entity.total;
            // Decides whether load-more stays available before the new items are added.
            if (total <= page * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.setEnableLoadMore(true);
            }
            // Only page 1 ends the pull-to-refresh indicator; later pages only append.
            if (page == 1) {
                adapter.setNewData(entity.list);
                mRefreshLayout.finishRefresh();
            } else {
                adapter.addData(entity.list);
            }
            // Checked again after adding: the last page ends load-more, any other page just
            // completes it so the next page can be requested.
            if (total <= page * 10) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void finishLoading() {
        // Stops both indicators and ends load-more, so no further page is requested until a
        // refresh or retry.
        showStatus(3);
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }
}
