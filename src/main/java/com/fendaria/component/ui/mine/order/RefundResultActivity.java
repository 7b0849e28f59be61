/*
 * Shows a vertical RecyclerView of delivery items under the title "申请售后", with an empty-state
 * message when there are no items. It loads nothing itself: getPresenterClass and getModelClass
 * both return null.
 */
package com.fendaria.component.ui.mine.order;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.adapter.RefundResultAdapter;
import com.fendaria.model.entity.DeliveryItemEntity;

import java.util.List;

@Route(path = "/mine/RefundResultActivity")
public class RefundResultActivity extends BaseActivity {

  @BindView(R.id.refund_result)
  RecyclerView mRecyclerView;

  RefundResultAdapter adapter;

  List<DeliveryItemEntity> deliveryItems;

  @Override
  protected void initData() {
    setContentLayout(R.layout.activity_refund_result);
    ButterKnife.bind(this);
    setTitleText("申请售后");
    // The content view is shown right away since no request is made before display.
    showContentView();
    initRecyclerView();
  }

  private void initRecyclerView() {
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(layoutManager);
    // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it can
    // skip a full relayout.
    mRecyclerView.setHasFixedSize(true);
    adapter = new RefundResultAdapter(this, deliveryItems);
    mRecyclerView.setAdapter(adapter);
    // Inflated with a null parent, so the empty layout's root layout parameters are not applied.
    View inflate = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
    ((TextView) inflate.findViewById(R.id.empty_tv)).setText("该商品暂时没有物信息 请稍后查看");
    // The adapter shows this view in place of rows whenever it holds no items.
    adapter.setEmptyView(inflate);
  }

  @Override
  protected Class getPresenterClass() {
    return null;
  }

  @Override
  protected Class getModelClass() {
    return null;
  }
}
