/*
 * Registration screen that collects a phone number, a password entered twice, a six-character SMS
 * code and a recommender phone, plus an agreement toggle. A combined text stream enables the
 * register button only when all five fields are filled and pass validateAndRegister(false).
 * Throttled taps call validateAndRegister(true), which also requires the agreement and then calls
 * registerUser. The get-code button is enabled by the phone check, and a successful send starts a
 * 60-second countdown that onSmsFailed or onFinish undoes. After a successful registration, the
 * phone number is posted through EventBus and the screen closes.
 */
package com.fendaria.component.ui.account;

import android.os.CountDownTimer;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans.NameHolder;
import com.fendaria.presenter.RegisterPresenter;
import com.fendaria.view.account.RegisterView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面
 */
@Route(path = "/account/UserRegisterActivity")
public class UserRegisterActivity extends BaseActivity<RegisterPresenter, RegisterView> implements RegisterView {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_phone_tips)
    TextView tvPhoneTips;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    @BindView(R.id.tv_password_tips)
    TextView tvPasswordTips;
    @BindView(R.id.et_verify_sms)
    EditText etVerifySms;
    @BindView(R.id.verify_get_sms)
    TextView verifyGetSms;
    @BindView(R.id.et_recommender_phone)
    EditText etRecommenderPhone;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.tv_again_password_tips)
    TextView tvAgainPasswordTips;
    @BindView(R.id.tv_verify_sms_tips)
    TextView tvVerifySmsTips;
    @BindView(R.id.tv_recommender_phone_tips)
    TextView tvRecommenderPhoneTips;
    @BindView(R.id.iv_again_password)
    ImageView ivAgainPassword;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.cb_agreement)
    ImageView cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.iv_user_header)
    ImageView ivUserHeader;

    /**
     * Null until a code has been sent, and set back to null when onSmsFailed cancels it.
     */
    CountDownTimer countDownTimer;

    /**
     * The visibility flags start false, matching masked fields. agreementChecked starts false and
     * is changed only by taps on cb_agreement (toggle) or tv_agreement (set to true).
     */
    private boolean passwordVisible;
    private boolean againPasswordVisible;
    private boolean agreementChecked;


    @Override
    protected void initStatusView() {

    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_user_register);
        setTitleRes(R.string.register);
        // Binding runs after the layout is set. Every observer below uses the bound views, so they
        // must be set up after this call.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initAgreementText();
        observeRegisterClicks();
        observeInputs();
        observePhoneInput();
    }

    /**
     * combineLatest waits until all five fields have emitted, and textChanges emits the current
     * text on subscribe, so the button state is computed at start. For example, if everything is
     * valid except an SMS code of "12345", the result is false and the code tip shows its format
     * error.
     */
    private void observeInputs() {
        try {
            addDisposable(
                    Observable.combineLatest(
                            RxTextView.textChanges(etPhone),
                            RxTextView.textChanges(etPassword),
                            RxTextView.textChanges(etAgainPassword),
                            RxTextView.textChanges(etVerifySms),
                            RxTextView.textChanges(etRecommenderPhone),
                            (phone, password, againPassword, smsCode, recommenderPhone) -> {
                                // The recommender phone is required here, so leaving it empty
                                // keeps the button disabled.
                                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password) ||
                                        TextUtils.isEmpty(againPassword) ||
                                        TextUtils.isEmpty(smsCode) ||
                                        TextUtils.isEmpty(recommenderPhone))
                                    return false;
                                // Passing false runs only the field checks. The agreement is not
                                // checked and no request is sent, so the button can be enabled
                                // while the agreement is still unchecked.
                                return validateAndRegister(false);
                            }).subscribe(this::setRegisterEnabled)
            );
        } catch (Exception e) {
            // If setting up the stream throws, the button is left enabled. A tap still goes
            // through the full validation.
            tvRegister.setEnabled(true);
        }
    }

    private void setRegisterEnabled(Boolean enabled) throws Exception {
        this.tvRegister.setEnabled(enabled);
    }

    /**
     * Every change to the phone text reruns presenter.checkPhone and enables or disables the
     * get-code button. The countdown uses setClickable rather than setEnabled, so this does not
     * interfere with it.
     */
    private void observePhoneInput() {
        try {
            addDisposable(RxTextView.textChanges(etPhone)
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            onPhoneChanged((CharSequence) o);
                        }

                        public void onPhoneChanged(CharSequence phone) {
                            // String.valueOf turns the CharSequence into a String for checkPhone.
                            verifyGetSms.setEnabled(presenter.checkPhone(String.valueOf(phone)));
                        }
                    }));
        } catch (Exception e) {
            verifyGetSms.setEnabled(true);
        }
    }

    @Override
    protected Class getPresenterClass() {
        return RegisterPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return RegisterView.class;
    }

    /**
     * Only the first tap in any 2-second window gets through, which avoids duplicate registerUser
     * calls.
     */
    private void observeRegisterClicks() {
        addDisposable(
                RxView.clicks(tvRegister)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(this::onRegisterClicked)
        );
    }

    private void onRegisterClicked(Object o) throws Exception {
        validateAndRegister(true);
    }

    /**
     * The tips are cleared, then the checks run in a fixed order: phone, password, repeat
     * password, match, recommender phone, SMS code. The first failure sets its tip and returns
     * false. Values are trimmed first, so "  " counts as empty. The code must be exactly six
     * characters long; the characters themselves are not checked here.
     */
    private boolean validateAndRegister(boolean manualClicked) {
        // Reset warnings
        tvPhoneTips.setText("");
        tvPasswordTips.setText("");
        tvAgainPasswordTips.setText("");
        tvVerifySmsTips.setText("");
        tvRecommenderPhoneTips.setText("");
        // Validate phone
        String phone = etPhone.getText().toString().trim();
        if (!presenter.checkPhone(phone)) {
            tvPhoneTips.setText("手机号格式有误");
            return false;
        }
        // Validate password
        String password = etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            tvPasswordTips.setText("密码不能为空");
            return false;
        }
        // Validate again password
        String againPw = etAgainPassword.getText().toString().trim();
        if (TextUtils.isEmpty(againPw)) {
            tvAgainPasswordTips.setText("密码不能为空");
            return false;
        }
        // Validate the two passwords
        if (!TextUtils.equals(password, againPw)) {
            tvAgainPasswordTips.setText("两次输入密码不一致");
            return false;
        }
        // Validate recommender phone
        String recommenderPhone = etRecommenderPhone.getText().toString().trim();
        if (!presenter.checkPhone(recommenderPhone)) {
            tvRecommenderPhoneTips.setText("手机号格式有误");
            return false;
        }
        // Validate sms code
        String verifyCode = etVerifySms.getText().toString().trim();
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() != 6) {
            tvVerifySmsTips.setText("验证码格式有误");
            return false;
        }
        // Only a real tap reaches the agreement check and the request. The live validation stops
        // at the field checks.
        if (manualClicked) {
            // Validate agreement
            if (!agreementChecked) {
                // The agreement problem is shown as a toast, not in a tip view.
                showToast("请阅读示例商城用户协议");
                return false;
            }
            // Emit register request
            presenter.registerUser(phone, password, recommenderPhone, verifyCode);
        }
        return true;
    }

    private void initAgreementText() {
        // Html.fromHtml renders the markup stored in the login_agree string resource.
        tvAgreement.setText(Html.fromHtml(getResources().getString(R.string.login_agree)));
    }

    @OnClick({R.id.iv_password, R.id.iv_again_password, R.id.verify_get_sms, R.id.tv_agreement, R.id.cb_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_password:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Glide.with(this)
                            .load(R.mipmap.icon_password_bule)
                            .into(ivPassword);

                } else {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Glide.with(this)
                            .load(R.mipmap.icon_password_gray)
                            .into(ivPassword);
                }
                break;
            case R.id.iv_again_password:
                againPasswordVisible = !againPasswordVisible;
                if (againPasswordVisible) {
                    etAgainPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Glide.with(this)
                            .load(R.mipmap.icon_password_bule)
                            .into(ivAgainPassword);

                } else {
                    etAgainPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Glide.with(this)
                            .load(R.mipmap.icon_password_gray)
                            .into(ivAgainPassword);
                }
                break;

            // Each tap toggles the flag and swaps the icon to match.
            case R.id.cb_agreement:
                agreementChecked = !agreementChecked;

                if (agreementChecked) {
                    Glide.with(this)
                            .load(R.mipmap.icon_agreement)
                            .into(cbAgreement);

                } else {
                    Glide.with(this)
                            .load(R.mipmap.icon_un_agreement)
                            .into(cbAgreement);
                }
                break;

            case R.id.tv_agreement:
                // Tapping the agreement text marks it accepted, updates the icon, and then asks
                // the presenter for the agreement content.
                agreementChecked = true;
                Glide.with(this)
                        .load(R.mipmap.icon_agreement)
                        .into(cbAgreement);
                presenter.getPrivate();
                break;

            case R.id.verify_get_sms:
                // The phone is checked again before requesting a code, and an invalid number shows
                // its tip and sends no request.
                String phone = etPhone.getText().toString().trim();
                if (!presenter.checkPhone(phone)) {
                    tvPhoneTips.setText("手机号格式有误");
                    return;
                }
                presenter.getNewSmsCode(phone, "1");
                break;
        }
    }

    @Override
    public void onSmsCodeSent() {
        // The countdown starts only after the presenter reports that the code was sent, not when
        // the button is tapped.
        startCountDown();
        showToast("已发送验证码到您的手机，请注意查收");
    }

    private void startCountDown() {
        // Any running timer is cancelled first, so two timers never write to the button at the
        // same time.
        if (countDownTimer != null) countDownTimer.cancel();
        // 60000 ms in total, ticking every 1000 ms. The label uses integer division, so 45300 ms
        // left shows "45s后再次获取".
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                verifyGetSms.setText(millisUntilFinished / 1000 + "s后再次获取");
                // While not clickable, the button ignores taps until onFinish or onSmsFailed
                // restores it.
                verifyGetSms.setClickable(false);
            }

            @Override
            public void onFinish() {
                verifyGetSms.setText("获取验证码");
                verifyGetSms.setClickable(true);
            }
        };
        countDownTimer.start();

    }

    @Override
    public void onSmsFailed() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        verifyGetSms.setText(R.string.bind_phone_get_code);
        verifyGetSms.setClickable(true);
    }

    @Override
    public void showWebPage(String title, String url) {
        ARouter.getInstance().build("/common/CommonWebBActivity")
                .withString("title", title)
                .withString("content", url)
                .navigation();
    }

    @Override
    public void showRetryHint() {
        showToast("请稍后重试");
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the activity is destroyed, so no later ticks update the
        // button.
        if (countDownTimer != null) countDownTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onRegisterSuccess() {
        // The phone is read from the field again at success time, then posted as a NameHolder
        // before the screen finishes.
        String phone = etPhone.getText().toString().trim();
        EventBus.getDefault().post(new NameHolder(phone));
        finish();
    }
}
