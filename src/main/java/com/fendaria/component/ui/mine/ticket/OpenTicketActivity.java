/*
 * Sets up a static screen: initData sets the layout, binds views, sets the title and switches
 * straight to the content view, with nothing loaded. The two class getters name
 * TicketOrderPresenter and OpenTicketView for the base activity.
 */
package com.fendaria.component.ui.mine.ticket;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.view.ticket.OpenTicketView;
import com.fendaria.ticket.presenter.TicketOrderPresenter;

@Route(path = "/mine/OpenTicketActivity") public class OpenTicketActivity
    extends BaseActivity<TicketOrderPresenter, OpenTicketView> implements OpenTicketView {

  @Override protected void initData() {
    setContentLayout(R.layout.activity_open_ticket);
    ButterKnife.bind(this);
    setTitleText("申请补票");
    showContentView();
  }

  @Override protected Class getPresenterClass() {
    return TicketOrderPresenter.class;
  }

  @Override protected Class getModelClass() {
    return OpenTicketView.class;
  }
}
