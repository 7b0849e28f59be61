/*
 * Collects return-shipping details and submits them: contact name, phone, a chosen delivery
 * company and a tracking number. initData binds the views, injects the routed ids and calls
 * finishLoadMore, which keeps the submit button enabled only while validateForm accepts all four
 * inputs. It also sends throttled clicks on to presenter.submit. The delivery company comes back
 * from ChooseDeliveryActivity through onActivityResult, which updates both the label and the
 * presenter's stored choice. onSubmitSuccess shows a toast and closes the screen.
 */
package com.fendaria.component.ui.mine.order;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.view.order2.ExpressView;
import com.fendaria.model.entity.DeliveryCompany;
import com.fendaria.order.presenter.ExpressPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/ReturnInfoActivity")
public class ReturnInfoActivity extends BaseActivity<ExpressPresenter, ExpressView>
    implements ExpressView {

  @BindView(R.id.et_return_name)
  EditText mEtName;
  @BindView(R.id.et_return_phone)
  EditText mEtPhone;
  @BindView(R.id.txt_return_type)
  TextView mTxtType;
  @BindView(R.id.et_return_no)
  EditText mEtNo;
  @BindView(R.id.return_submit)
  TextView mTxtSubmit;

  @Autowired(name = "id")
  String returnId;
  @Autowired(name = "orderid")
  String returnOrderId;

  @Override
  protected void initData() {
    setContentLayout(R.layout.activity_return_info);
    ButterKnife.bind(this);
    setTitleRes(R.string.return_info_title);
    // Runs before any submit can happen, so submitReturnInfo reads the injected returnId and
    // returnOrderId.
    ARouter.getInstance().inject(this);
    finishLoadMore();
  }

  private void finishLoadMore() {
    try {
      // combineLatest emits once all four streams have emitted and then again on each change.
      // Because textChanges emits the current text on subscribe, the button state is set at once.
      addDisposable(Observable.combineLatest(RxTextView.textChanges(mEtName),
          RxTextView.textChanges(mEtPhone),
          RxTextView.textChanges(mTxtType),
          RxTextView.textChanges(mEtNo),
          (name, phone, type, no) -> validateForm(name, phone, type, no))
          .subscribe(aBoolean -> setSubmitEnabled(aBoolean)));
    } catch (Exception ex) {
      // If building the stream throws, the button is left enabled instead of being gated by
      // validation.
      mTxtSubmit.setEnabled(true);
    }

    // The first click goes through, and further clicks within 2 seconds are dropped.
    addDisposable(RxView.clicks(mTxtSubmit).throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(o -> onSubmitClick(o)));
  }

  /**
   * All four must be non-empty before the presenter's phone check decides; name and number must
   * also be non-empty once trimmed.
   */
  private Boolean validateForm(CharSequence name, CharSequence phone,
                               CharSequence type, CharSequence no) throws Exception {
    if (!TextUtils.isEmpty(name.toString().trim())
        && !TextUtils.isEmpty(phone)
        && !TextUtils.isEmpty(type)
        && !TextUtils.isEmpty(no.toString().trim())) {
      // Only when all four fields pass does the presenter's checkPhone result decide; otherwise
      // the answer is false. For example, a name of "   " fails.
      return presenter.checkPhone(String.valueOf(phone));
    }
    return false;
  }

  private void setSubmitEnabled(Boolean o) throws Exception {
    mTxtSubmit.setEnabled(o);
  }

  private void onSubmitClick(Object aVoid) throws Exception {
    submitReturnInfo();
  }

  private void submitReturnInfo() {
    // Values are trimmed here, matching the trimmed check in validation.
    String name = mEtName.getText().toString().trim();
    String phone = mEtPhone.getText().toString().trim();
    String no = mEtNo.getText().toString().trim();
    presenter.submit(returnOrderId, returnId, name, phone, no);
  }

  @Override
  protected void initStatusView() {
  }

  @Override
  protected Class getPresenterClass() {
    return ExpressPresenter.class;
  }

  @Override
  protected Class getModelClass() {
    return ExpressView.class;
  }

  /**
   * ButterKnife routes clicks on return_info_choose_delivery here through its generated binding.
   */
  @OnClick(R.id.return_info_choose_delivery)
  void click(View view) {
    switch (view.getId()) {
      case R.id.return_info_choose_delivery:
        // Sends the presenter's current choice under "delivery", and request code 1 ties the reply
        // to onActivityResult.
        ARouter.getInstance().build("/mine/ChooseDeliveryActivity")
            .withObject("delivery", presenter.getChoose())
            .navigation(this, 1);
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 with non-null data is handled, and the result code is not examined. An
    // extra that is missing or not a DeliveryCompany leaves the state unchanged.
    if (requestCode == 1 && data != null) {
      DeliveryCompany delivery = (DeliveryCompany) data.getSerializableExtra("delivery");
      if (delivery != null) {
        // Setting this label fires its textChanges stream, so the form is validated again with the
        // new company.
        mTxtType.setText(delivery.getName());
        presenter.setChoose(delivery);
      }
    }
  }

  @Override
  public void onSubmitSuccess() {
    showToast("提交成功");
    finish();
  }
}
