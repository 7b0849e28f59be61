/*
 * Collects a phone number, name, ID card number, age and sex for an application tied to orderId,
 * and sends it through SubmitApplicationPresenter after a confirmation dialog. A non-empty
 * bohuicon is shown as a reason line and triggers a fetch of the earlier submission, which
 * showApplyResult writes into the form. Register taps are throttled and validated field by field,
 * with a toast for the first failure, and only a confirmed dialog sends the request;
 * onSubmitSuccess closes the screen.
 */
package com.fendaria.component.ui.mine.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.widget.DialogHelper;
import com.fendaria.view.order2.ApplicationView;
import com.fendaria.model.entity.SubmitApplicationEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.order.presenter.SubmitApplicationPresenter;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

@Route(path = "/mine/ApplicationProcessActivity")
public class ApplicationProcessActivity extends BaseActivity<SubmitApplicationPresenter, ApplicationView> implements ApplicationView {

    @Autowired(name = "orderId")
    String orderId;

    @Autowired(name = "bohuicon")
    String bohuicon;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_idcard)
    EditText etUserIdcard;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_sex)
    EditText etSex;

    @BindView(R.id.et_phone)
    TextView etPhone;

    @BindView(R.id.tv_buihuicon)
    TextView tvBuihuicon;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_application_process);
        setTitleText("申请使用");
        ButterKnife.bind(this);
        // Must precede the bohuicon check and any use of orderId.
        ARouter.getInstance().inject(this);

        // Earlier data is requested only when bohuicon is non-empty. showApplyResult fills the
        // fields when it arrives.
        if (!TextUtils.isEmpty(bohuicon)) {
            tvBuihuicon.setVisibility(View.VISIBLE);
            tvBuihuicon.setText(String.format("驳回原因：%s", bohuicon));
            //请求接口
            presenter.submitApplicationFuxian(orderId);
        }

        // Prefilled from the session, and overwritten if showApplyResult arrives later.
        etPhone.setText(UserSession.getUser().mobile);

        showStatus(6);
        initRegisterClick();
    }

    private void initRegisterClick() {
        // throttleFirst lets the first tap through and drops others for two seconds, so dialogs
        // are not stacked; addDisposable hands the subscription to the base class.
        addDisposable(RxView.clicks(tvRegister)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onRegisterClick));
    }

    private void onRegisterClick(Object o) throws Exception {
        submitApplication();
    }

    /**
     * Values are trimmed first, so a field of spaces counts as empty. Checks run phone, name, age,
     * sex, then ID card, stopping at the first failure.
     */
    private void submitApplication() {
        String phone = etPhone.getText().toString().trim();
        String name = etUserName.getText().toString().trim();
        String idcard = etUserIdcard.getText().toString().trim();

        String age = etAge.getText().toString().trim();
        String sex = etSex.getText().toString().trim();

        if (!presenter.checkPhone(phone)) {
            showToast("手机号格式有误");
            return;
        }

        if (TextUtils.isEmpty(name)) {
            showToast("用户名不能为空");
            return;
        } else if (TextUtils.isEmpty(age)) {
            showToast("年龄不能为空");
            return;
        } else if (TextUtils.isEmpty(sex)) {
            showToast("性别不能为空");
            return;
        }



        if (!presenter.checkCardIde(idcard)) {
            showToast("身份证号格式有误");
            return;
        }



        // The dialog shows the trimmed values; confirming sends exactly those captured values, and
        // cancelling does nothing.
        DialogHelper.showConfirmCancelDialog(this, "信息确认", "姓名：" + name
                + "\n" + "年龄：" + age + "\n" + "性别：" + sex + "\n" + "手机号：" + phone + "\n" + "身份证号：" + idcard, "确认", "取消", new DialogHelper.ConfirmListener() {
            @Override
            public void onConfirm() {

                presenter.submitApplicationProcess(phone, name, age, sex, idcard, orderId);
            }

            @Override
            public void onCancel() {
            }
        });

    }


    @Override
    protected Class getPresenterClass() {
        return SubmitApplicationPresenter.class;
    }

    @Override
    protected Class getModelClass() {
        return ApplicationView.class;
    }

    /**
     * Closes the form once the presenter reports success.
     */
    @Override
    public void onSubmitSuccess() {
        showToast("申请成功，请等待审核。");
        finish();
    }

    /**
     * String.valueOf lets non-string fields fill the boxes, and a null field shows as the text
     * null.
     */
    @Override
    public void showApplyResult(SubmitApplicationEntity entity) {
        etPhone.setText(String.valueOf(entity.mobile));
        etUserName.setText(String.valueOf(entity.name));
        etUserIdcard.setText(String.valueOf(entity.idcard));
        etAge.setText(String.valueOf(entity.age));
        etSex.setText(String.valueOf(entity.sex));
    }
}
