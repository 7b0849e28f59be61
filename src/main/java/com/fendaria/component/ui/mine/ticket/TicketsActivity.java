/*
 * Shows a paged, filterable list of invoices with per-item and select-all checkboxes and a running
 * count of checked items. initData wires the views, the refresh layout and the adapter, selects
 * the first tab, and asks the presenter for page 1. The presenter answers through showTickets,
 * which replaces the list on page 1 and appends to it otherwise. The fields ticketType, pageNum
 * and totalCount are shared state: tab clicks and pull-to-refresh reset pageNum to 1, the
 * adapter's load-more callback increments it, and showTickets sets totalCount so loadMore can tell
 * whether another page exists. Checkbox changes flow from the adapter callback or the select-all
 * box into the entity flags, then back into the select-all state and the count text.
 */
package com.fendaria.component.ui.mine.ticket;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.TicketAdapter;
import com.fendaria.model.entity.TicketEntity;
import com.fendaria.model.user.AnimationUtils;
import com.fendaria.ticket.presenter.TicketListPresenter;
import com.fendaria.view.ticket.TicketView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.List;

/**
 * 发票中心
 */
@Route(path = "/mine/TicketsActivity")
public class TicketsActivity extends BaseActivity<TicketListPresenter, TicketView> implements TicketView {

