/*
 * Confirms a paid order with the server and shows the result on a CreditView. loadData posts the
 * user's openid and the order number as an encrypted form body, subscribes bound to the activity's
 * destroy event, and on success turns the response data into a CommonEntity whose currency and
 * credit values go to the view. Any failure sets status 3.
 */
package com.fendaria.presenter.consult;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.doctor.CreditView;
import com.fendaria.model.VideoModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CommonEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.common.error.ApiException;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreditPresenter implements BasePresenter {
    CreditView mView;
    VideoModel model;

    public CreditPresenter(CreditView view) {
        this.mView = view;
        model = new VideoModel();
    }

    public void loadData(String orderNo) {
        if (model == null) {
            model = new VideoModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("orderno", orderNo);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        // The subscription is tied to the activity's DESTROY event, so the callbacks stop once the
        // screen is destroyed.
        model.paymentSuccessful(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean o) {
                try {
                    // Serialising data back to JSON and parsing it into CommonEntity turns the
                    // untyped payload into typed fields. If the parse yields null, entity.currency
                    // throws, which lands in the catch and shows status 3.
                    String s = GsonUtils.getInstance().toJson(o.data);
                    CommonEntity entity = GsonUtils.getInstance().fromJson(s, CommonEntity.class);
                    mView.showPaySuccess(entity.currency, entity.credit);
                    // This is reached only after showPaySuccess succeeds.
                    mView.showContentView();
                } catch (Exception e) {
                    mView.showStatus(3);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.showStatus(3);
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
