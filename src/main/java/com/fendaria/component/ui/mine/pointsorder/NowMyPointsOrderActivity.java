/*
 * Shows a form for using a points order: name, phone, sex and ID card are required, use and remark
 * are optional, and an agreement must be ticked. A throttled tap on the submit view checks the
 * required fields and stops at the first failure with a toast. If all checks pass, it hands every
 * value, with the injected order id, to the presenter. The view callbacks close the screen after a
 * successful order, or open a web page from a title and content.
 */
package com.fendaria.component.ui.mine.pointsorder;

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
import com.fendaria.R;
import com.fendaria.presenter4.NowMyPointsOrderPresenter;
import com.fendaria.contract.PasswordSetView;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/pointsorder/NowMyPointsOrderActivity")
public class NowMyPointsOrderActivity extends BaseActivity<NowMyPointsOrderPresenter, PasswordSetView> implements PasswordSetView {


    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.et_user_idcard)
    EditText etUserIdcard;
    @BindView(R.id.et_use)
    EditText etUse;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.cb_agreement)
    ImageView cbAgreement;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    @Autowired(name = "orderId")
    String orderId;

    /**
     * Starts false; only onClick flips it, and submitOrder refuses to send while it is false.
     */
    private boolean agreementChecked;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_now_my_points_order);
        setTitleText("立即使用");
        // Binding and injection run after the layout is set and before the click stream exists, so
        // the view fields and orderId are ready by the first submit.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);

        showStatus(6);

        // throttleFirst passes the first tap and drops further taps for two seconds, so a quick
        // double tap sends one request, not two.
        addDisposable(com.jakewharton.rxbinding2.view.RxView.clicks(tvRegister)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::submitOrder));
    }

    /**
     * Checks run in this order: name, phone, phone format, sex, sex value, ID card, ID card
     * format, agreement. For example, a filled name with an empty phone shows only the phone
     * toast, and nothing is sent.
     */
    private void submitOrder(Object click) throws Exception {
        String name = etUserName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入姓名");
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isPhone(phone)) {
            showToast("请输入正确手机号");
            return;
        }
        String sex = etSex.getText().toString().trim();
        if (TextUtils.isEmpty(sex)) {
            showToast("请输入性别");
            return;
        }
        // After trimming, sex must equal one of these two values exactly; any other text fails
        // here.
        if (!"男".equals(sex) && !"女".equals(sex)) {
            showToast("请输入正确性别");
            return;
        }
        String idcard = etUserIdcard.getText().toString().trim();
        if (TextUtils.isEmpty(idcard)) {
            showToast("请输入身份证号");
            return;
        }
        if (!StringUtils.isCardId(idcard)) {
            showToast("请输入正确身份证号");
            return;
        }
        if (!agreementChecked) {
            showToast("请同意协议");
            return;
        }

        String uses = etUse.getText().toString().trim(); // 使用范围(非必填，不填时传空)
        String remark = etRemark.getText().toString().trim(); // 特殊备注(非必填，不填时传空)
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("mobile", phone);
        params.put("sex", sex);
        params.put("idcard", idcard);
        params.put("texts", uses);
        params.put("remark", remark);
        params.put("id", orderId);
        presenter.nowMyPointsOrder(params);
    }

    /**
     * The icon and the agreement text both toggle the same flag; only the step to checked also
     * asks the presenter for content 24.
     */
    @OnClick({R.id.cb_agreement, R.id.tv_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_agreement:
            case R.id.tv_agreement:
                if(agreementChecked){
                    agreementChecked = false;
                    cbAgreement.setImageResource(R.mipmap.icon_un_agreement);
                }else {
                    presenter.commonNewContent(24);
                    agreementChecked = true;
                    cbAgreement.setImageResource(R.mipmap.icon_agreement);
                }
                break;
        }
    }

    @Override
    protected Class getPresenterClass() {
        return NowMyPointsOrderPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return PasswordSetView.class;
    }

    @Override
    public void onPointsOrderSuccess() {
        finish();
    }

    @Override
    public void showWebPage(String title, String content) {
        ARouter.getInstance().build("/common/CommonWebBActivity")
                .withString("title", title)
                .withString("content", content)
                .navigation();
    }
}