    /**
     * These views are assigned by TicketsActivity_ViewBinding when ButterKnife.bind runs in
     * initData, and its unbind sets them back to null, so they are only usable between those two
     * calls.
     */
    @BindView(R.id.ticket_checkbox)CheckBox mCheckBox;
    @BindView(R.id.ticket_count)TextView mTxtCount;
    @BindView(R.id.ticket_bottom)View mBottomView;
    @BindView(R.id.ticket_title)LinearLayout mLayoutTitle;
    @BindView(R.id.ticket_refresh_layout)SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.ticket_recycler_view)RecyclerView mRecyclerView;
    /**
     * Created in initRecyclerView; the list, paging and checkbox methods all read its data, so it
     * must exist before the first showTickets.
     */
    TicketAdapter ticketAdapter;

    /**
     * The filter sent to the presenter: empty for the first tab, or "2", "3" or "4" for the
     * others; clickTitle compares against it to ignore a repeat tap on the selected tab.
     */
    String ticketType = "";
    /**
     * The page last requested, starting at 1; showTickets reads it to choose between replacing and
     * appending the list.
     */
    int pageNum = 1;
    /**
     * Starts at -1 so a load-more attempt before any result ends paging at once, since -1 is never
     * above pageNum * 10.
     */
    int totalCount = -1;

    @Override
    public void onStop() {
        super.onStop();
        // Closes any open refresh header or load footer so it is not left showing while the
        // activity is stopped.
        mRefreshLayout.closeHeaderOrFooter();
    }

    @Override
    protected void initData() {
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it;
        // the adapter is built before onRetry so that a result arriving in showTickets finds it.
        setContentLayout(R.layout.activity_tickets);
        ButterKnife.bind(this);
        setTitleText("发票中心");
        initRefreshLayout();
        initRecyclerView();
        // Marks the first tab, which matches the empty ticketType, before the first load.
        selectTitle(R.id.ticket_title1);
        initCheckBox();
        onRetry();
    }

    @Override
    public void onRetry() {
        // Requests the current pageNum with the current filter rather than always page 1.
        presenter.loadTickets(pageNum, ticketType, false);
    }

    @Override
    protected Class getPresenterClass() {
        return TicketListPresenter.class;
    }

    @Override
    protected Class getModelClass() {
            return TicketView.class;
    }

    /**
     * 初始化全选按钮
     */
    private void initCheckBox() {
        mCheckBox.setOnClickListener(view -> onCheckBoxClick(view));
    }

    private void onCheckBoxClick(View view) {
        // The click has already toggled the box, so its new state decides whether every item is
        // checked or unchecked.
        if (!mCheckBox.isChecked()) {
            //取消全选
            setAllChecked(false);
        } else {
            //勾选全选
            setAllChecked(true);
        }
    }

    /**
     * 设置全部条目的勾选状态
     */
    private void setAllChecked(boolean checked) {
        List<TicketEntity> d = ticketAdapter.getData();
        // An empty or missing list returns before the count text is touched.
        if (d == null || d.size() == 0) return;
        for (int i = 0; i < d.size(); i++) {
            // The flags are changed in place on the adapter's own entities, then a single
            // notifyDataSetChanged redraws all rows.
            d.get(i).checked = checked;
        }
        ticketAdapter.notifyDataSetChanged();
        updateCheckedCount(d);
    }

    private void updateCheckedCount(List<TicketEntity> datas) {
        // Counts the checked flags and fills the number into the fragment_choose_count string; for
        // example, 3 checked of 5 puts "3" into it, and a null or empty list shows 0.
        if (datas != null && datas.size() != 0) {
            int count = 0;
            for (TicketEntity data : datas) {
                if (data.isChecked()) count++;
            }
            mTxtCount.setText(String.format(getString(R.string.fragment_choose_count), String.valueOf(count)));
        } else {
            mTxtCount.setText(String.format(getString(R.string.fragment_choose_count), String.valueOf(0)));
        }
    }

    private void setItemChecked(int position, boolean checked) {
        // position comes from the adapter's callback and indexes the adapter's current data.
        TicketEntity data = (TicketEntity) ticketAdapter.getData().get(position);
        data.setChecked(checked);
        ticketAdapter.setData(position, data);
        // 是否全选
        if (isAllChecked(ticketAdapter.getData())) {
            mCheckBox.setChecked(true);
        } else {
            mCheckBox.setChecked(false);
        }
        updateCheckedCount(ticketAdapter.getData());
    }

    private boolean isAllChecked(List<TicketEntity> datas) {
        for (TicketEntity temp : datas) {
            if (!temp.isChecked()) return false;
        }
        return true;
    }

    /**
     * Both buttons open their routes through ARouter without passing any extras.
     */
    @OnClick({R.id.ticket_manager, R.id.ticket_to_open})
    void click(View view) {
        switch (view.getId()) {
            //开票管理
            case R.id.ticket_manager:
                ARouter.getInstance().build("/mine/TicketManagerActivity").navigation();
                break;
            case R.id.ticket_to_open:
                ARouter.getInstance().build("/mine/OpenTicketActivity").navigation();
                break;
        }
    }

    void hideBottomView() {
        // Fades the bottom bar out over 300 ms only if it is showing, so repeated calls do not
        // restart the animation.
        if(mBottomView.getVisibility()==View.VISIBLE){
            AnimationUtils.fadeOut(mBottomView,300,null,true);
        }
    }
    void finishLoadMore(){
        // Fades the bottom bar in over 300 ms only when it is GONE.
        if(mBottomView.getVisibility()==View.GONE){
            AnimationUtils.fadeIn(mBottomView,300,null,true);
        }
    }

    @OnClick({R.id.ticket_title1, R.id.ticket_title2, R.id.ticket_title3, R.id.ticket_title4})
    void clickTitle(View view) {
        // Each case returns early when its tab is already selected, so a repeat tap neither
        // reloads nor resets paging; only the second tab shows the bottom bar, and the others hide
        // it.
        switch (view.getId()) {
            case R.id.ticket_title1:
                if (ticketType.equalsIgnoreCase("")) return;
                ticketType = "";
                selectTitle(R.id.ticket_title1);
                hideBottomView();
                break;
            case R.id.ticket_title2:
                if (ticketType.equalsIgnoreCase("2")) return;
                ticketType = "2";
                selectTitle(R.id.ticket_title2);
                finishLoadMore();
                break;
            case R.id.ticket_title3:
                if (ticketType.equalsIgnoreCase("3")) return;
                ticketType = "3";
                selectTitle(R.id.ticket_title3);
                hideBottomView();
                break;
            case R.id.ticket_title4:
                if (ticketType.equalsIgnoreCase("4")) return;
                ticketType = "4";
                selectTitle(R.id.ticket_title4);
                hideBottomView();
                break;
        }
        // Paging restarts at 1 so that showTickets replaces the list with the new filter's first
        // page.
        pageNum = 1;
        presenter.loadTickets(pageNum, ticketType, true);
    }

    private void selectTitle(int resId) {
        // The id must belong to a Button, and every child of mLayoutTitle is also cast to Button
        // below.
        Button btn = (Button) findViewById(resId);
        Drawable drawable = getResources().getDrawable(R.drawable.bg_order_titleline);
        // setCompoundDrawables draws only with explicit bounds, so the underline is sized here to
        // 44 by 2 dp.
        drawable.setBounds(0, 0, dipToPx(44.0F), dipToPx(2.0F));
        btn.setSelected(true);
        btn.setCompoundDrawables(null, null, null, drawable);
        int count = mLayoutTitle.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every other tab is deselected and loses its underline, which leaves exactly one tab
            // marked.
            if (resId != mLayoutTitle.getChildAt(i).getId()) {
                mLayoutTitle.getChildAt(i).setSelected(false);
                ((Button) mLayoutTitle.getChildAt(i)).setCompoundDrawables(null, null, null, null);
            }
        }
    }

    /**
     * 初始化刷新布局
     */
    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red).setEnableLastTime(false));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12.0F)
                .setPrimaryColorId(R.color.common_color_light_grey1).setAccentColorId(R.color.common_color_red));
        // Load-more is turned off on the refresh layout; paging is driven instead by the adapter's
        // load-more listener set in initRecyclerView.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableOverScrollBounce(true);
        mRefreshLayout.setEnableOverScrollDrag(true);
        mRefreshLayout.setOnRefreshListener(refreshLayout-> onRefresh(refreshLayout));
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Resetting to page 1 makes showTickets replace the list and call finishRefresh, which
        // ends the pull-to-refresh animation.
        pageNum = 1;
        presenter.loadTickets(pageNum, ticketType, false);
    }

    /**
     * 发票列表
     */
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        // Item checkbox changes arrive as a position and a checked flag and go through
        // setItemChecked.
        ticketAdapter = new TicketAdapter(this,(position, checked) -> onItemCheckedChange(position, checked));
        mRecyclerView.setAdapter(ticketAdapter);
        ticketAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // With isFirstOnly set, the alpha-in animation plays only the first time each item is
        // shown.
        ticketAdapter.isFirstOnly(true);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        ((TextView) emptyView.findViewById(R.id.empty_tv)).setText("还没有可申请的发票哦～");
        ticketAdapter.setEmptyView(emptyView);
        ticketAdapter.setOnLoadMoreListener(() -> loadMore(), mRecyclerView);
        ticketAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        ticketAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemCheckedChange(int position, boolean checked) {
        setItemChecked(position, checked);
    }

    private void loadMore() {
        // Pages hold 10 items. After page 1 returns 10, showTickets sets totalCount to 11, and
        // since 11 > 10, page 2 is requested. If page 2 then returns 4, totalCount becomes 14, and
        // 14 <= 20 ends paging. A first page of 7 gives 7 <= 10 and ends paging at once.
        if (totalCount <= pageNum * 10) {
            ticketAdapter.loadMoreEnd();
            return;
        }
        pageNum++;
        presenter.loadTickets(pageNum, ticketType, false);
    }

    private static void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every row opens the same detail route; the adapter and position are not passed on.
        ARouter.getInstance().build("/mine/TicketDetailActivity").navigation();
    }

    private static void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Row buttons are told apart by view id, and any other id does nothing.
        switch (view.getId()) {
            //去开票
            case R.id.item_ticket_btn1:
                ARouter.getInstance().build("/mine/OpenTicketActivity").navigation();
                break;
            //查看发票
            case R.id.item_ticket_btn2:
                ARouter.getInstance().build("/mine/TicketDetailActivity").navigation();
                break;
        }
    }

    @Override
    public void showTickets(List<TicketEntity> list, String type) {
        // The adapter receives the type before its data changes, so rows drawn after setNewData or
        // addData see it.
        ticketAdapter.setType(type);
        // pageNum is read when the result arrives: a reply while it is 1 replaces the data and
        // stops the refresh, and any later page is appended.
        if (pageNum == 1) {
            ticketAdapter.setNewData(list);
            mRefreshLayout.finishRefresh();
        } else {
            ticketAdapter.addData(list);
        }
        // A full page of 10 may have more behind it, so the known count is raised past it.
        totalCount = ticketAdapter.getData().size() + (list != null && list.size() >= 10 ? 1 : 0);
        // Marks the current load-more as finished so the adapter can trigger the next one.
        ticketAdapter.loadMoreComplete();
    }
}
