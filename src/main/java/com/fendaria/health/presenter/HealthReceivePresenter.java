/*
 * Drives a health-item claim screen: receiveHealth fetches one item's detail by id and fills the
 * view, while receive submits the claim and reports success. Each public method builds a parameter
 * map and sends it as a form body through NetUtils.encrypt to one ShopRepository endpoint. It
 * subscribes with a callback that hands the response to a private handler. Streams are bound to
 * the activity's DESTROY event, so callbacks stop once the screen is gone. Failures in the detail
 * path reach the view as status 3, and failures in the claim path reach it as a toast.
 */
package com.fendaria.health.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.view.health.HealthReceiveView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HealthReceivePresenter implements BasePresenter {

    HealthReceiveView mView;
    ShopRepository model;

    public HealthReceivePresenter(HealthReceiveView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public void receiveHealth(String id) {
        // model is set in the constructor but is package-private, so it is recreated here if other
        // code in the package has set it to null.
        if (null == model) {
            model = new ShopRepository();
        }


        Map<String, String> param = new HashMap<>();
        param.put("id", id);
        // The body is whatever NetUtils.encrypt returns for the map, labelled as UTF-8 form data.
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.getReceiveDetail(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleReceiveHealth((ResponseBean) response);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleReceiveHealth(ResponseBean result) {
        try {
            // Serialising result.data back to JSON and parsing it as HealthEntity turns the
            // untyped data into a typed bean; any exception lands in the catch and shows status 3
            // instead of the content.
            String json = GsonUtils.getInstance().toJson(result.data);
            HealthEntity bean = GsonUtils.getInstance().fromJson(json, HealthEntity.class);
            mView.showHealthDetail(bean);
            mView.showContentView();
        } catch (Exception e) {
            mView.showStatus(3);
        }
    }

    /**
     * Unlike receiveHealth, this shows a loading indicator and also sends the key, and the user's
     * openid, whose checks the claimed one joins.
     */
    public void receive(String id, String key) {

        if (null == model) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("id", id);
        param.put("key", key);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.getReceiveDetailAgain(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleReceive((ResponseBean) response);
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

    private void handleReceive(ResponseBean result) {
        // No field of result is read, so any response that reaches OnSuccess counts as a
        // successful claim. The view is told before the dialog opened in receive is dismissed.
        mView.onClaimSuccess();
        mView.dismissProgressDialog();
    }
}
