/*
 * Loads the goods of an order and shows them. loadOrderGoods sends the session openid and id to
 * OrderModel.getOrderGoods, with the stream bound to the activity's DESTROY event.
 * handleOrderGoods parses the reply as OrderGoodsList and passes its list to showOrderGoods. Every
 * failure path, network or parse, ends in status 3 without a toast.
 */
package com.fendaria.order.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.view.order2.OrderGoodsEvaluationView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.OrderGoodsList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderGoodsPresenter implements BasePresenter {

    OrderGoodsEvaluationView mView;
    OrderModel model;

    public OrderGoodsPresenter(OrderGoodsEvaluationView mView) {
        this.mView = mView;
        this.model = new OrderModel();
    }

    public void loadOrderGoods(int type, String id) {
        // model is package-private and set in the constructor; it is rebuilt here only if
        // something has cleared it.
        if (null == model) {
            model = new OrderModel();
        }

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("id", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.getOrderGoods(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleOrderGoods((ResponseBean) response);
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

    private void handleOrderGoods(ResponseBean result) {
        try {
            String json = GsonUtils.getInstance().toJson(result.data);
            // The Gson round trip turns result.data into a typed OrderGoodsList. A null bean makes
            // bean.list throw, which the catch turns into status 3.
            OrderGoodsList bean = GsonUtils.getInstance().fromJson(json, OrderGoodsList.class);

            mView.showOrderGoods(bean.list);
            mView.showContentView();
        } catch (Exception e) {
            mView.showStatus(3);
        }
    }

}
