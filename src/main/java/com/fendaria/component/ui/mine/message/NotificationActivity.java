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
 * List of notification messages. Every request here passes type "2"; the subscription list uses
 * "1".
 */
@Route(path = "/mine/NotificationActivity")
public class NotificationActivity extends BaseActivity<MessagePresenter, MessageView> implements MessageView {

    @BindView(R.id.notify_refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.notify_recycler_view)
    RecyclerView mRecyclerView;

    List<MessageEntity> messages = new ArrayList<>();
    MessageAdapter adapter;
    /**
     * Page numbers start at 1, and loadMore assumes 10 items per page.
     */
    int pageNo = 1;
    TextView rightWordView2;

    int totalCount = 0;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_notification);
        // Bind before the init steps below, since they all use bound views. The first load comes
        // last because showMessageList needs the adapter.
        ButterKnife.bind(this);
        setTitleRes(R.string.notify_message_title);
        initRightMenu();
        initRefreshLayout();
        initRecyclerView();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Uses the current pageNo, so a retry after paging requests that page again, not page 1.
        presenter.loadMessages(pageNo, "2");
    }

    private void initRightMenu() {
        ImageView img = rightContainer.findViewById(R.id.base_right_button);
        img.setPadding(dipToPx(11.0F), dipToPx(11.0F), 0, dipToPx(11.0F));
        img.setVisibility(View.VISIBLE);
        Picasso.with(this)
                .load(R.mipmap.icon_msg_clean)
                .into(img);
        rightWordView2 = rightContainer.findViewById(R.id.base_right_word);
        rightWordView2.setPadding(0, dipToPx(11.0F), dipToPx(11.0F), dipToPx(11.0F));
        rightWordView2.setVisibility(View.VISIBLE);
        rightWordView2.setText("全部已读");
        rightWordView2.setTextColor(getResources().getColor(R.color.common_color_black));
        rightWordView2.setOnClickListener(view -> {
            markAllRead(view);
        });
    }

    /**
     * Requests that all type "2" messages be marked read.
     */
    private void markAllRead(View view) {
        //全部已读接口
        presenter.isAllRead("2");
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
        // Pull-to-refresh always restarts from page 1, so showMessageList replaces the rows
        // instead of appending.
        pageNo = 1;
        presenter.loadMessages(pageNo, "2");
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
        // Paging stops once the loaded pages cover the total. With 25 messages, after page 2 (20
        // rows) page 3 is requested; after page 3 (30 >= 25) loading ends.
        if (totalCount <= pageNo * 10) {
            adapter.loadMoreEnd();
        } else {
            pageNo++;
            presenter.loadMessages(pageNo, "2");
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        try {
            // Any exception, such as a stale position, is swallowed and the tap does nothing.
            MessageEntity entity = (MessageEntity) this.adapter.getData().get(i);
            // The row position is passed along, and showMessageAt treats its code argument as that
            // position.
            presenter.getJumpParams(entity.id, i);
        } catch (Exception e) {

        }
    }

    @Override
    public void showMessageList(MessageList list) {
        // An empty page or a missing total stops the refresh and load-more spinners but keeps the
        // rows already shown.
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
        // Page 1 replaces the data and closes the refresh header; later pages are appended.
        if (pageNo == 1) {
            adapter.setNewData(list.list);
            mRefreshLayout.finishRefresh();
        } else {
            adapter.addData(list.list);
        }
        adapter.loadMoreComplete();
    }

    /**
     * Marks every loaded row read in place and redraws. An empty list is left untouched.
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
     * Stops both spinners and turns off further paging.
     */
    @Override
    public void showFeedbackSuccess() {
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void showMessageAt(MessageEntity body, int code) {
        // code is the adapter position. That row is marked read before the jump.
        MessageEntity entity = (MessageEntity) adapter.getData().get(code);
        entity.is_read = "1";
        adapter.setData(code, entity);
        presenter.handleJump(body);
    }
}
