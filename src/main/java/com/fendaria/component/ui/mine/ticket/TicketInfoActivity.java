/*
 * Shows one fixed image resource in the bound PhotoView under a title, then switches to the
 * content view through onRetry. Both class getters return null, so the base activity is given no
 * presenter or view class for this screen.
 */
package com.fendaria.component.ui.mine.ticket;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.photoview.PhotoView;

@Route(path = "/mine/TicketInfoActivity")
public class TicketInfoActivity extends BaseActivity {

  @BindView(R.id.ticket_info_photo) PhotoView imageView;

  @Override protected void initData() {
    setContentLayout(R.layout.activity_ticket_info);
    ButterKnife.bind(this);
    setTitleText("发票信息");
    HImageLoader.displayResource(this, R.mipmap.bg_mine_top, imageView);
    onRetry();
  }

  @Override public void onRetry() {
    showContentView();
  }

  @Override protected Class getPresenterClass() {
    return null;
  }

  @Override protected Class getModelClass() {
    return null;
  }
}
