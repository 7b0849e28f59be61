/*
 * Lets the user authorize an interworking account by entering a phone number, ticking the
 * exchange-rule checkbox and submitting. On start it asks AuthorizationPresenter for the rule
 * text, which comes back through showRuleData and is rendered as HTML. A submit tap is throttled,
 * checked against the phone format and the ruleAgreed flag, and then passed to the presenter,
 * whose answer arrives in showAuthorization. That answer opens the real-name page when the account
 * is not verified; otherwise it marks the session user as verified and opens the integral
 * interworking page.
 */
package com.fendaria.component.ui.mine.intercommunication;

import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.contract.account.RuleView;
import com.fendaria.model.entity.AuthorizationEntity;
import com.fendaria.model.entity.RuleDataEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.user.presenter.AuthorizationPresenter;
import com.fendaria.utils.ActivityTack;
import com.fendaria.utils.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

/**
 * 互通账户授权
 */
@Route(path = "/mine/intercommunication/InterworkingAccountAuthorizationActivity")
public class InterworkingAccountAuthorizationActivity extends BaseActivity<AuthorizationPresenter, RuleView> implements RuleView {

    @BindView(R.id.et_user_phone)
    EditText etUserPhone;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_consent_authorization)
    TextView tvConsentAuthorization;
    @BindView(R.id.tv_content_rule)
    TextView tvContentRule;
    /**
     * Checkbox state, false on start so the rules must be ticked explicitly; only onClick flips it
     * and only submit reads it.
     */
    boolean ruleAgreed = false;

    @Override
    protected void initData() {
        // The layout has to be set before ButterKnife.bind, otherwise the bound views would not
        // exist yet.
        setContentLayout(R.layout.activity_interworking_account_authorization);
        setTitleText("账户授权");
        ButterKnife.bind(this);
        onRetry();
        // throttleFirst keeps only the first tap in each two-second window: taps at 0 s, 1 s and
        // 2.5 s submit twice, at 0 s and 2.5 s.
        addDisposable(RxView.clicks(tvConsentAuthorization)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(event -> submit(event)));
    }

    /**
     * Checks run in order: an invalid phone stops with a toast before the rule checkbox is looked
     * at, so the user sees one message at a time.
     */
    private void submit(Object event) throws Exception {
        String phone = etUserPhone.getText().toString().trim();
        if (!StringUtils.isPhone(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        // Reached only once the phone passes StringUtils.isPhone, so the view is hidden even if
        // the rule check below then fails.
        tvUserPhone.setVisibility(View.GONE);
        if (!ruleAgreed) {
            showToast("请勾选兑换规则");
            return;
        }
        presenter.getAuthorization(phone);
    }

    @Override
    public void onRetry() {
        //获取规则
        presenter.getRuleData();
    }

    @OnClick({R.id.iv_select, R.id.tv_select})
    public void onClick(View view) {
        // The icon and its label share one toggle, so tapping either flips ruleAgreed and swaps
        // the icon between checked and unchecked.
        switch (view.getId()) {
            case R.id.iv_select:
            case R.id.tv_select:
                if (ruleAgreed) {
                    ruleAgreed = false;
                    ivSelect.setImageResource(R.mipmap.icon_unchecked);
                } else {
                    ruleAgreed = true;
                    ivSelect.setImageResource(R.mipmap.icon_checked);
                }
                break;
        }
    }

    @Override
    protected Class getPresenterClass() {
        return AuthorizationPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return RuleView.class;
    }

    @Override
    public void showRuleData(RuleDataEntity data) {
        //加载页面
        tvContentRule.setText(Html.fromHtml(buildRuleHtml(data.data)));
    }

    @Override
    public void showAuthorization(AuthorizationEntity data) {

        // An isReal of 0 leaves this page open beneath the real-name page; any other value counts
        // as verified.
        if (data.isReal == 0) {//未实名认证
            ARouter.getInstance().build("/mine/intercommunication/AuthorizedRealNameActivity").navigation();
        } else {//已实名认证
            // Before the integral page opens, the activity stack is trimmed back to HomeActivity
            // and the cached session user is marked verified, so screens reading UserSession see
            // the new state.
            ActivityTack.getInstanse().popUntilActivity(HomeActivity.class);
            UserSession.getUser().isReal = 1;
            ARouter.getInstance().build("/mine/intercommunication/IntegralIntercommunicationActivity").navigation();
            finish();
        }
    }

    /**
     * A null data ends up as the literal text null between the tags, because Java string
     * concatenation renders null that way.
     */
    private String buildRuleHtml(String data) {
        String head =
                "<html><head>"
                        + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                        + "</head><body>";

        String end = "</body></html>";
        return head + data + end;
    }
}
