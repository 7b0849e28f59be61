/*
 * Sets up a detail screen: initData sets the layout, binds views and sets the title, then calls
 * onRetry. onRetry only switches to the content view, so a retry shows the same screen again
 * without loading anything.
 */
package com.fendaria.component.ui.mine.ticket;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.view.ticket.TicketDetailView;
import com.fendaria.ticket.presenter.TicketRefundPresenter;

@Route(path = "/mine/TicketDetailActivity") public class TicketDetailActivity
    extends BaseActivity<TicketRefundPresenter, TicketDetailView> implements TicketDetailView {

  @Override protected void initData() {
    setContentLayout(R.layout.activity_ticket_detail);
    ButterKnife.bind(this);
    setTitleText("发票详情");
    onRetry();
  }

  @Override public void onRetry() {
    showContentView();
  }

  @Override protected Class getPresenterClass() {
    return TicketRefundPresenter.class;
  }

  @Override protected Class getModelClass() {
    return TicketDetailView.class;
  }
}
