/*
 * Sets up an edit screen: initData sets the layout, binds views and sets the title, and nothing
 * here loads data or calls showContentView. The two class getters name TicketSharePresenter and
 * TicketEditView for the base activity.
 */
package com.fendaria.component.ui.mine.ticket;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.view.ticket.TicketEditView;
import com.fendaria.ticket.presenter.TicketSharePresenter;

@Route(path = "/mine/TicketEditActivity") public class TicketEditActivity
    extends BaseActivity<TicketSharePresenter, TicketEditView> implements TicketEditView {

  @Override protected void initData() {
    setContentLayout(R.layout.activity_ticket_edit);
    ButterKnife.bind(this);
    setTitleText("发票信息");
  }

  @Override protected Class getPresenterClass() {
    return TicketSharePresenter.class;
  }

  @Override protected Class getModelClass() {
    return TicketEditView.class;
  }
}
