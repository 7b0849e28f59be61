/*
 * Runs a WeChat login. A throttled tap on to_login shows a progress dialog and sends a SendAuth
 * request. The outcome arrives as a LabelCountPair event, and a zero count passes its label as the
 * code to presenter.getOpenId. The view callbacks then either finish with the user through
 * showUser or hand the profile to LoginBindActivity through onRegisterRequired. Leaving by the
 * back control or the back key posts a UserHolder holding null.
 */
package com.fendaria.component.ui.account;

import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.MApplication;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans.LabelCountPair;
import com.fendaria.component.beans.ComponentBeans.UserHolder;
import com.fendaria.model.bean.User;
import com.fendaria.model.user.UserSession;
import com.fendaria.presenter.LoginPresenter;
import com.fendaria.view.account.LoginView;
import com.fendaria.utils.JAnalyticsUtils;
import com.fendaria.utils.JPlugUtil;
import com.fendaria.utils.StatusBarUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginOnlyActivity extends BaseActivity<LoginPresenter, LoginView>
        implements LoginView {

    /**
     * Defaults to "0", and its value is forwarded as is_new_login when the bind screen is opened.
     */
    @Autowired(name = "is_new_login")
    String isNewLogin = "0";

    @BindView(R.id.login_agreement)
    TextView mTxtAgreement;
    @BindView(R.id.to_login)
    View mLoginByWx;
    @BindView(R.id.to_login_t)
    View mLogoLogin;

    private IWXAPI wxApi;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_login_only);
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        // Created in initData before the click stream, so sendWxAuth has an API instance on the
        // first tap.
        wxApi = WXAPIFactory.createWXAPI(MApplication.getContext(), "YOUR_WECHAT_APP_ID");
        setAgreementText();
        setupLoginClick();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        StatusBarUtil.StatusBarLightMode(this, true);
    }

    private void setAgreementText() {
        // Html.fromHtml turns the markup in the login_agree string into styled text.
        mTxtAgreement.setText(Html.fromHtml(getResources().getString(R.string.login_agree)));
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
    protected void initStatusView() {

    }

    @Override
    public void startCountdown() {
    }
    @Override
    public void onSmsFailed() {
    }
    @Override
    public void onLoginFailed() {
    }

    /**
     * The transition is applied after super.finish, so every finish path, including
     * onRegisterRequired, uses these animations.
     */
    @Override
    public void finish() {
        super.finish();
        //动画
        overridePendingTransition(R.anim.activity_open,R.anim.activity_out);
    }

    @Override
    public void showUser(User user) {
        EventBus.getDefault().post(new UserHolder(user));
        JAnalyticsUtils.onLoginEvent(this,"wx",true,null);
        JPlugUtil.setAlias(UserSession.getUser().id);
        finish();
    }

    @Override
    public void showWebPage(String title, String content) {
        ARouter.getInstance().build("/common/CommonWebBActivity")
                .withString("title", title)
                .withString("content", content)
                .navigation();
    }

    @Override
    public void onRequestFailed() {
        showToast("请稍后重试");
    }

    @Override
    public void onRegisterRequired(String openId, String unionId, String avatar,
                                    String nickname, String type, String sex) {
        // The keys here are the ones LoginBindActivity reads into its fields. finish runs right
        // after navigation, so this screen closes.
        ARouter.getInstance().build("/account/LoginBindActivity")
                .withString("openid", openId)
                .withString("avatar", avatar)
                .withString("unionid", unionId)
                .withString("nickname", nickname)
                .withString("type", type)
                .withString("sex", sex)
                .withString("is_new_login", isNewLogin)
                .navigation();
        finish();
    }

    void setupLoginClick() {
        // Clicks within two seconds of an accepted one are dropped, so one tap sends one auth
        // request.
        addDisposable(RxView.clicks(mLoginByWx)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(this::onWxLoginClick));
    }

    private void onWxLoginClick(Object ignore) throws Exception {
        KLog.i("登录页面wx-submit");
        sendWxAuth();
    }

    @OnClick({R.id.login_back, R.id.login_agreement})
    void click(View view) {
        switch (view.getId()) {
            case R.id.login_back:
                // Posts a UserHolder holding null before closing, the same event the back key
                // sends.
                EventBus.getDefault().post(new UserHolder(null));
                finish();
                break;
            case R.id.login_agreement:
                presenter.getPrivate();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeatCount of 0 limits the null UserHolder to the first event of a press, not the
        // repeats of a held key. super still handles the key either way.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            EventBus.getDefault().post(new UserHolder(null));
        }
        return super.onKeyDown(keyCode, event);
    }

    private void sendWxAuth() {
        // The dialog is skipped while the activity is finishing, and onEventCallBack dismisses it.
        if (!isFinishing())
            showProgressDialog();
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo is the WeChat scope that grants access to the user's profile. The state
        // value is sent with the request, and WeChat returns it with the result.
        req.scope = "snsapi_userinfo";
        req.state = "demo_android";
        wxApi.sendReq(req);
    }

    @Subscribe
    public void onEventCallBack(LabelCountPair pair) {
        // The dialog is dismissed before the count is checked, so it closes on success and failure
        // alike. A count of 0 means the label holds the code for getOpenId; any other count shows
        // "授权失败".
        dismissProgressDialog();
        String code = pair.getLabel();
        if (pair.getCount() == 0) {
            presenter.getOpenId(code);
        } else {
            showToast("授权失败");
        }
    }
}
