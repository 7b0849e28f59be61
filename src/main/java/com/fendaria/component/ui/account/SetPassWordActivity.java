/*
 * Screen for entering a new six-digit password through a custom keyboard dialog before handing it
 * to the confirmation screen. Tapping the PasswordEditText opens the keyboard, and each key
 * updates that editor and mirrors its text into mHidePw. Changes to mHidePw enable Next only at
 * exactly six characters. Next, throttled to one click per two seconds, routes the password and
 * the injected type to ConfirmPwActivity, then clears both views for a fresh entry. The
 * ConfirmPwView callbacks do nothing on this screen.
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

@Route(path = "/account/SetPassWordActivity")
public class SetPassWordActivity extends BaseActivity<PayPasswordPresenter, ConfirmPwView>
        implements ConfirmPwView {

    @BindView(R.id.passwordEdt)
    PasswordEditText mPasswordEditText;
    @BindView(R.id.set_pw_next)
    TextView mTxtNext;
    @BindView(R.id.set_password)
    TextView mHidePw;//隐藏密码
    /**
     * Holds the most recently opened keyboard dialog; it is null until the first tap on the
     * password editor.
     */
    Dialog passwordDialog;
    @Autowired(name = "type")
    int passwordType;

    @Override
    protected void initData() {
        // Views must be bound before initPasswordEditor and bindNextButton use them, and injection
        // must happen before any Next click reads passwordType.
        setContentView(R.layout.activity_set_pass_word);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        initPasswordEditor();
        bindNextButton();
    }

    @OnClick(R.id.set_password_back)
    void back() {
        finish();
    }

    @Override
    public void onRequestDone() {

    }

    @Override
    public void onTradeFailed(String status) {

    }

    @Override
    public void onPayPasswordSetFailed() {

    }

    @Override
    public void onPayPasswordSet() {

    }

    @Override
    protected Class getPresenterClass() {
        return PayPasswordPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ConfirmPwView.class;
    }


    private void bindNextButton() {
        addDisposable(RxView.clicks(mTxtNext).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onNextClicked));
    }

    private void onNextClicked(Object o) throws Exception {
        submitPassword();
    }

    private void submitPassword() {
        String password = mHidePw.getText().toString().trim();
        // Anything other than exactly six characters is ignored without feedback; for example,
        // "12345" returns here while "123456" continues.
        if (TextUtils.isEmpty(password) || password.length() != 6) {
            return;
        }
        ARouter.getInstance().build("/account/ConfirmPwActivity")
                .withString("pw", password)
                .withInt("type", passwordType)
                .navigation();
        // Both views are cleared after navigating, so returning to this screen starts a new entry.
        mHidePw.setText("");
        mPasswordEditText.clearPassword();
    }

    private void onPasswordEditClick(View view) {
        showSecurityKeyboard();
    }

    private void initPasswordEditor() {
        mPasswordEditText.setOnClickListener(this::onPasswordEditClick);
        mPasswordEditText.setPasswordFullListener(this::onPasswordFull);
        try {
            // If subscribing throws, Next is enabled with no length gating; submitPassword still
            // ignores anything other than six characters.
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
        // Enabled only at a length of exactly six: empty text, five digits or seven digits all
        // disable Next.
        mTxtNext.setEnabled(TextUtils.isEmpty(password) ? false : password.length() == 6);
    }

    private void showSecurityKeyboard() {
        // Each key first changes the PasswordEditText and then copies its whole text into mHidePw.
        // mHidePw therefore matches the editor after every key, and it is the view that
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
