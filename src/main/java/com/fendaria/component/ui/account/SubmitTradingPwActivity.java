/*
 * Screen that collects a six-digit trading password with the custom keyboard dialog and submits a
 * points trade. The route's extras are injected into five string fields, and message is shown in
 * tvMessage. Keyboard keys update the PasswordEditText and mirror its text into mHidePw, whose
 * changes enable Next at exactly six characters. Next sends mobile, points, the password and
 * solidBuckle to presenter.submitPointTrading. The presenter answers through onRequestDone, which
 * toasts success and finishes, or through onTradeFailed, which toasts the reason.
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
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.component.widget.PasswordEditText;
import com.fendaria.presenter.PayPasswordPresenter;
import com.fendaria.view.account.ConfirmPwView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/score/SubmitTradingPwActivity")
public class SubmitTradingPwActivity extends BaseActivity<PayPasswordPresenter, ConfirmPwView>
        implements ConfirmPwView {
    @BindView(R.id.confirm_passwordEdt)
    PasswordEditText mPasswordEditText;
    @BindView(R.id.confirm_pw_next)
    TextView mTxtNext;
    @BindView(R.id.confirm_password)
    TextView mHidePw;//隐藏密码
    @BindView(R.id.tv_message)
    TextView tvMessage;
    /**
     * Holds the most recently opened keyboard dialog; it is null until the first tap on the
     * password editor.
     */
    Dialog passwordDialog;
    @Autowired(name = "mobile")
    String mobile;
    @Autowired(name = "points")
    String points;
    @Autowired(name = "scaleNum")
    String scaleNum;
    @Autowired(name = "message")
    String message;
    @Autowired(name = "solidBuckle")
    String solidBuckle;



    @Override
    protected void initData() {
        setContentView(R.layout.activity_submit_trading_pw);
        // Injection comes before the tvMessage.setText call below, which would otherwise show the
        // field's initial null as empty text.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        initPasswordEditor();
        bindNextButton();
        tvMessage.setText(message);
    }

    @OnClick(R.id.confirm_password_back)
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
    public void onRequestDone() {
        // A successful trade closes the screen right after its toast.
        showToast("积分交易成功");
        finish();
    }

    @Override
    public void onTradeFailed(String reason) {
        // String.valueOf turns a null reason into the text "null" rather than failing.
        showToast(String.valueOf(reason));
    }

    @Override
    public void onPayPasswordSetFailed() {

    }

    @Override
    public void onPayPasswordSet() {

    }

    private void bindNextButton() {
        // throttleFirst passes the first click and drops any others for two seconds, so a quick
        // double tap submits the trade once.
        addDisposable(RxView.clicks(mTxtNext).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onNextClicked));
    }

    private void onNextClicked(Object o) throws Exception {
        submitPassword();
    }

    private void submitPassword() {
        String password = mHidePw.getText().toString().trim();
        // No length check runs here; the enabled state that updateNextEnabled sets on Next is what
        // limits submissions to six characters.
        presenter.submitPointTrading(mobile,points,password,solidBuckle);
    }

    private void onPasswordEditClick(View view) {
        showSecurityKeyboard();
    }

    private void initPasswordEditor() {
        mPasswordEditText.setOnClickListener(this::onPasswordEditClick);
        mPasswordEditText.setPasswordFullListener(this::onPasswordFull);
        try {
            // If subscribing throws, Next is enabled with no length gating.
            addDisposable(RxTextView.textChanges(mHidePw).subscribe(this::updateNextEnabled));
        } catch (Exception e) {
            mTxtNext.setEnabled(true);
        }
    }

    private void onPasswordFull(String password) {
        // Closes the keyboard once the editor reports a full password; the null check covers the
        // case where no dialog was ever opened.
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    private void updateNextEnabled(CharSequence password) throws Exception {
        // For example, "12345" disables Next, "123456" enables it, and empty text disables it.
        mTxtNext.setEnabled(TextUtils.isEmpty(password) ? false : password.length() == 6);
    }

    private void showSecurityKeyboard() {
        // After each key the editor's whole text is copied into mHidePw, the view that
        // submitPassword reads and updateNextEnabled watches.
        passwordDialog = DialogHelper.showKeyboardDialog(this, new DialogHelper.KeyboardListener() {
            @Override
            public void onDigitKey(String key) {
                mPasswordEditText.addDigit(key);
                mHidePw.setText(mPasswordEditText.getText());
            }

            @Override
            public void onDeleteKey() {
                mPasswordEditText.deleteDigit();
                mHidePw.setText(mPasswordEditText.getText());
            }
        });
    }
}
