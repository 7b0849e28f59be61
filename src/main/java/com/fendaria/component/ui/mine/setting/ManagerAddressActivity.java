/*
 * Shows a list of addresses, opens the add or edit screen from rows or buttons, and can hand a
 * chosen address back to the caller as an "entity" result extra. initData builds the list and
 * wires the back button. Each onResume and each AddressChangedEvent asks the presenter for
 * addresses. The view callback showAddresses swaps the adapter data and may pick a default
 * selection. The route extras source and addressId decide whether a row tap returns that row and
 * which address counts as current.
 */
package com.fendaria.component.ui.mine.setting;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.image.loader.ImageLoader;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.address.presenter.AddressListPresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.bus.event.AddressChangedEvent;
import com.fendaria.component.adapter.AddressAdapter;
import com.fendaria.component.ui.mine.order.FillOrderActivity;
import com.fendaria.view.address.AddressView2;
import com.fendaria.model.entity.AddressEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/mine/ManagerAddressActivity")
public class ManagerAddressActivity extends BaseActivity<AddressListPresenter, AddressView2>
    implements AddressView2 {

  @BindView(R.id.address_recycler_view) RecyclerView mRecyclerView;
  /**
   * Shown only while the loaded list has at least one address.
   */
  @BindView(R.id.manager_address) View mBottom;

  TextView addAddressButton;

  AddressAdapter addressAdapter;
  /**
   * Handed to the adapter at construction; showAddresses replaces this reference with each loaded
   * list.
   */
  List<AddressEntity> addresses = new ArrayList<>();
  int page = 1;
  /**
   * From the "come" extra; passed on to the edit screen, and when it equals 2 a row tap returns
   * that row.
   */
  @Autowired(name = "come") int source;
  /**
   * From the "addressid" extra; replaced by the first row's id when no loaded row matches it.
   */
  @Autowired(name = "addressid") String addressId;
  /** 把已经选择的值返回给上一个界面 */
  AddressEntity selectedAddress = null;

  /**
   * setContentLayout must run before ButterKnife.bind so the bound views exist, and
   * initAddressList needs mRecyclerView bound.
   */
  @Override protected void initData() {
    setContentLayout(R.layout.activity_manager_address);
    ButterKnife.bind(this);
    setTitleText("收货地址");
    ARouter.getInstance().inject(this);
    initAddressList();
    backButtonView.setOnClickListener(this::onBackClick);
  }

  /**
   * With a selection, returns it under "entity" with RESULT_OK; otherwise finishes without setting
   * a result here.
   */
  private void onBackClick(View view) {
    if (selectedAddress != null) {
      Intent intent = new Intent();
      intent.putExtra("entity", selectedAddress);
      setResult(RESULT_OK, intent);
      finish();
    } else {
      finish();
    }
  }

  @Override public void onBackPressed() {
    if (selectedAddress != null) {
      Intent intent = new Intent();
      intent.putExtra("entity", selectedAddress);
      setResult(RESULT_OK, intent);
    }
    finish();
  }

  /**
   * For the back key with a selection, sets RESULT_OK carrying it and finishes, then still passes
   * the event to super; other keys go straight to super.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && selectedAddress != null) {
      Intent intent = new Intent(this, FillOrderActivity.class);
      intent.putExtra("entity", selectedAddress);
      setResult(RESULT_OK, intent);
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Reloads on every resume, so changes made on the add or edit screen appear after returning.
   */
  @Override protected void onResume() {
    super.onResume();
    onRetry();
  }

  @Override public void onRetry() {
    presenter.loadAddress(page);
  }

  private void initAddressList() {
    LinearLayoutManager manager = new LinearLayoutManager(this);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    mRecyclerView.setLayoutManager(manager);

    addressAdapter = new AddressAdapter(addresses);
    mRecyclerView.setAdapter(addressAdapter);
    addressAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
    addressAdapter.isFirstOnly(true);

    View emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty_address, null);
    TextView emptyText = (TextView) emptyView.findViewById(R.id.empty_tv);
    ImageView emptyView2 = (ImageView) emptyView.findViewById(R.id.empty_iv);

    addAddressButton = (TextView) emptyView.findViewById(R.id.empty_address_add);
    emptyText.setText("一个收货地址也没有，\n快去添加收货地址买买买吧~");
    ImageLoader.with(this).load(R.mipmap.no_address).into(emptyView2);
    addAddressButton.setOnClickListener(ManagerAddressActivity::startAddAddress);
    addressAdapter.setEmptyView(emptyView);

    addressAdapter.setOnItemChildClickListener(this::openEditAddress);
    addressAdapter.setOnItemClickListener(this::selectAddress);
  }

  private static void startAddAddress(View view) {
    ARouter.getInstance().build("/mine/AddAddressActivity").navigation();
  }

  /**
   * A child-view click opens the edit screen with the row's entity, the current row count as
   * "total", and this screen's source and addressId; a null entry does nothing.
   */
  private void openEditAddress(BaseQuickAdapter adapter, View view, int position) {
    AddressEntity entity = (AddressEntity) adapter.getData().get(position);
    if (entity != null) {
      ARouter.getInstance()
          .build("/mine/AddAddressActivity")
          .withObject("entity", entity)
          .withInt("total", addressAdapter.getData().size())
          .withInt("come", source)
          .withString("addressid", addressId)
          .navigation();
    }
  }

  /**
   * The tapped entry goes back under "entity" with RESULT_OK and the screen closes; for any other
   * source, taps do nothing.
   */
  private void selectAddress(BaseQuickAdapter adapter, View view, int position) {
    if (source == 2) {
      AddressEntity entity = (AddressEntity) adapter.getData().get(position);
      if (entity != null) {
        //点击地址返回上一页并传入选择的地址
        Intent intent = new Intent();
        intent.putExtra("entity", entity);
        setResult(RESULT_OK, intent);
        finish();
      }
    }
  }

  @Override protected Class getPresenterClass() {
    return AddressListPresenter.class;
  }

  @Override protected Class getModelClass() {
    return AddressView2.class;
  }

  @OnClick(R.id.manager_address_add) void click(View view) {
    if (view.getId() == R.id.manager_address_add) {
      ARouter.getInstance().build("/mine/AddAddressActivity").navigation();
    }
  }

  @Subscribe public void signDataChange(AddressChangedEvent event) {
    if (event != null) {
      presenter.loadAddress(1);
    }
  }

  /**
   * Example: addressId "a3" with rows [a1, a2] makes addressId "a1" and selectedAddress the first
   * row. If a row "A3" exists, both stay as they were, so selectedAddress may remain null.
   */
  @Override public void showAddresses(List<AddressEntity> addresses) {
    if ((null == addresses || addresses.size() == 0)) {
      mBottom.setVisibility(View.GONE);
    } else {
      mBottom.setVisibility(View.VISIBLE);
    }

    this.addresses = addresses;

    // An empty list makes get(0) throw, and a null list or null addressId throws in the loop. The
    // catch leaves addressId and selectedAddress unchanged.
    try {
      boolean isContain = false;
      for (AddressEntity address : addresses) {
        if (addressId.equalsIgnoreCase(address.id)) {
          isContain = true;
        }
      }
      if (!isContain) {
        addressId = this.addresses.get(0).id;
        selectedAddress = this.addresses.get(0);
      }
    } catch (Exception e) {
      //no op
    }

    addressAdapter.setNewData(this.addresses);
    addressAdapter.loadMoreComplete();
  }

  @Override public void showEmpty() {
  }
}
