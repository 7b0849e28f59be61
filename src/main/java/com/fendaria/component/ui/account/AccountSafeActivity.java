/*
 * Shows the account-security screen, with rows for phone binding, WeChat binding and a password
 * change. On start it asks the presenter to load the user's status, and updateUser fills the phone
 * and WeChat rows from the presenter's binding checks. Tapping the WeChat row sends an
 * authorization request through the WeChat API. The result comes back as a LabelCountPair event,
 * and its label goes to presenter.getOpenId when the count is 0. The phone and password rows open
 * other account screens by route, and a TextHolder event from the phone-binding screen updates the
 * number shown.
 */
package com.fendaria.component.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.MApplication;
import com.fendaria.R;
import com.fendaria.presenter4.AccountPresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.beans.ComponentBeans.LabelCountPair;
import com.fendaria.component.beans.ComponentBeans.PairHolder;
import com.fendaria.component.beans.ComponentBeans.TextHolder;
import com.fendaria.model.bean.User;
import com.fendaria.utils.FixValues;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fendaria.contract.UserInfoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户安全界面
 */
@Route(path = "/account/AccountSafeActivity")
public class AccountSafeActivity extends BaseActivity<AccountPresenter, UserInfoView> implements UserInfoView {

    @BindView(R.id.account_safe_phone)
    TextView mTxtPhone;

    @BindView(R.id.account_safe_phone_pre)
    TextView mTxtPhonePre;

    @BindView(R.id.account_safe_wx)
    TextView mTxtWx;

    @BindView(R.id.account_safe_pay_pass)
    TextView mTxtPayPass;

    /**
     * WeChat API handle created once in initData; finishLoadMore sends through it, so it must
     * exist before any WeChat row is tapped.
     */
    private IWXAPI wxApi;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_account_safe);
        setTitleRes(R.string.account_safe_title);
        // ButterKnife.bind must come after setContentLayout because it looks up views in the
        // layout just set; required lookups throw if the views are not there yet.
        ButterKnife.bind(this);
        wxApi = WXAPIFactory.createWXAPI(MApplication.getContext(), "YOUR_WECHAT_APP_ID");
        // The first load reuses onRetry, so the initial request and any retry send the same
        // presenter.loadUserStatus call.
        onRetry();
    }

    @Override
    public void onRetry() {
        presenter.loadUserStatus();
    }

    @Override
    protected Class getPresenterClass() {
        return AccountPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return UserInfoView.class;
    }

    @OnClick({R.id.account_safe_bind_wx, R.id.account_safe_change_phone, R.id.account_safe_change_pw})
    void click(View view) {
        switch (view.getId()) {
            case R.id.account_safe_bind_wx:
                // 绑定微信账号
                if (!presenter.checkIsBindWeChat()) {
                    finishLoadMore();
                }

                break;
            case R.id.account_safe_change_phone:
                // 进行手机绑定
                if (presenter.checkIsBindPhone()) {
                    // 校验以前手机号(VerifyToBindActivity)
                    ARouter.getInstance().build("/account/VerifyToBindActivity").navigation();
                } else {
                    // 输入绑定手机号(BindPhoneActivity)
                    ARouter.getInstance().build("/account/BindPhoneActivity").navigation();
                }
                break;
            case R.id.account_safe_change_pw:
                // Type 2 makes BindPhoneActivity title itself for the trading password and, after
                // SMS verification, route on to SetPassWordActivity.
                ARouter.getInstance().build("/account/BindPhoneActivity").withInt("type", 2).navigation();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog unless the activity is already finishing, then sends a SendAuth
     * request for the userinfo scope; the dialog stays up until onEventCallBack dismisses it.
     */
    private void finishLoadMore() {
        if (!isFinishing()) {
            showProgressDialog();
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "demoapp_android";
        wxApi.sendReq(req);
    }

    @Subscribe
    public void onEventCallBack(LabelCountPair eventNext) {
        dismissProgressDialog();
        String code = eventNext.getLabel();
        if (eventNext.getCount() == 0) {
            presenter.getOpenId(code);
        } else {
            showToast("授权绑定失败");
        }
    }

    @Subscribe
    public void userMobileChange(TextHolder eventNext) {

        if (!TextUtils.isEmpty(eventNext.text)) {
            mTxtPhone.setText(eventNext.text);
        }
    }

    @Override
    public void showUser(User user) {
        EventBus.getDefault().post(new PairHolder(user.avatar, user.nickname));
        mTxtWx.setText(user.nickname);
    }

    @Override
    public void showBindFailed() {
        showToast("授权绑定失败");
    }

    @Override
    public void updateUser(User user) {
        if (presenter.checkIsBindPhone()) {
            mTxtPhonePre.setText("更改绑定手机");
            mTxtPhone.setText(FixValues.turn2Star(user.mobile));
        } else {
            mTxtPhonePre.setText("绑定手机");
            mTxtPhone.setText("未绑定");
        }
        if (presenter.checkIsBindWeChat()) {
            mTxtWx.setText(user.nickname);
        } else {
            mTxtWx.setText("未绑定");
        }
    }
}
