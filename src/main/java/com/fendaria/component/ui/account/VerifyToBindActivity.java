/*
 * Checks the signed-in user with an SMS code before moving on to phone binding. initData builds
 * the layout, binds the views, wires the code field and both buttons to RxBinding streams, and
 * requests a code at once. The presenter answers through the SecurityVerifyView callbacks. A sent
 * code starts a 60-second countdown on the get-code button, a failed send or failed check stops it
 * and frees the button, and success opens the bind-phone screen and closes this one.
 */
package com.fendaria.component.ui.account;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.view.account.SecurityVerifyView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.presenter.SecurityVerifyPresenter;
import com.fendaria.utils.FixValues;
import com.fendaria.model.user.UserSession;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

@Route(path = "/account/VerifyToBindActivity")
public class VerifyToBindActivity extends
    BaseActivity<SecurityVerifyPresenter, SecurityVerifyView> implements SecurityVerifyView {

  @BindView(R.id.verify_phone)
  TextView mTxtPhone;
  @BindView(R.id.verify_sms)
  EditText mEtCode;
  @BindView(R.id.verify_get_sms)
  TextView mTxtGetCode;
  @BindView(R.id.verify_next)
  TextView mTxtNext;

  /**
   * Shared by startCountDown and the failure callbacks; cancelled in onDestroy so no tick writes
   * to a destroyed view.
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
    setContentLayout(R.layout.activity_verify_bind);
    setTitleRes(R.string.verify_bind_title);

    // bind must follow setContentLayout, because view lookup needs the layout, and precede the
    // watchers, which read the bound fields.
    ButterKnife.bind(this);

    bindCodeWatcher();
    bindClicks();

    // onRetry is reused here so the first code is requested as soon as the screen opens.
    onRetry();
  }

  @Override
  public void onRetry() {
    presenter.getSmsCode();
  }

  @Override
  protected Class getPresenterClass() {
    return SecurityVerifyPresenter.class;
  }

  @Override
  protected Class getModelClass() {
    return SecurityVerifyView.class;
  }

  private void bindCodeWatcher() {
    // If subscribing throws, Next is left enabled so the user is not locked out.
    // submitVerifyCode still rejects an empty code.
    try {
      addDisposable(RxTextView
          .textChanges(mEtCode)
          .subscribe(this::updateNextEnabled));
    } catch (Exception e) {
      mTxtNext.setEnabled(true);
    }
  }

  private void updateNextEnabled(CharSequence charSequence) throws
      Exception {
    // textChanges emits the current text on subscribe, so Next starts disabled while the field is
    // empty.
    if (TextUtils.isEmpty(charSequence)) {
      mTxtNext.setEnabled(false);
    } else {
      mTxtNext.setEnabled(true);
    }
  }

  private void bindClicks() {
    addDisposable(RxView
        .clicks(mTxtNext)
        .throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(this::onNextClick));

    addDisposable(RxView
        .clicks(mTxtGetCode)
        .throttleFirst(2, TimeUnit.SECONDS)
        .subscribe(this::onGetCodeClick));
  }

  private void onNextClick(Object o) throws Exception {
    submitVerifyCode();
  }

  private void onGetCodeClick(Object o) throws Exception {
    presenter.getSmsCode();
  }

  void submitVerifyCode() {
    // The text is trimmed, so a code of only spaces is rejected here even though the watcher
    // enabled Next for it.
    String code = mEtCode.getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      showToast("请输入短信验证码");
      return;
    }
    presenter.verify(code);

  }

  private void startCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    // 60000 ms in 1000 ms ticks; integer division floors the label, e.g. 59400 ms left shows 59.
    countDownTimer = new CountDownTimer(60000L, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        mTxtGetCode.setText((millisUntilFinished / 1000) + "s后再次获取");
        // onTick makes the button unclickable again on every tick, and onFinish restores it.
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
    // The prompt shows the session user's mobile number after passing it through
    // FixValues.turn2Star.
    mTxtPhone.setText(String.format("请输入%s收到的短信验证码", FixValues.turn2Star(UserSession.getUser().mobile)));
  }

  @Override
  public void onSmsFailed() {
    // Cancelling and dropping the timer keeps a later tick from overwriting the text reset below.
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    mTxtGetCode.setText(R.string.bind_phone_get_code);
    mTxtGetCode.setClickable(true);
  }

  @Override
  public void onVerifySuccess() {
    ARouter.getInstance().build("/account/BindPhoneActivity").navigation();
    // finish removes this screen, so Back from the bind-phone screen does not return here.
    finish();
  }

  @Override
  public void onVerifyFailed() {
    // A wrong code also resets the countdown so a new code can be requested at once.
    showToast("验证码错误或已失效，请重新获取");
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
    mTxtGetCode.setText(R.string.bind_phone_get_code);
    mTxtGetCode.setClickable(true);
  }
}
