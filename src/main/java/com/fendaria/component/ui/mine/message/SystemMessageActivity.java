/*
 * Shows messages loaded through MessagePresenter in a list with pull-to-refresh and page-by-page
 * loading, and lets the user open a message or mark every loaded message read. initData builds the
 * header button, the refresh layout and the RecyclerView, then onRetry requests page 1. The
 * presenter answers through the MessageView callbacks below. pageIndex and totalCount are shared
 * by onRefresh, loadMore and showMessageList: the request sets the page, and the response uses
 * that same page to decide between replacing and appending rows. Every presenter call passes the
 * same type argument "3".
 */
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
import com.fendaria.presenter.message.MessagePresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.MessageAdapter;
import com.fendaria.contract.message.MessageView;
import com.fendaria.model.bean.MessageEntity;
import com.fendaria.model.entity.MessageList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/SystemMessageActivity")
public class SystemMessageActivity extends BaseActivity<MessagePresenter, MessageView> implements MessageView {

    @BindView(R.id.system_refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.system_recycler_view)
    RecyclerView mRecyclerView;

    MessageAdapter adapter;

    /**
     * Backing list handed to the adapter when it is built; onReadAllSuccess later points it at the
     * adapter's own list.
     */
    List<MessageEntity> messages = new ArrayList<>();

    int pageIndex = 1;
    /**
     * Total entry count from the last non-empty response; loadMore compares it against the pages
     * already requested.
     */
    int totalCount = 0;
    TextView markAllReadView;

    @Override
    protected void initData() {

        setContentLayout(R.layout.activity_system_message);
        ButterKnife.bind(this);

        setTitleRes(R.string.system_message_title);
        setupRightButton();
        setupRefreshLayout();
        setupRecyclerView();

        // Uses the current pageIndex, which is 1 here, so the first load replaces the list; a
        // later retry re-requests whatever page is current.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadMessages(pageIndex, "3");
    }

    private void setupRightButton() {
        //img
        ImageView rightImg = rightContainer.findViewById(R.id.base_right_button);
        // The image gets no right padding and the text no left padding, so the two sit together as
        // one button inside rightContainer.
        rightImg.setPadding(dipToPx(11.0F)
                , dipToPx(11.0F)
                , 0
                , dipToPx(11.0F));
        rightImg.setVisibility(View.VISIBLE);
        Picasso.with(SystemMessageActivity.this).load(R.mipmap.icon_msg_clean)
                .into(rightImg);
        //msg
        markAllReadView = rightContainer.findViewById(R.id.base_right_word);
        markAllReadView.setPadding( 0
                , dipToPx(11.0F)
                , dipToPx(11.0F)
                , dipToPx(11.0F));
        markAllReadView.setVisibility(View.VISIBLE);
        markAllReadView.setText("全部已读");
        markAllReadView.setTextColor(getResources().getColor(R.color.common_color_black) );
        markAllReadView.setOnClickListener(this::onMarkAllReadClick);
    }

    private void onMarkAllReadClick(View v) {
        presenter.isAllRead("3");
    }

    @Override
    protected Class getPresenterClass() {
        return MessagePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return MessageView.class;
    }

    private void setupRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red)
                .setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this)
                .setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1)
                .setAccentColorId(R.color.common_color_red));

        // Paging is driven by the adapter's load-more listener rather than the layout footer, so
        // the layout's own load-more stays off.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshlayout) {
        // Resetting to 1 makes showMessageList replace the rows and finish the refresh animation
        // instead of appending.
        pageIndex = 1;
        presenter.loadMessages(pageIndex, "3");
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setHasFixedSize(true);

        adapter = new MessageAdapter(this, messages);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(true);

        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        ((TextView)emptyView.findViewById(R.id.empty_tv)).setText("您还没有消息~");
        adapter.setEmptyView(emptyView);

        adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
        adapter.setOnItemClickListener(this::onMessageItemClick);
    }

    private void loadMore() {
        // Treats each page as ten entries. With totalCount 25, page 2 covers 20, so page 3 is
        // requested; at page 3, 30 >= 25 and loading ends.
        if (totalCount <= pageIndex * 10) {
            adapter.loadMoreEnd();
            return;
        }

        pageIndex++;
        presenter.loadMessages(pageIndex, "3");
    }

    private void onMessageItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Only the id and the row position go to the presenter; the position comes back in
            // showMessageAt so that row can be marked read. Any exception from the lookup is
            // caught, and the click then does nothing.
            MessageEntity selected = (MessageEntity) this.adapter.getData().get(position);
            presenter.getJumpParams(selected.id, position);
        } catch (Exception e) {

        }
    }

    @Override
    public void showMessageList(MessageList entities) {
        // An empty or incomplete response only stops the refresh and load-more spinners, and
        // leaves the rows already shown as they are.
        if (entities == null || entities.list == null ||  entities.list.size() == 0 || TextUtils.isEmpty(entities.total)) {
            mRefreshLayout.finishRefresh();
            adapter.loadMoreComplete();
            return;
        }
        totalCount = entities.getTotalDataSize();
        if (!entities.canLoadMore(pageIndex)) {
            adapter.loadMoreEnd();
        }else {
            adapter.setEnableLoadMore(true);
            adapter.loadMoreComplete();
        }
        // Page 1 replaces all rows and ends the pull-to-refresh; later pages are appended after
        // the rows already shown.
        if (pageIndex == 1) {
            adapter.setNewData(entities.list);
            mRefreshLayout.finishRefresh();
        } else {
            adapter.addData(entities.list);
        }
    }

    @Override
    public void showFeedbackSuccess() {
        // Stops both spinners and marks load-more as ended, so the adapter asks for no further
        // pages.
        mRefreshLayout.finishRefresh();
        adapter.loadMoreComplete();
        adapter.loadMoreEnd();
    }

    @Override
    public void showMessageAt(MessageEntity entity, int pos) {
        // The row is set to read in the adapter before handleJump is called with the entity the
        // presenter returned.
        MessageEntity selected = (MessageEntity) this.adapter.getData().get(pos);
        selected.is_read = "1";
        adapter.setData(pos, selected);
        presenter.handleJump(entity);
    }

    @Override
    public void onReadAllSuccess() {
        List<MessageEntity> datas = this.adapter.getData();
        if (datas == null || datas.size() == 0) return;
        // Only rows already held by the adapter are changed; notifyDataSetChanged then redraws all
        // of them.
        for (int i=0; i<datas.size(); i++) {
            MessageEntity entity = datas.get(i);
            entity.is_read = "1";
            datas.set(i, entity);
        }
        this.messages = datas;
        adapter.notifyDataSetChanged();
    }

}
