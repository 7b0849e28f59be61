/*
 * Fetches the delivery tracking for an order and hands it to a LogisticsView. loadLogistics puts
 * the user's openid and the five caller strings into a map, encrypts it with NetUtils into a form
 * body, and asks OrderModel.getExpress for it. The subscription is bound to the view, so it ends
 * when the activity is destroyed. A reply is turned into a DeliveryEntity by a Gson round trip and
 * passed to onLogisticsLoaded with status 6. A parse failure or any other server error shows a
 * toast and status 3.
 */
package com.fendaria.presenter.order;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.DeliveryEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.order.LogisticsView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LogisticsPresenter implements BasePresenter {
    OrderModel model;
    LogisticsView mView;

    public LogisticsPresenter(LogisticsView mView) {
        this.mView = mView;
        model = new OrderModel();
    }

    /**
     * Each argument goes out under its lowercase key, such as refundid or sendtype, exactly as
     * given; a null argument is still put in the map, since HashMap accepts null values.
     */
    public void loadLogistics(String id, String refundId, String sendType, String bundle, String type) {
        if (model == null)
            model = new OrderModel();

        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        map.put("refundid", refundId);
        map.put("sendtype", sendType);
        map.put("bundle", bundle);
        map.put("type", type);


        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));

        model.getExpress(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object data) {
                        parseDeliveryEntity((ResponseBean) data);
                    }

                    public void parseDeliveryEntity(ResponseBean data) {
                        try {
                            // data.data holds a generic Gson-decoded value, so it is written back
                            // to JSON and read again as a DeliveryEntity; a reply of the wrong
                            // shape throws here, and the catch shows the server msg with status 3.
                            String obj = GsonUtils.getInstance().toJson(data.data);
                            DeliveryEntity entity = GsonUtils.getInstance().fromJson(obj, DeliveryEntity.class);

                            mView.onLogisticsLoaded(entity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(data.msg);
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException error) {
                        // "no logistics information" is shown as an empty result, not as an error
                        if ("无物流信息".equalsIgnoreCase(error.getMsg())) {
                            mView.showStatus(6);
                            mView.onLogisticsLoaded(null);
                        } else {
                            mView.showToast(error.getMsg());
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
