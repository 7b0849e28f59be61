/*
 * Confirms an integral exchange with a six-digit payment password. Launch arguments injected by
 * ARouter decide the confirmation text and what is sent. The password is typed on a keyboard
 * dialog that writes each digit into PasswordEditText and mirrors its text into the mHidePw
 * TextView. Changes to mHidePw enable the next button only at six characters, and a throttled next
 * tap sends points, the password and payType to IntegralPwPresenter. The result is shown in a
 * dialog that closes this page whichever button is pressed.
 */
package com.fendaria.component.ui.mine.intercommunication;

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
import com.fendaria.contract.account.UserIntegralMeanwhileView;
import com.fendaria.model.entity.UserIntegralMeanwhileEntity;
import com.fendaria.user.presenter.IntegralPwPresenter;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/intercommunication/SubmitIntegralIntercommunicationPwActivity")
public class SubmitIntegralIntercommunicationPwActivity extends BaseActivity<IntegralPwPresenter, UserIntegralMeanwhileView> implements UserIntegralMeanwhileView {

    /**
     * Null until the keyboard is first shown; each click on the password field replaces it with a
     * new dialog.
     */
    private Dialog passwordDialog;

    @BindView(R.id.confirm_passwordEdt)
    PasswordEditText mPasswordEditText;
    @BindView(R.id.confirm_pw_next)
    TextView mTxtNext;

    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.confirm_password)
    TextView mHidePw;
    @Autowired(name = "points")
    String points;
    @Autowired(name = "thPoints")
    String thPoints;
    @Autowired(name = "payType")
    int payType;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_submit_integral_intercommunication_pw);
        // Injection must come before the message is built, because payType, points and thPoints
        // are read straight after it.
        ARouter.getInstance().inject(this);
        ButterKnife.bind(this);
        StringBuilder builder=new StringBuilder();
        // payType 0 describes exchanging thPoints exchange points out at a cost of points
        // consumption points; any other value describes moving points out of the exchange and
        // gaining thPoints consumption points. For example, payType 0 with thPoints 100 and points
        // 50 reads as 100 exchanged out and 50 deducted.
        if(payType==0){
            builder.append("您确定换出");
            builder.append(thPoints);
            builder.append("交易所积分；\n换出后，您的消费积分将被扣除");
            builder.append(points);
            builder.append("消费积分。");
        }else {
            builder.append("您确定从交易所换出");
            builder.append(points);
            builder.append("交易积分；\n换出后，您的消费积分将增加");
            builder.append(thPoints);
            builder.append("消费积分。");
        }
        tvMessage.setText(builder.toString());

        mPasswordEditText.setOnClickListener(this::onPasswordEditClick);
        mPasswordEditText.setPasswordFullListener(this::onPasswordFull);
        // If subscribing to the text changes throws, the button is enabled outright so the page
        // can still be submitted.
        try {
            addDisposable(RxTextView.textChanges(mHidePw).subscribe(charSequence -> updateNextButton(charSequence)));
        } catch (Exception e) {
            mTxtNext.setEnabled(true);
        }
        addDisposable(RxView.clicks(mTxtNext)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(event -> submitPayment(event)));
    }

    private void onPasswordEditClick(View view) {
        //软键盘
        showPasswordKeyboard();

    }

    /**
     * Called once the field holds a full password; the dialog is dismissed only if it has been
     * shown.
     */
    private void onPasswordFull(String password) {
        if (passwordDialog != null) {
            passwordDialog.dismiss();
        }
    }

    private void updateNextButton(CharSequence charSequence) throws Exception {
        // Only exactly six characters enables the button, so 5 or 7 leave it disabled.
        mTxtNext.setEnabled(!TextUtils.isEmpty(charSequence) && charSequence.length() == 6);
    }

    private void submitPayment(Object event) throws Exception {
        // Only points is sent, not thPoints, and the password is read from the mirror view mHidePw
        // rather than from PasswordEditText.
        presenter.userIntegralMeanwhile(points,mHidePw.getText().toString().trim(),payType);
    }

    private void showPasswordKeyboard() {
        passwordDialog = DialogHelper.showKeyboardDialog(this, new DialogHelper.KeyboardListener() {
            @Override
            public void onDigitKey(String number) {
                // Each key edits PasswordEditText first and then copies its whole text into
                // mHidePw, which triggers updateNextButton.
                mPasswordEditText.addDigit(number);
                mHidePw.setText(mPasswordEditText.getText());
            }

            @Override
            public void onDeleteKey() {
                mPasswordEditText.deleteDigit();
                mHidePw.setText(mPasswordEditText.getText());
            }
        });

    }

    @OnClick(R.id.confirm_password_back)
    void back() {
        finish();
    }

    @Override
    protected Class getPresenterClass() {
        return IntegralPwPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return UserIntegralMeanwhileView.class;
    }

    @Override
    public void showUserIntegralMeanwhile(UserIntegralMeanwhileEntity data) {
        // Confirm and cancel both finish the page, so the user returns to the previous screen
        // whichever button is pressed.
        DialogHelper.showIntegralDialog(this, data.total_fee, new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }
}
