/*
 * Lists tickets page by page, filtered by a year-month chosen in a picker. onRetry,
 * pull-to-refresh, a newly picked month and loadMore all call presenter.loadTickets. Refresh and a
 * new month reset page to 1, and loadMore advances it. showTickets replaces the rows for page 1
 * and appends them otherwise, then sets total so loadMore can tell whether another page may exist.
 * The picker's year and month lists come from the presenter, and opening or dismissing it rotates
 * an arrow icon.
 */
package com.fendaria.component.ui.mine.ticket;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.TicketManagerAdapter;
import com.fendaria.component.widget.pickview.OptionsPickerView;
import com.fendaria.view.ticket.TicketManagerView;
import com.fendaria.model.user.AnimationUtils;
import com.fendaria.ticket.presenter.TicketFilterPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.Calendar;
import java.util.List;

@Route(path = "/mine/TicketManagerActivity") public class TicketManagerActivity
    extends BaseActivity<TicketFilterPresenter, TicketManagerView> implements TicketManagerView {

  @BindView(R.id.ticket_manager_recycler_view) RecyclerView mRecyclerView;
  @BindView(R.id.ticket_manager_time) TextView mTxtTime;
  @BindView(R.id.ticket_manager_refresh_layout) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.ticket_manager_down) ImageView imageView;

  TicketManagerAdapter adapter;
  /**
   * loadMore and showTickets treat 10 rows as a full page.
   */
  int page = 1;
  /**
   * Row count plus one when the last page was full, so it exceeds page*10 only when another page
   * may exist.
   */
  int total = 0;
  /**
   * Empty until a month is picked; sent with every load.
   */
  String monthFilter = "";
  OptionsPickerView timePicker;

  @Override public void onStop() {
    super.onStop();
    mRefreshLayout.closeHeaderOrFooter();
  }

  /**
   * The picker, refresh layout and list are set up before onRetry, so the first result has an
   * adapter to fill.
   */
  @Override protected void initData() {
    setContentLayout(R.layout.activity_ticket_manager);
    ButterKnife.bind(this);
    setTitleText("发票管理");
    hideTitleLine();
    buildTimePicker();
    setupRefresh();
    setupRecyclerView();
    onRetry();
  }

  @Override public void onRetry() {
    presenter.loadTickets(page, monthFilter);
  }

  @Override protected Class getPresenterClass() {
    return TicketFilterPresenter.class;
  }

  @Override protected Class getModelClass() {
    return TicketManagerView.class;
  }

  @OnClick(R.id.ticket_manager_time) void click(View view) {
    if (view.getId() == R.id.ticket_manager_time) {
      // Rebuilds the picker if it is missing. The arrow turns over 300 ms, and onPickerDismissed
      // turns it back.
      if (timePicker == null) {
        buildTimePicker();
      }
      showTimePicker();
      AnimationUtils.rotateForward(imageView, null, 300);
    }
  }

  private void showTimePicker() {
    timePicker.show();
  }

  private void buildTimePicker() {
    Calendar calendar = Calendar.getInstance();
    // Calendar.MONTH counts from 0, and after the 15th the preselected index moves one ahead.
    // Example: 20 March gives MONTH 2 and index 3, while 10 March gives index 2.
    int currentMonth =
        calendar.get(Calendar.DAY_OF_MONTH) > 15 ? calendar.get(Calendar.MONTH) + 1
            : calendar.get(Calendar.MONTH);

    timePicker = new OptionsPickerView.OptionsPickerBuilder(this, this::onTimeSelected).setButtonTextSize(15)
        .setContentTextSize(14)
        .setTitleText("选择开票时间")
        .setTitleColor(Color.BLACK)
        .setSubmitColor(getResources().getColor(R.color.common_color_blue))
        .setCancelColor(Color.BLACK)
        .setSelectOptions(0, currentMonth)
        .setCyclic(false, true, false)
        .setOutSideCancelable(true)
        .build();

    // Both option lists come from the presenter, so the presenter must exist before this runs; the
    // third wheel gets no list.
    timePicker.setNPicker(((TicketFilterPresenter) presenter).getYears(),
        ((TicketFilterPresenter) presenter).getMonth(), null);
    timePicker.setOnDismissListener(this::onPickerDismissed);
  }

  private void onTimeSelected(int year, int month, int day, View view) {
    // Builds "<year>-<month>" from the two selected indices. A value equal to monthFilter
    // (ignoring case) returns early; a new one becomes the filter and reloads from page 1.
    String filter = ((TicketFilterPresenter) presenter).getYears().get(year)
        + "-"
        + ((TicketFilterPresenter) presenter).getMonth().get(month);
    if (monthFilter.equalsIgnoreCase(filter)) {
      return;
    }
    mTxtTime.setText(filter);
    monthFilter = filter;
    page = 1;
    presenter.loadTickets(page, monthFilter);
  }

  private void onPickerDismissed(Object o) {
    AnimationUtils.rotateBack(imageView, null, 300);
  }

  private void setupRefresh() {
    mRefreshLayout.setRefreshHeader(new ClassicsHeader(this).setTextSizeTitle(12f)
        .setPrimaryColorId(R.color.common_color_light_grey1)
        .setAccentColorId(R.color.common_color_red)
        .setEnableLastTime(false));
    mRefreshLayout.setRefreshFooter(new ClassicsFooter(this).setTextSizeTitle(12f)
        .setPrimaryColorId(R.color.common_color_light_grey1)
        .setAccentColorId(R.color.common_color_red));
    // The layout's own load-more stays off; paging runs through the adapter's load-more listener
    // instead.
    mRefreshLayout.setEnableLoadMore(false);
    mRefreshLayout.setEnableOverScrollBounce(true);
    mRefreshLayout.setEnableOverScrollDrag(true);
    mRefreshLayout.setOnRefreshListener(this::onRefresh);
  }

  private void onRefresh(RefreshLayout refreshlayout) {
    page = 1;
    presenter.loadTickets(page, monthFilter);
  }

  private void setupRecyclerView() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(manager);
    mRecyclerView.setHasFixedSize(true);

    adapter = new TicketManagerAdapter(this);
    mRecyclerView.setAdapter(adapter);
    adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    adapter.isFirstOnly(true);

    View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
    TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_tv);
    emptyText.setText("还没有发票哦～");
    adapter.setEmptyView(emptyView);
    adapter.setOnLoadMoreListener(this::loadMore, mRecyclerView);
    adapter.setOnItemClickListener(TicketManagerActivity::openTicketDetail);
  }

  private void loadMore() {
    // Example: a first page of 10 rows sets total to 11, which exceeds 10, so page 2 is requested.
    // If page 2 returns 4 rows, total becomes 14, which is not above 20, so loading ends.
    if (total <= page * 10) {
      adapter.loadMoreEnd();
    } else {
      page += 1;
      presenter.loadTickets(page, monthFilter);
    }
  }

  /**
   * Every row opens the same detail route with no extras; the tapped position is not used.
   */
  private static void openTicketDetail(BaseQuickAdapter adapter, View view, int position) {
    ARouter.getInstance().build("/mine/TicketDetailActivity").navigation();
  }

  @Override public void showTickets(List<String> tickets) {
    // Only a page-1 result ends the pull-to-refresh animation; later pages append to the existing
    // rows.
    if (page == 1) {
      adapter.setNewData(tickets);
      mRefreshLayout.finishRefresh();
    } else {
      adapter.addData(tickets);
    }
    // A full page means more rows may follow; a short page means the list is complete.
    total = adapter.getData().size() + (tickets.size() < 10 ? 0 : 1);
    adapter.loadMoreComplete();
  }
}
