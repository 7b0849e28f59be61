/*
 * Lets a user enter a phone number, request an SMS code for it and check that code before moving
 * on to setting a password. Two RxBinding watchers gate the buttons: get-code is enabled only
 * while the presenter accepts the number, and Next only while both fields are filled and the
 * number is accepted. Get-code clicks arrive through @OnClick and Next clicks through a throttled
 * stream. The presenter reports through the PageStateView callbacks, which start a 60-second
 * countdown on the get-code button or reset it. Unlike the bind screen, no code is requested on
 * open.
 */
package com.fendaria.component.ui.account;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.contract.shop.PageStateView;
import com.fendaria.presenter.PhoneVerifyPresenter;
import com.fendaria.utils.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

@Route(path = "/account/VerifyToSetPwActivity")
public class VerifyToSetPwActivity extends
    BaseActivity<PhoneVerifyPresenter, PageStateView> implements PageStateView {

  @BindView(R.id.et_verify_phone)
  EditText mEtPhone;
  @BindView(R.id.et_verify_sms)
  EditText mEtCode;
  @BindView(R.id.verify_get_sms)
  TextView mTxtGetCode;
  @BindView(R.id.verify_next)
  TextView mTxtNext;

  /**
   * Shared by startCountDown and the failure callbacks; cancelled in onDestroy so no tick touches
   * a destroyed view.
   */
  CountDownTimer countDownTimer;

  @Override
  protected void onDestroy() {
    super.onDestroy();

    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  @Override
  protected void initData() {
    setContentLayout(R.layout.activity_verify_set_pw);
    setTitleRes(R.string.verify_set_pw_title);

    ButterKnife.bind(this);

    bindNextEnabledWatcher();
    bindPhoneWatcher();

    bindClicks();
  }

  /**
   * Overridden with an empty body, so the base implementation does not run for this screen.
   */
  @Override
  protected void initStatusView() {

  }

  @Override
  protected Class getPresenterClass() {
    return PhoneVerifyPresenter.class;
  }

  @Override
  protected Class getModelClass() {
    return PageStateView.class;
  }

  private void bindNextEnabledWatcher() {
    try {
      // combineLatest recomputes on each change to either field; since textChanges emits the
      // current text on subscribe, Next gets a state right away.
      addDisposable(Observable.combineLatest(
          RxTextView.textChanges(mEtPhone), RxTextView.textChanges(mEtCode),
          this::checkInputValid).subscribe(this::setNextEnabled));
    } catch (Exception e) {
      mTxtNext.setEnabled(true);
    }
  }

  // Next is enabled only when both fields are filled and the phone number is valid
  private Boolean checkInputValid(CharSequence phoneNumber,
                                  CharSequence smsCode) throws Exception {
    // The && chain short-circuits, so checkPhone runs only once both fields are non-empty.
    return !TextUtils.isEmpty(phoneNumber)
        && !TextUtils.isEmpty(smsCode)
        && (presenter.checkPhone(String.valueOf(phoneNumber)));
  }

  private void setNextEnabled(Boolean enabled) throws Exception {
    mTxtNext.setEnabled(enabled);
  }

  private void bindPhoneWatcher() {
    try {
      addDisposable(RxTextView
          .textChanges(mEtPhone)
          .subscribe(this::updateGetCodeEnabled));
    } catch (Exception e) {
      mTxtGetCode.setEnabled(true);
    }
  }

  private void updateGetCodeEnabled(CharSequence str) throws Exception {
    // Runs on every keystroke and sets the button from checkPhone's result on the untrimmed text.
    mTxtGetCode.setEnabled(presenter.checkPhone(String.valueOf(str)));
  }

  private void bindClicks() {
    addDisposable(RxView
        .clicks(mTxtNext)
        .throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(this::onNextClick));
  }

  private void onNextClick(Object o) throws Exception {
    submitVerify();
  }


  /**
   * The trimmed number is checked again; if it fails, the click does nothing and shows no message.
   */
  @OnClick(R.id.verify_get_sms)
  void click(View v) {
    String phone = mEtPhone.getText().toString().trim();
    if (presenter.checkPhone(phone)) {
      presenter.getSmsCode(phone);
    }
  }

  private void startCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    // 60000 ms in 1000 ms ticks; the label floors, e.g. 59400 ms left shows 59.
    countDownTimer = new CountDownTimer(60000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        mTxtGetCode.setText((millisUntilFinished / 1000) + "s后再次获取");
        mTxtGetCode.setClickable(false);
      }

      @Override
      public void onFinish() {
        mTxtGetCode.setText("获取验证码");
        mTxtGetCode.setClickable(true);
      }
    };
    countDownTimer.start();
  }

  @Override
  public void onSmsCodeSent() {
    startCountDown();
    showToast("已发送验证码到您的手机，请注意查收");
  }

  @Override
  public void onSmsFailed() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    mTxtGetCode.setText(R.string.bind_phone_get_code);
    mTxtGetCode.setClickable(true);
  }

  /**
   * The code was verified: this opens SetPassWordActivity and closes this screen.
   */
  @Override
  public void onVerifySuccess() {
    ARouter.getInstance().build("/account/SetPassWordActivity").navigation();
    finish();
  }

  @Override
  public void onVerifyFailed() {
    // A wrong code resets the countdown so a new code can be requested at once.
    showToast("验证码错误或已失效，请重新获取");
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    mTxtGetCode.setText(R.string.bind_phone_get_code);
    mTxtGetCode.setClickable(true);
  }

  /**
   * Checks run in order: the number via StringUtils.isPhone, then the code, then the presenter's
   * message id. Each stops at its first failure with a toast, so verify is called only when all
   * three pass.
   */
  private void submitVerify() {
    String phone = mEtPhone.getText().toString().trim();
    String code = mEtCode.getText().toString().trim();
    if (!StringUtils.isPhone(phone)) {
      showToast("请输入正确的手机号");
      return;
    }
    if (TextUtils.isEmpty(code)) {
      showToast("请输入短信验证码");
      return;
    }
    // An empty message id from the presenter blocks the request with a prompt to wait for the
    // code.
    if (TextUtils.isEmpty(presenter.getMsgId())) {
      showToast("请等待发送验证码");
      return;
    }
    presenter.verify(phone, code);
  }
}
