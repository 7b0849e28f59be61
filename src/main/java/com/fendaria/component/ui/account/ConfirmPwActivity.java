/*
 * Asks the user to enter a six-digit password again and submits it if it matches the one passed in
 * the "pw" extra. Digits come from a keyboard dialog opened by tapping the password field. Each
 * key updates the PasswordEditText and copies its text into mHidePw, whose changes enable Next at
 * exactly six characters. Next compares the two with presenter.checkPw, then calls setNewPassWord
 * for type 1 and setPassWord otherwise. On success the session user is marked as having a pay
 * password, SetPassWordActivity is removed and this screen finishes.
 */
package com.fendaria.component.ui.account;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.presenter.PayPasswordPresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.PasswordEditText;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.view.account.ConfirmPwView;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.ActivityTack;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

/**
 * 输入两次密码进行确认，并立即设置新密码
 */
@Route(path = "/account/ConfirmPwActivity")
public class ConfirmPwActivity extends BaseActivity<PayPasswordPresenter, ConfirmPwView> implements ConfirmPwView {

    @BindView(R.id.confirm_passwordEdt)
    PasswordEditText mPasswordEditText;

    @BindView(R.id.confirm_pw_next)
    TextView mTxtNext;

    @BindView(R.id.confirm_password)
    TextView mHidePw;

    Dialog pwDialog;

    /**
     * Null when the intent had no "pw" extra; checkPw receives it as it is.
     */
    @Autowired(name = "pw")
    String password;

    /**
     * 1 selects setNewPassWord; any other value, including the default 0, selects setPassWord.
     */
    @Autowired(name = "type")
    int pwType;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_verify_confirm_pw);
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        bindInputs();
        bindNextClick();
    }

    @OnClick({R.id.confirm_password_back})
    void back() {
        finish();
    }

    @Override
    protected Class getPresenterClass() {
        return PayPasswordPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ConfirmPwView.class;
    }

    @Override
    public void onTradeFailed(String status) {
    }

    private void bindNextClick() {
        // At most one submission per 2 seconds, because further taps inside that window are
        // dropped.
        addDisposable(RxView.clicks(mTxtNext).throttleFirst(2, TimeUnit.SECONDS).subscribe((v) -> onNextClicked(v)));
    }

    private void onNextClicked(Object v) throws Exception {
        submitPassword();
    }

    private void submitPassword() {
        String pw = mHidePw.getText().toString().trim();
        // mHidePw is the text compared, since the keyboard callbacks keep it equal to the
        // PasswordEditText text.
        if (presenter.checkPw(password, pw)) {
            if (pwType == 1) {
                presenter.setNewPassWord(password);
            } else {
                presenter.setPassWord(password);
            }
        } else {
            showToast("密码不一致，请重新设置");
        }
    }

    private void onPwFieldClicked(View v) {
        showKeyboardDialog();
    }

    private void bindInputs() {
        mPasswordEditText.setOnClickListener((v) -> onPwFieldClicked(v));
        mPasswordEditText.setPasswordFullListener((pw) -> onPasswordFull(pw));
        try {
            addDisposable(RxTextView.textChanges(mHidePw).subscribe((seq) -> updateNextState(seq)));
        } catch (Exception ex) {
            mTxtNext.setEnabled(true);
        }
    }

    private void onPasswordFull(String pw) {
        // Closes the keyboard once the field reports it is full; pwDialog is null if the dialog
        // was never opened.
        if (null != pwDialog) {
            pwDialog.dismiss();
        }
    }

    private void updateNextState(CharSequence seq) throws Exception {
        // Five digits keep Next disabled, the sixth enables it, and one delete disables it again.
        mTxtNext.setEnabled(!TextUtils.isEmpty(seq) && seq.length() == 6);
    }

    @Override
    public void onRequestDone() {
    }

    private void showKeyboardDialog() {
        // The dialog is kept in pwDialog so onPasswordFull can dismiss it.
        pwDialog = DialogHelper.showKeyboardDialog(this, new DialogHelper.KeyboardListener() {
            @Override
            public void onDigitKey(String digit) {
                mPasswordEditText.addDigit(digit);
                mHidePw.setText(mPasswordEditText.getText());
            }

            @Override
            public void onDeleteKey() {
                mPasswordEditText.deleteDigit();
                mHidePw.setText(mPasswordEditText.getText());
            }
        });
    }

    @Override
    public void onPayPasswordSet() {
        showToast("设置支付密码成功");
        // The session user gets pay_password "1" and is saved, so later reads of the session see a
        // pay password as set.
        UserSession.getUser().pay_password = "1";
        UserSession.saveUser(UserSession.getUser());
        // 移除前面的输入页面
        ActivityTack.getInstanse().removeActivityByClass(SetPassWordActivity.class);
        finish();
    }

    @Override
    public void onPayPasswordSetFailed() {
        showToast("设置支付密码失败，请重试设置");
    }
}
