package com.fendaria.component.ui.mine.message;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.MessageAdapter;
import com.fendaria.contract.message.MessageView;
import com.fendaria.model.bean.MessageEntity;
import com.fendaria.model.entity.MessageList;
import com.fendaria.presenter.message.MessagePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * List of subscription messages. Every request here passes type "1"; the notification list uses
 * "2".
 */
@Route(path = "/mine/SubscriptionMessageActivity")
public class SubscriptionMessageActivity extends BaseActivity<MessagePresenter, MessageView> implements MessageView {

    @BindView(R.id.subscribe_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.subscribe_recycler_view)
    RecyclerView mRecyclerView;

    List<MessageEntity> messages = new ArrayList<>();
    MessageAdapter adapter;
    /**
     * Paging starts at 1, and loadMore counts 10 items per page.
     */
    int pageNo = 1;
    TextView rightWordView3;

    int totalCount = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_subscription_message);
        // Views must be bound before the three init steps use them. The initial request runs last
        // because its result goes into the adapter.
        ButterKnife.bind(this);
        setTitleRes(R.string.subscribe_message_title);
        initRightMenu();
        initRefreshLayout();
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Reuses the current pageNo, so a retry after paging refetches that page rather than page
        // 1.
        presenter.loadMessages(pageNo, "1");
    }

    private void initRightMenu() {
        ImageView img = rightContainer.findViewById(R.id.base_right_button);
        img.setPadding(dipToPx(11.0F), dipToPx(11.0F), 0, dipToPx(11.0F));
        img.setVisibility(View.VISIBLE);
        Picasso.with(this)
                .load(R.mipmap.icon_msg_clean)
                .into(img);
        rightWordView3 = rightContainer.findViewById(R.id.base_right_word);
        rightWordView3.setPadding(0, dipToPx(11.0F), dipToPx(11.0F), dipToPx(11.0F));
        rightWordView3.setVisibility(View.VISIBLE);
        rightWordView3.setText("全部已读");
        rightWordView3.setTextColor(getResources().getColor(R.color.common_color_black));
        rightWordView3.setOnClickListener(view -> {
            markAllRead(view);
        });
    }

    /**
     * Requests that all type "1" messages be marked read.
     */
    private void markAllRead(View view) {
        //全部已读接口
        presenter.isAllRead("1");
    }

    @Override
    protected Class getPresenterClass() {
        return MessagePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return MessageView.class;
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red)
        );
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Refresh resets paging, so the next result replaces the list instead of appending.
        pageNo = 1;
        presenter.loadMessages(pageNo, "1");
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setHasFixedSize(true);
        adapter = new MessageAdapter(this, messages);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(1);
        adapter.isFirstOnly(true);
        View empty = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView tvEmpty = empty.findViewById(R.id.empty_tv);
        tvEmpty.setText("您还没有消息~");
        adapter.setEmptyView(empty);
        adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void loadMore() {
        // Ends paging when pageNo * 10 reaches the total. With 12 messages, after page 1 (10) page
        // 2 is fetched; after page 2 (20 >= 12) loading ends.
        if (totalCount <= pageNo * 10) {
            adapter.loadMoreEnd();
        } else {
            pageNo++;
            presenter.loadMessages(pageNo, "1");
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        try {
            // Errors here, such as a position no longer in the data, are caught and the tap is
            // ignored.
            MessageEntity entity = (MessageEntity) this.adapter.getData().get(i);
            // Sends the row position along; showMessageAt reads its code argument as that
            // position.
            presenter.getJumpParams(entity.id, i);
        } catch (Exception e) {

        }
    }

    @Override
    public void showMessageList(MessageList list) {
        // With no rows or no total, only the spinners are stopped and the current list stays as it
        // is.
        if (list == null || list.list == null || list.list.size() == 0 || TextUtils.isEmpty(list.total)) {
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            return;
        }
        totalCount = list.getTotalDataSize();
        if (!list.canLoadMore(pageNo)) {
            adapter.loadMoreEnd();
        } else {
            adapter.setEnableLoadMore(true);
        }
        // The first page replaces the data and ends the pull-to-refresh; any later page is
        // appended.
        if (pageNo == 1) {
            adapter.setNewData(list.list);
            mRefreshLayout.finishRefresh();
        } else {
            adapter.addData(list.list);
        }
        adapter.loadMoreComplete();
    }

    /**
     * Sets is_read to "1" on every loaded row and redraws. Nothing happens when there are no rows.
     */
    @Override
    public void onReadAllSuccess() {
        List<MessageEntity> data = adapter.getData();
        if (data == null || data.size() == 0) {
            return;
        } else {
            for (int i = 0; i < data.size(); i++) {
                MessageEntity entity = data.get(i);
                entity.is_read = "1";
                data.set(i, entity);
            }
            messages = data;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends both refresh and load-more, and marks paging finished.
     */
    @Override
    public void showFeedbackSuccess() {
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void showMessageAt(MessageEntity body, int code) {
        // code indexes the adapter data. The row is shown as read before handleJump runs.
        MessageEntity entity = (MessageEntity) adapter.getData().get(code);
        entity.is_read = "1";
        adapter.setData(code, entity);
        presenter.handleJump(body);
    }
}
