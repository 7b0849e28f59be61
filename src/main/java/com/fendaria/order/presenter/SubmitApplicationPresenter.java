/*
 * Validates and submits an application form for an order, and loads an application result for an
 * order. checkPhone and checkCardIde are checks for the caller to run; submitApplicationProcess
 * does not call them and sends its arguments as given. submitApplicationProcess posts the form to
 * ShopRepository.submitReview. submitApplicationFuxian posts the session openid and order id to
 * ShopRepository.getOrderRecommend and shows the parsed SubmitApplicationEntity. Both show a
 * progress dialog that each of their outcomes dismisses, and both streams stop when the activity
 * is destroyed.
 */
package com.fendaria.order.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.view.order2.ApplicationView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SubmitApplicationEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubmitApplicationPresenter implements BasePresenter {

    ApplicationView mView;
    ShopRepository model;

    public SubmitApplicationPresenter(ApplicationView mView) {
        this.mView = mView;
        this.model = new ShopRepository();
    }

    public boolean checkPhone(String phone) {
        // TextUtils.isEmpty treats both null and "" as empty, so either returns false before
        // StringUtils.isMobileNo is reached.
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        if (StringUtils.isMobileNo(phone)) {
            return true;
        }
        return false;
    }

    public boolean checkCardIde(String idCard) {
        // Same shape as checkPhone: null or empty gives false, otherwise StringUtils.isCardId
        // decides.
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        if (StringUtils.isCardId(idCard)) {
            return true;
        }
        return false;
    }

    /**
     * age and sex arrive as strings and are put into the map exactly as received; nothing here
     * validates or converts them.
     */
    public void submitApplicationProcess(String phone, String name, String age, String sex, String ideCard, String id) {
        mView.showProgressDialog();

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("mobile", phone);
        param.put("name", name);
        param.put("age", age);
        param.put("sex", sex);
        param.put("idcard", ideCard);
        param.put("orderid", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.submitReview(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleSubmitResult((ResponseBean) response);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleSubmitResult(ResponseBean result) {
        // result is not read; onSubmitSuccess runs before the dialog is dismissed.
        mView.onSubmitSuccess();
        mView.dismissProgressDialog();
    }

    public void submitApplicationFuxian(String id) {
        mView.showProgressDialog();

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("orderid", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.getOrderRecommend(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleFuxian((ResponseBean) response);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleFuxian(ResponseBean result) {
        // result.data is re-serialised and parsed as SubmitApplicationEntity, and the entity is
        // shown before the dialog is dismissed.
        String json = GsonUtils.getInstance().toJson(result.data);
        SubmitApplicationEntity entity = GsonUtils.getInstance().fromJson(json, SubmitApplicationEntity.class);
        mView.showApplyResult(entity);
        mView.dismissProgressDialog();
    }

}
