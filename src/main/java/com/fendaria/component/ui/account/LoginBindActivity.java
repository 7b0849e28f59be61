/*
 * Verifies a phone number by SMS and submits it for binding, together with the third-party profile
 * from the launch extras. initData binds the views, injects the extras and wires Rx streams: the
 * phone text gates the get-code button, the phone and code text gate submit, and both clicks are
 * throttled. A get-code tap asks the presenter for a code; onSmsCodeSent then starts a countdown,
 * while onSmsFailed or showLoadError reset the button. A submit tap checks the inputs and calls
 * presenter.bindPhone; showUser then asks for a recommender or finishes the login. countDownTimer
 * and recommenderDialog hold state between these callbacks.
 */
package com.fendaria.component.ui.account;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans.UserHolder;
import com.fendaria.component.widget.InputDialogHelper;
import com.fendaria.model.bean.User;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter.BindPhonePresenter;
import com.fendaria.view.account.BindPhoneView2;
import com.fendaria.utils.JAnalyticsUtils;
import com.fendaria.utils.JPlugUtil;
import com.fendaria.utils.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/account/LoginBindActivity")
public class LoginBindActivity extends BaseActivity<BindPhonePresenter, BindPhoneView2>
        implements BindPhoneView2 {

    /**
     * Keys match the extras that LoginOnlyActivity.onRegisterRequired sends; all seven values go
     * to presenter.bindPhone, and openId also goes to getSmsCode.
     */
    @Autowired(name = "openid")
    String openId;
    @Autowired(name = "unionid")
    String unionId;
    @Autowired(name = "avatar")
    String avatar;
    @Autowired(name = "nickname")
    String nickname;
    @Autowired(name = "type")
    String loginType;
    @Autowired(name = "sex")
    String sex;
    @Autowired(name = "is_new_login")
    String isNewLogin;

    @BindView(R.id.et_verify_phone)
    EditText mEtPhone;
    @BindView(R.id.et_verify_sms)
    EditText mEtCode;
    @BindView(R.id.verify_get_sms)
    TextView mTxtGetCode;
    @BindView(R.id.verify_submit)
    TextView mTxtSubmit;

    /**
     * Created only in startCountDown. Cancelled and nulled in onDestroy, onSmsFailed and
     * showLoadError.
     */
    CountDownTimer countDownTimer;

    /**
     * Cancelling stops later ticks from writing to mTxtGetCode after the activity is gone.
     */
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
        setContentLayout(R.layout.activity_verify_phone);
        ButterKnife.bind(this);
        setTitleText("验证手机号");
        // Runs before setupClicks, so openId is set before any request can go out.
        ARouter.getInstance().inject(this);

        setupPhoneWatcher();
        setupSubmitState();
        setupClicks();
    }

    @Override
    protected Class getPresenterClass() {
        return BindPhonePresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return BindPhoneView2.class;
    }

    /**
     * Empty or null text gives false without calling StringUtils. The result gates both the
     * get-code button and isFormValid.
     */
    public boolean isPhoneValid(String phone) {
        if (TextUtils.isEmpty(phone))
            return false;
        return StringUtils.isMobileNo(phone);
    }

    private void setupPhoneWatcher() {
        // textChanges emits the current text on subscribe, so the button state is set at once. If
        // setup throws, the button is left enabled.
        try {
            addDisposable(RxTextView.textChanges(mEtPhone)
                    .subscribe(this::updateGetCodeState));
        } catch (Exception e) {
            mTxtGetCode.setEnabled(true);
        }
    }

    private void updateGetCodeState(CharSequence charSequence) throws Exception {
        mTxtGetCode.setEnabled(isPhoneValid(String.valueOf(charSequence)));
    }

    private void setupSubmitState() {
        try {
            // Emits once both fields have reported, then again on each change to either field,
            // with the latest pair.
            addDisposable(Observable.combineLatest(
                    RxTextView.textChanges(mEtPhone),
                    RxTextView.textChanges(mEtCode),
                    this::isFormValid)
                    .subscribe(this::updateSubmitState));
        } catch (Exception e) {
            mTxtSubmit.setEnabled(true);
        }
    }

    /**
     * Example: a valid number with code "1" gives true; the same number with an empty code gives
     * false.
     */
    private Boolean isFormValid(CharSequence phone, CharSequence code) throws Exception {
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            return false;
        }
        return isPhoneValid(String.valueOf(phone));
    }

    private void updateSubmitState(Boolean isValid) throws Exception {
        mTxtSubmit.setEnabled(isValid);
    }

    private void setupClicks() {
        // throttleFirst passes the first tap and drops any others for two seconds, so a double tap
        // sends one request.
        addDisposable(RxView.clicks(mTxtSubmit)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClick));
        addDisposable(RxView.clicks(mTxtGetCode)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onGetCodeClick));
    }

    private void onSubmitClick(Object ignore) throws Exception {
        bindPhoneNumber();
    }

    /**
     * requestSmsCode is what requests the SMS code.
     */
    private void onGetCodeClick(Object ignore) throws Exception {
        requestSmsCode();
    }

    void requestSmsCode() {
        String phone = mEtPhone.getText().toString().trim();
        // The request goes out only when presenter.checkPhone accepts the number. The countdown
        // starts later, from onSmsCodeSent.
        if (presenter.checkPhone(phone)) {
            presenter.getSmsCode(phone, openId);
        }
    }

    private void startCountDown() {
        // The old timer is cancelled first so that two timers never write to the button at once.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds: with 45300 ms left the button shows
                // "45s后再次获取". setClickable leaves alone the enabled state, which the phone watcher
                // sets.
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

    private void bindPhoneNumber() {
        String phone = mEtPhone.getText().toString().trim();
        String code = mEtCode.getText().toString().trim();

        // Uses StringUtils.isPhone, not the isMobileNo test that enables the button. The presenter
        // is called only when both checks pass.
        if (!StringUtils.isPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码");
            return;
        }

        presenter.bindPhone(phone, code, openId, unionId, avatar,
                nickname, loginType, isNewLogin, sex);
    }

    @Override
    protected void initStatusView() {

    }

    @Override
    public void onSmsCodeSent() {
        startCountDown();
    }

    @Override
    public void onSmsFailed() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Restores the idle text and makes the button tappable, so another code can be requested
        // at once; showLoadError does the same.
        mTxtGetCode.setText(R.string.bind_phone_get_code);
        mTxtGetCode.setClickable(true);
    }

    @Override
    public void showLoadError() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        mTxtGetCode.setText(R.string.bind_phone_get_code);
        mTxtGetCode.setClickable(true);
    }

    private Dialog recommenderDialog;

    /**
     * An agentid that is null, empty or "0" opens the recommender dialog; any other value goes
     * straight to onLoginSuccess.
     */
    @Override
    public void showUser(User user) {
        //没有推荐人时先弹窗填写推荐人手机号
        if (TextUtils.isEmpty(user.agentid) || "0".equals(user.agentid))
            recommenderDialog = InputDialogHelper.showRecommenderDialog(this, "推荐人",
                    "确定", new InputDialogHelper.RecommenderDialogListener() {
                        @Override
                        public void onConfirm(String recommender) {
                            // An invalid number shows a toast and keeps the dialog open. A valid
                            // one goes to bindRecommender, and then the dialog is dismissed.
                            if (!StringUtils.isPhone(recommender)) {
                                showToast("请输入正确的手机号");
                                return;
                            }
                            presenter.bindRecommender(user, recommender);
                            if (recommenderDialog != null)
                                recommenderDialog.dismiss();
                        }

                        @Override
                        public void onCancel() {
                            if (recommenderDialog != null)
                                recommenderDialog.dismiss();
                        }
                    });
        else
            onLoginSuccess(user);
    }

    /**
     * The alias id is read through UserSession only after saveUser has run, and finish comes last.
     */
    public void onLoginSuccess(User user) {
        presenter.loadHealth(user.openId);
        UserSession.saveUser(user);
        EventBus.getDefault().post(new UserHolder(user));

        JAnalyticsUtils.onLoginEvent(this,"wx",true,null);
        JPlugUtil.setAlias(UserSession.getUser().id);
        finish();
    }
}
