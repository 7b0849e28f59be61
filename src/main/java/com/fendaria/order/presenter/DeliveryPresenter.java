/*
 * loadDelivery sends an empty parameter map through NetUtils.encrypt to
 * OrderModel.getExpressNumber. handleDelivery parses the reply as DeliveryList and passes its list
 * to showDeliveryCompanies. Failures, whether from the request or from parsing, set status 3 and
 * show a toast.
 */
package com.fendaria.order.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.view.order2.DeliveryListView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.DeliveryList;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 快递种类
 */
public class DeliveryPresenter implements BasePresenter {

    DeliveryListView mView;
    OrderModel model;


    public DeliveryPresenter(DeliveryListView mView) {
        this.mView = mView;
        model = new OrderModel();
    }


    public void loadDelivery() {
        if (null == model) {
            model = new OrderModel();
        }

        // No fields are needed, yet the empty map still goes through NetUtils.encrypt, so this
        // request is built the same way as the others.
        Map<String, String> param = new HashMap<>();
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.getExpressNumber(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleDelivery((ResponseBean) response);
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

    private void handleDelivery(ResponseBean result) {
        try {
            String json = GsonUtils.getInstance().toJson(result.data);
            // If result.data is null, Gson parses it to a null bean and reading bean.list throws.
            // The catch turns that into status 3 plus the server's message.
            DeliveryList bean = GsonUtils.getInstance().fromJson(json, DeliveryList.class);
            mView.showDeliveryCompanies(bean.list);
            mView.showContentView();
        } catch (Exception e) {
            mView.showStatus(3);
            mView.showToast(result.msg);
        }
    }
}
