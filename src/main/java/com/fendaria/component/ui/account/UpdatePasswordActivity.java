/*
 * Lets the user enter a new password twice and sends it, with the phone number injected from the
 * intent, to the presenter's updatePassword. Text changes in both fields are combined to enable
 * the confirm button only when both are filled and equal. Each check also writes the matching
 * warning into the tip views. Confirm taps are throttled and checked again before the request is
 * sent. The eye icons switch each field between masked and plain text. logout clears the session
 * and cached flags, announces that no user is signed in, and opens the login route.
 */
package com.fendaria.component.ui.account;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans.UserHolder;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter.ResetPasswordPresenter;
import com.fendaria.utils.ActivityTack;
import com.fendaria.view.account.ResetPasswordView;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tencent.mmkv.MMKV;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改密码页面
 */
@Route(path = "/account/UpdatePasswordActivity")
public class UpdatePasswordActivity extends BaseActivity<ResetPasswordPresenter, ResetPasswordView> implements ResetPasswordView {
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.tv_password_tips)
    TextView tvPasswordTips;
    @BindView(R.id.et_again_password)
    EditText etAgainPassword;
    @BindView(R.id.iv_again_password)
    ImageView ivAgainPassword;
    @BindView(R.id.tv_again_password_tips)
    TextView tvAgainPasswordTips;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Filled by ARouter.inject in initData. It stays "" only if injection never runs.
     */
    @Autowired(name = "phoneNum")
    String phoneNum = "";

    /**
     * Both flags start false, which matches masked fields. Each tap on an eye icon flips the flag
     * for that field.
     */
    private boolean passwordVisible;
    private boolean againPasswordVisible;


    @Override
    protected void initStatusView() {

    }

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_update_password);
        setTitleRes(R.string.update_password);
        // Binding runs after setContentLayout, so the @BindView ids are found in this layout.
        ButterKnife.bind(this);
        // Injection happens before the click observers can fire, so updatePassword receives the
        // injected phoneNum.
        ARouter.getInstance().inject(this);
        observeConfirmClicks();

        // Despite its name, this call sets up the live enable/disable of the confirm button.
        finishLoadMore();
    }

    /**
     * combineLatest emits once both fields have produced a value, then again on every change to
     * either one. RxTextView.textChanges emits the current text on subscribe, so the button state
     * is set as soon as the screen opens. For example, "abc" and "abd" map to false: confirm is
     * disabled and the second tip shows the mismatch text.
     */
    private void finishLoadMore() {
        try {
            addDisposable(
                    Observable.combineLatest(
                            RxTextView.textChanges(etPassword),
                            RxTextView.textChanges(etAgainPassword),
                            (password, againPassword) -> {
                                // Returning early while either field is empty keeps validateInput
                                // from writing "empty" warnings while the user is still typing.
                                // Tips left from an earlier check are not cleared here.
                                if (TextUtils.isEmpty(password) || TextUtils.isEmpty(againPassword)) {
                                    return false;
                                }
                                return validateInput();
                            }).subscribe(this::setConfirmEnabled)
            );
        } catch (Exception e) {
            // If setting up the stream throws, the button is left enabled. A tap still passes
            // through validateInput before any request is made.
            tvConfirm.setEnabled(true);
        }
    }

    /**
     * Used as the subscriber of the combined stream, so it runs on every emitted Boolean.
     */
    private void setConfirmEnabled(Boolean enabled) throws Exception {
        this.tvConfirm.setEnabled(enabled);
    }

    @Override
    protected Class getPresenterClass() {
        return ResetPasswordPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ResetPasswordView.class;
    }

    /**
     * throttleFirst lets the first tap through and drops any further taps in the next 2 seconds,
     * which avoids duplicate update requests.
     */
    private void observeConfirmClicks() {
        addDisposable(
                RxView.clicks(tvConfirm)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe(this::onConfirmClicked)
        );
    }

    private void onConfirmClicked(Object o) throws Exception {
        // Validation runs again at tap time, so a tap on a stale or fallback-enabled button sends
        // nothing unless both fields are valid.
        if (validateInput())
            presenter.updatePassword(etPassword.getText().toString().trim(), phoneNum);
    }

    /**
     * The tips are cleared first, then checks run in order, and the first failure sets its tip and
     * returns false. Because both values are trimmed, "  " counts as empty, and "123 " matches
     * "123". The trimmed password is also what gets sent.
     */
    private boolean validateInput() {
        // Reset warnings
        tvPasswordTips.setText("");
        tvAgainPasswordTips.setText("");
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
        return true;
    }

    @OnClick({R.id.iv_password, R.id.iv_again_password})
    public void onClick(View view) {
        // Each case flips only its own field's flag, so the two fields can be shown or masked
        // independently.
        switch (view.getId()) {
            case R.id.iv_password:
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    // Setting only the visible-password variation shows the text. The else branch
                    // sets the text class together with the password variation to mask it again.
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
        }
    }

    @Override
    public void logout() {
        UserSession.clearUser();

        try {
            // Any exception from MMKV is swallowed here, so the event and the navigation below
            // still happen.
            MMKV.defaultMMKV().encode("cart_count", 0);
            MMKV.defaultMMKV().encode("message", false);
        } catch (Exception ignored) {
        }

        // A UserHolder wrapping null is posted so that any subscriber can react to the user being
        // signed out.
        EventBus.getDefault().post(new UserHolder(null));

        // The login screen is opened with a custom open/out transition, using this activity as the
        // context.
        ARouter.getInstance().build("/account/LoginOnlyActivity")
                .withTransition(R.anim.activity_open, R.anim.activity_out)
                .navigation(this);

        ActivityTack.getInstanse().popUntilActivity(HomeActivity.class);
    }
}
