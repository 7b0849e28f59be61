/*
 * Collects a user's name, ID card number and bank card number, checks the first two, and sends all
 * of them with the session phone number to the presenter for real-name verification. initData
 * builds the form and wires a throttled submit handler. The presenter answers through
 * showAuthentication, which marks the cached session user as verified and moves on to the points
 * exchange screen.
 */
package com.fendaria.component.ui.mine.intercommunication;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.user.presenter.AuthorizedRealNamePresenter;
import com.fendaria.common.base.BaseActivity;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.contract.account.AuthView;
import com.fendaria.model.entity.UserAuthenticationEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.ActivityTack;
import com.fendaria.utils.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@Route(path = "/mine/intercommunication/AuthorizedRealNameActivity")
public class AuthorizedRealNameActivity extends BaseActivity<AuthorizedRealNamePresenter, AuthView> implements AuthView {

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_card_id)
    EditText etCardId;
    @BindView(R.id.et_bank_card)
    EditText etBankCard;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;

    @Override
    protected void initData() {
        setContentLayout(R.layout.activity_authorized_real_name);
        setTitleText("实名认证");
        // Binding comes after setContentLayout so the annotated fields can be found in the
        // inflated layout.
        ButterKnife.bind(this);
        // 显示内容
        showStatus(6);
        // The phone number comes from the logged-in session, not from typing, and the request
        // later reads it back from this TextView.
        tvPhone.setText(UserSession.getUser().mobile);
        // throttleFirst keeps only the first tap in any 2-second window, so a double tap cannot
        // send two verification requests.
        addDisposable(RxView.clicks(tvSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(o -> {
                    String userName = etUserName.getText().toString().trim();
                    if (TextUtils.isEmpty(userName)) {
                        showToast("请输入姓名");
                        return;
                    }
                    String userId = etCardId.getText().toString().trim();
                    if (TextUtils.isEmpty(userId)) {
                        showToast("请输入身份证号");
                        return;
                    }
                    // This runs only after the emptiness test, so an empty field gets the "enter
                    // ID number" toast rather than the "ID number is wrong" one.
                    if (!StringUtils.isCardId(userId)) {
                        showToast("身份证号有误");
                        return;
                    }
                    String bankCard = etBankCard.getText().toString().trim();
                    // The keys name, cardId, bankCard and phone make up the request the presenter
                    // receives; bankCard goes in exactly as typed after trimming.
                    Map<String, String> map = new HashMap<>();
                    map.put("name", userName);
                    map.put("cardId", userId);
                    map.put("bankCard", bankCard);
                    map.put("phone", tvPhone.getText().toString());
                    presenter.userAuthentication(map);
                }));
    }

    @Override
    protected Class getPresenterClass() {
        return AuthorizedRealNamePresenter.class;
    }

    /**
     * Returns the view contract AuthView, not a model type, despite the method name.
     */
    @Override
    protected Class getModelClass() {
        return AuthView.class;
    }

    /**
     * Runs when the presenter reports success. It pops back to HomeActivity first, then opens the
     * exchange screen so that screen sits directly above home, and finishes this page.
     */
    @Override
    public void showAuthentication(UserAuthenticationEntity entity) {
        //关闭首页之上的所有页面
        ActivityTack.getInstanse().popUntilActivity(HomeActivity.class);
        //把会话信息的状态更新为已实名
        UserSession.getUser().isReal = 1;
        ARouter.getInstance().build("/mine/intercommunication/IntegralIntercommunicationActivity").navigation();
        finish();
    }
}
