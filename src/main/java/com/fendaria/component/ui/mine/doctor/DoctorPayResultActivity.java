/*
 * Shows the result of a package payment. initData injects the order number from the route, points
 * the title back button at the /mine/MyDoctorActivity route, and asks CreditPresenter to load that
 * order. The presenter answers through showPaySuccess, which picks one of two message templates
 * based on the amount. The back button and the hardware back key both open the same route and
 * finish this screen. Two other buttons leave for the home screen or a WeChat mini program.
 */
package com.fendaria.component.ui.mine.doctor;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.fendaria.component.wechat.WeChatHelper;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.view.doctor.CreditView;
import com.fendaria.presenter.consult.CreditPresenter;
import com.fendaria.utils.FixValues;

/**
 * 支付结果页
 */
@Route(path = "/mine/DoctorPayResultActivity")
public class DoctorPayResultActivity extends BaseActivity<CreditPresenter, CreditView> implements CreditView {
    @BindView(R.id.pay_success_txt)
    TextView mPaySuccess;

    /**
     * ARouter.inject in initData sets this from the "orderno" extra; before that call it is null.
     */
    @Autowired(name = "orderno")
    String orderNo;


    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_doctor_pay_result);
        ButterKnife.bind(this);
        setTitleText("付款结果");
        hideTitleLine();
        // Injection must come before onRetry, because loadData reads orderNo.
        ARouter.getInstance().inject(this);
        // backButtonView comes from BaseActivity, and its click is replaced so leaving goes to the
        // list route instead.
        backButtonView.setOnClickListener(this::openMyDoctor);
        onRetry();
    }

    private void openMyDoctor(View view) {
        ARouter.getInstance().build("/mine/MyDoctorActivity").navigation();
        finish();
    }


    @Override
    public void onRetry() {
        presenter.loadData(orderNo);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ARouter.getInstance().build("/mine/MyDoctorActivity").navigation();
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected Class getPresenterClass() {
        return CreditPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return CreditView.class;
    }

    @OnClick({R.id.pay_result_left, R.id.pay_result_right})
    void click(View view) {
        switch (view.getId()) {
            // 回首页
            case R.id.pay_result_left: {
                // Home is opened with an explicit intent that carries a fragment tag extra, rather
                // than through ARouter.
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("fragment_tag_key", "home_fragment_tag");
                startActivity(intent);
                finish();
            }
            break;

            case R.id.pay_result_right:
                String appId = "YOUR_MINI_PROGRAM_ID";
                String page = "pages/index/main";
                WeChatHelper.getInstance().launchMiniProgram(appId, page);
                break;
        }
    }


    @Override
    public void showPaySuccess(String amount, String count) {
        if (TextUtils.equals("0", FixValues.fixStr2(amount))) {
            String successTipsStr = getResources().getString(R.string.doctor_pay_success_tips1);
            mPaySuccess.setText(Html.fromHtml(String.format(successTipsStr, FixValues.fixStr2(count))));
        } else {
            String successTipsStr = getResources().getString(R.string.doctor_pay_success_tips2);
            mPaySuccess.setText(Html.fromHtml(String.format(successTipsStr, FixValues.formatDouble2(amount),FixValues.fixStr2(count))));
        }
    }

}
