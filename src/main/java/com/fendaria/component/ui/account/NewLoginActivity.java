/*
 * Login screen that accepts either a phone number and password or a WeChat authorization, and
 * hands both to LoginPresenter. initData loads the layout, binds the views, injects the
 * is_new_login extra and wires throttled click streams. The WeChat path sends an auth request,
 * waits for a LabelCountPair event and asks the presenter to trade the returned code for an open
 * id. The presenter answers through the LoginView callbacks: showUser may ask for a recommender
 * phone before onLoginSuccess saves the session and finishes, while onRegisterRequired forwards
 * the profile to the bind screen. Leaving through back posts a UserHolder with a null user.
 */
package com.fendaria.component.ui.account;

import android.app.Dialog;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.fendaria.MApplication;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans.LabelCountPair;
import com.fendaria.component.beans.ComponentBeans.NameHolder;
import com.fendaria.component.beans.ComponentBeans.UserHolder;
import com.fendaria.component.widget.InputDialogHelper;
import com.fendaria.model.bean.User;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter.LoginPresenter;
import com.fendaria.utils.JAnalyticsUtils;
import com.fendaria.utils.JPlugUtil;
import com.fendaria.utils.StringUtils;
import com.fendaria.view.account.LoginView;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/account/LoginOnlyActivity")
public class NewLoginActivity extends BaseActivity<LoginPresenter, LoginView>
        implements LoginView {
    @BindView(R.id.login_back)
    ImageView loginBack;
    @BindView(R.id.et_login_phone)
    EditText etLoginPhone;
    @BindView(R.id.et_login_password)
    EditText etLoginPassword;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.login_login)
    TextView loginLogin;
    @BindView(R.id.register)
    TextView register;
    @BindView(R.id.login_by_wx)
    ImageView loginByWx;
    /**
     * Created in initData before the click streams are subscribed, because sendWxAuthRequest sends
     * its request through it.
     */
    private IWXAPI wxApi;
    /**
     * Starts false; each tap on ivPassword flips it, and the new value picks the input type and
     * icon.
     */
    private boolean passwordVisible;
    /**
     * Kept in a field so the dialog's own listener can dismiss it after a valid phone number or a
     * cancel.
     */
    private Dialog recommenderDialog;
    @Autowired(name = "is_new_login")
    String isNewLogin = "0";

    @Override
    protected void initData() {

        // setContentView must run before ButterKnife.bind, which looks the views up in that
        // layout. Bind must run before bindClicks, which subscribes to loginByWx and
        // loginLogin.
        try {
            setContentView(R.layout.activity_new_login);
            ButterKnife.bind(this);
            // Fills isNewLogin from the intent before bindClicks makes the login buttons live, so
            // the first submission already carries the passed-in value.
            ARouter.getInstance().inject(this);
            wxApi = WXAPIFactory.createWXAPI(MApplication.getContext(), "YOUR_WECHAT_APP_ID");
            bindClicks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Class getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return LoginView.class;
    }

    @Override
    public void finish() {
        // Every exit, including those from onLoginSuccess, onRegisterRequired and the back views,
        // runs through here and so plays the same transition.
        super.finish();
        overridePendingTransition(R.anim.activity_open,
                R.anim.activity_out);
    }

    /**
     * This screen shows nothing for these three LoginView callbacks.
     */
    @Override
    public void startCountdown() {

    }

    @Override
    public void onLoginFailed() {

    }

    @Override
    public void onSmsFailed() {

    }

    @Override
    public void showUser(final User user) {
        // Picks the next step for a user returned by the presenter. isback == 1 goes straight to
        // onLoginSuccess; otherwise a missing recommender opens the dialog. For example, agentid
        // "0" shows the dialog, while agentid "57" logs in at once.
        if (user.isback == 1) {
            onLoginSuccess(user);
            return;
        } else {
            // The second clause reduces to "0".equals(agentid), so the dialog opens for a null,
            // empty or "0" agentid.
            if (TextUtils.isEmpty(user.agentid) || (!TextUtils.isEmpty(user.agentid) && "0".equals(user.agentid))) {
                recommenderDialog = InputDialogHelper.showRecommenderDialog(this, "推荐人", "确定", new InputDialogHelper.RecommenderDialogListener() {
                    @Override
                    public void onConfirm(String phone) {
                        // An invalid number leaves the dialog open so the user can correct it;
                        // only a number passing StringUtils.isPhone reaches bindRecommender.
                        if (!StringUtils.isPhone(phone)) {
                            showToast("请输入正确的手机号");
                            return;
                        }
                        presenter.bindRecommender(user, phone);
                        recommenderDialog.dismiss();
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling only closes the dialog; onLoginSuccess is not called on this
                        // path.
                        recommenderDialog.dismiss();
                    }
                });
            } else {
                onLoginSuccess(user);
            }
        }

    }

    public void onLoginSuccess(User user) {
        // Order matters here: saveUser must run before JPlugUtil.setAlias, because that call reads
        // the id back through UserSession.getUser(). The analytics event is always labelled "wx"
        // with success true, whichever path reached this method, and finish runs last.
        presenter.loadHealth(user.openId);
        UserSession.saveUser(user);
        EventBus.getDefault().post(new UserHolder(user));
        JAnalyticsUtils.onLoginEvent(this, "wx", true, null);
        //用户ID绑定别名
        JPlugUtil.setAlias(UserSession.getUser().id);
        finish();
    }

    @Override
    public void showWebPage(String title, String url) {
        // Opens the shared web page screen, passing the url under the key "content".
        ARouter.getInstance().build("/common/CommonWebBActivity")
                .withString("title", title)
                .withString("content", url)
                .navigation();
    }

    @Override
    public void onRequestFailed() {
        showToast("请稍后重试");
    }

    @Override
    public void onRegisterRequired(String openid, String unionId, String avatar, String nickName, String wechat, String sex) {
        // Forwards the profile values received from the presenter, plus isNewLogin, to the bind
        // screen; the wechat argument goes out under the key "type".
        ARouter.getInstance().build("/account/LoginBindActivity")
                .withString("openid", openid)
                .withString("avatar", avatar)
                .withString("unionid", unionId)
                .withString("nickname", nickName)
                .withString("type", wechat)
                .withString("sex", sex)
                .withString("is_new_login", isNewLogin)
                .navigation();
        // Finishing here keeps this login screen out of the back stack behind the bind screen.
        finish();
    }

    /**
     * Both buttons use throttleFirst, which passes the first click and drops any others for the
     * next two seconds. Taps at 0 s, 1 s and 2.5 s therefore give two submissions, at 0 s and 2.5
     * s.
     */
    void bindClicks() {
        //微信登录
        addDisposable(RxView.clicks(loginByWx).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onWxLoginClick));
        //手机号登录
        addDisposable(RxView.clicks(loginLogin).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onPhoneLoginClick));
    }

    /**
     * Matches the consumer signature that subscribe expects; the click value itself is ignored.
     */
    private void onWxLoginClick(Object o) throws Exception {
        KLog.i("登录页面wx-submit");
        sendWxAuthRequest();
    }

    private void onPhoneLoginClick(Object o) throws Exception {
        KLog.i("登录页面Login");
        submitPhoneLogin();
    }

    private void submitPhoneLogin() {
        // Both fields are trimmed before the checks, so an entry of only spaces counts as empty.
        // The checks run in order (phone present, password present, presenter.checkPhone); the
        // first failure shows its toast and stops, and only when all three pass is loginUserAndPWd
        // called.
        String phoneNumber = etLoginPhone.getText().toString().trim();
        String password = etLoginPassword.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast("请输入密码");
            return;
        }
        if (presenter.checkPhone(phoneNumber)) {
            presenter.loginUserAndPWd(phoneNumber, password, isNewLogin);
        } else {
            showToast("请检查手机号是否正确");
        }

    }

    @OnClick({R.id.login_back, R.id.register, R.id.tv_forget_password, R.id.iv_password})
    void click(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                // Posts the same null UserHolder that onKeyDown posts for the back key, so both
                // ways out notify subscribers alike.
                EventBus.getDefault().post(new UserHolder(null));
                finish();
                break;
            case R.id.iv_password:
                // The flag is flipped first, and its new value picks the input type and icon, so
                // taps alternate between shown and hidden.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    //密码可见
                    etLoginPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Glide.with(this).load(R.mipmap.icon_password_bule).into(ivPassword);
                } else {
                    etLoginPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Glide.with(this).load(R.mipmap.icon_password_gray).into(ivPassword);
                }
                break;
            case R.id.register://注册
                ARouter.getInstance().build("/account/UserRegisterActivity")
                        .navigation();
                break;
            case R.id.tv_forget_password:
                // The forgot-password link opens BindPhoneActivity with type 1.
                ARouter.getInstance().build("/account/BindPhoneActivity")
                        .withInt("type", 1)
                        .navigation();
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // getRepeatCount() == 0 limits the post to the first down event of a back press, so
        // holding the key does not post it again and again. super still handles the key, which
        // closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(new UserHolder(null));
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendWxAuthRequest() {
        // The progress dialog is skipped while the activity is finishing; it is dismissed in
        // onEventCallBack(LabelCountPair). The request asks for the snsapi_userinfo scope and
        // carries a fixed state string.
        if (!isFinishing()) {
            showProgressDialog();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "demoapp_android";
        wxApi.sendReq(req);
    }

    @Subscribe
    public void onEventCallBack(LabelCountPair pair) {
        // Completes the WeChat branch. The progress dialog is dismissed first in every case; a
        // count of 0 passes the label as a code to presenter.getOpenId, and any other count shows
        // a failure toast.
        dismissProgressDialog();
        String reqCode = pair.getLabel();
        if (pair.getCount() == 0) {
            presenter.getOpenId(reqCode);
        } else {
            showToast("授权失败");
        }
    }

    @Subscribe
    public void onEventCallBack(NameHolder holder) {
        // Prefills the phone field from the event's value, replacing whatever was typed.
        etLoginPhone.setText(holder.value);
    }

}
