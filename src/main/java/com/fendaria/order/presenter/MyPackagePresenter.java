/*
 * Fetches the delivery items tied to an id and shows them. loadMyPackage posts the session openid
 * and id to OrderModel.getExpressList, logs the encoded parameters, and hands the reply to
 * handleMyPackage. handleMyPackage parses it as DeliveryEntity and passes its list to
 * showDeliveryItems. Any failure, from the request or from parsing, shows status 3 with no
 * message.
 */
package com.fendaria.order.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.view.order2.MyPackageView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.DeliveryEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPackagePresenter implements BasePresenter {

    MyPackageView mView;
    OrderModel model;

    public MyPackagePresenter(MyPackageView mView) {
        this.mView = mView;
        model = new OrderModel();
    }

    public void loadMyPackage(int type, String id) {
        if (null == model) {
            model = new OrderModel();
        }

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("id", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        // Logs a second NetUtils.encrypt of the same map, separate from the call that built the
        // body.
        KLog.d(NetUtils.encrypt(param));
        model.getExpressList(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleMyPackage((ResponseBean) response);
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

    private void handleMyPackage(ResponseBean result) {
        try {
            // A null result.data parses to a null DeliveryEntity, so bean.list throws and the
            // catch shows status 3. showContentView runs only after the list has been passed on.
            String json = GsonUtils.getInstance().toJson(result.data);
            DeliveryEntity bean = GsonUtils.getInstance().fromJson(json, DeliveryEntity.class);
            mView.showDeliveryItems(bean.list);
            mView.showContentView();
        } catch (Exception e) {
            mView.showStatus(3);
        }
    }

}
