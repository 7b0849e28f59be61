/*
 * Collects a phone number and an SMS code and submits them for the flow chosen by pageType: 1
 * resets the password, 2 sets the trading password, and any other value binds a new phone. Rx
 * streams enable the Get-code and Next buttons only for input the presenter accepts, and Next runs
 * submitVerifyCode, which picks verify or verifyNew. Presenter callbacks handle the rest:
 * onSmsCodeSent starts a 60-second countdown, onBindPhoneSuccess posts the number and closes the
 * screen, and onVerifySuccess clears the code and sends flows 1 and 2 onward.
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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.presenter.PhoneChangePresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans.TextHolder;
import com.fendaria.view.account.BindPhoneView;
import com.fendaria.utils.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定新手机号
 *
 * 1 - 忘了密码重置
 * 2 - 设置 / 重置交易密码
 */
@Route(path = "/account/BindPhoneActivity")
public class BindPhoneActivity extends BaseActivity<PhoneChangePresenter, BindPhoneView> implements BindPhoneView {

    @BindView(R.id.et_bind_phone)
    EditText mEtPhone;

    @BindView(R.id.et_bind_sms)
    EditText mEtCode;

    @BindView(R.id.bind_get_sms)
    TextView mTxtGetCode;

    @BindView(R.id.bind_phone_next)
    TextView mTxtNext;

    /**
     * Countdown for the Get-code button. It is cancelled and nulled on destroy, on SMS failure and
     * on verification success, so no tick writes to the button after those points.
     */
    CountDownTimer countDownTimer;

    /**
     * Flow selector, filled by ARouter injection from the "type" extra; it stays 0 when the extra
     * is absent.
     */
    @Autowired(name = "type")
    int pageType = 0;

    String codeType = "3";

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps onTick and onFinish from touching the views of a destroyed
        // activity.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_bind_phone);
        // Injection must come before the title choice below, which reads pageType.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        bindInputs();
        bindGetCodeButton();
        bindNextClick();

        if (pageType == 1) {
            setTitleRes(R.string.forget_password_title);
        } else if (pageType == 2) {
            setTitleText("设置交易密码");
        } else {
            setTitleRes(R.string.bind_phone_title);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return PhoneChangePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return BindPhoneView.class;
    }

    @Override
    protected void initStatusView() {

    }

    private void bindInputs() {
        try {
            // combineLatest emits once both fields have produced a value. RxTextView emits the
            // current text on subscribe, so Next's state is set at once and again after every edit
            // to either field.
            addDisposable(Observable.combineLatest(RxTextView.textChanges(mEtPhone), RxTextView.textChanges(mEtCode), (phone, vcode) -> checkInputValid(phone, vcode)).subscribe(this::setNextEnabled));
        } catch (Exception ex) {
            // If subscribing fails, Next stays usable. submitVerifyCode still checks the inputs
            // before sending.
            mTxtNext.setEnabled(true);
        }
    }

    /**
     * An empty phone or code returns false without asking the presenter. Otherwise the result
     * rests only on presenter.checkPhone, and the code's content is not checked.
     */
    private Boolean checkInputValid(CharSequence phone, CharSequence vcode) throws Exception {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(vcode)) {
            return false;
        } else {
            return presenter.checkPhone(String.valueOf(phone));
        }
    }

    private void setNextEnabled(Boolean isEnabled) throws Exception {
        mTxtNext.setEnabled(isEnabled);
    }

    private void bindGetCodeButton() {
        try {
            // Get-code is enabled exactly while presenter.checkPhone accepts the current text, and
            // the check runs again on every change.
            addDisposable(RxTextView.textChanges(mEtPhone).subscribe((phone) -> onPhoneChanged(phone)));
        } catch (Exception ex) {
            mTxtGetCode.setEnabled(true);
        }
    }

    public void onPhoneChanged(CharSequence phone) {
        mTxtGetCode.setEnabled(presenter.checkPhone(String.valueOf(phone)));
    }

    private void bindNextClick() {
        // throttleFirst lets the first tap through and drops further taps for 2 seconds, so a
        // burst of taps sends one submission.
        addDisposable(RxView.clicks(mTxtNext).throttleFirst(2, TimeUnit.SECONDS).subscribe((v) -> onNextClicked(v)));
    }

    private void onNextClicked(Object v) throws Exception {
        submitVerifyCode();
    }

    @OnClick({R.id.bind_get_sms})
    void click(View view) {
        // The number is trimmed and checked again here; an invalid number sends no SMS request.
        String sPhone = mEtPhone.getText().toString().trim();
        if (presenter.checkPhone(sPhone)) {
            presenter.getSmsCode(sPhone);
        }
    }

    /**
     * Validates with StringUtils.isPhone rather than the presenter's checkPhone that the buttons
     * use, then submits. Flows 1 and 2 both call verifyNew, and every other pageType calls verify.
     */
    void submitVerifyCode() {
        String phone = mEtPhone.getText().toString().trim();
        String authCode = mEtCode.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(authCode)) {
            showToast("请输入短信验证码");
            return;
        }

        if (pageType == 1) {
            presenter.verifyNew(phone, authCode);
        } else if (pageType == 2) {
            presenter.verifyNew(phone, authCode);
        } else {
            presenter.verify(phone, authCode);
        }
    }

    private void startCountDown() {
        // 60 秒倒计时，期间禁止重复获取验证码
        if (countDownTimer != null) countDownTimer.cancel();
        // Counts 60000 ms in 1000 ms steps. l / 1000 gives whole seconds left, rounded down, so
        // 42500 ms shows 42.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long l) {
                mTxtGetCode.setText(l / 1000 + "s后再次获取");
                // Clickability, not the enabled state, blocks repeat requests, so onPhoneChanged's
                // setEnabled calls do not reopen the button during the countdown.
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
    public void showLoadError() {
    }

    @Override
    public void onSmsFailed() {
        // Stops any countdown and restores the button's text and clickability so the user can
        // request a code again at once.
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        mTxtGetCode.setText(R.string.bind_phone_get_code);
        mTxtGetCode.setClickable(true);
    }

    @Override
    public void onBindPhoneSuccess(String phone) {
        // AccountSafeActivity.userMobileChange receives this TextHolder and shows the new number.
        EventBus.getDefault().post(new TextHolder(phone));
        showToast("绑定手机号成功");
        finish();
    }

    @Override
    public void onVerifySuccess() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        mTxtGetCode.setText("获取验证码");
        mTxtGetCode.setClickable(true);
        mEtCode.setText("");
        if (pageType == 1) {
            ARouter.getInstance().build("/account/UpdatePasswordActivity").withString("phoneNum", mEtPhone.getText().toString().trim()).navigation();
        } else if (pageType == 2) {
            ARouter.getInstance().build("/account/SetPassWordActivity").withString("phoneNum", mEtPhone.getText().toString().trim()).navigation();
        }
    }
}
