/*
 * Drives the exchange order detail screen. Each public action builds a form map holding the
 * session openid and an order id. NetUtils.encrypt encodes that map into a URL-encoded body, which
 * goes to one OrderModel endpoint. Results come back through AbSubscriber callbacks and are pushed
 * to the view, and every stream is bound to the activity's DESTROY event. loadPointDetail fills
 * the view through handleResponse, while sureGet and cuiDan wrap their request in the progress
 * dialog. The order field is held for callers through its getter and setter, and no request here
 * reads or writes it.
 */
package com.fendaria.exchange.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.exchange.ExchangeOrderDetailView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ExchangeOrderDetail;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExchangeOrderDetailPresenter implements BasePresenter {
    ExchangeOrderDetailView mView;
    OrderModel model;
    ExchangeOrderDetail order;

    public ExchangeOrderDetailPresenter(ExchangeOrderDetailView mView) {
        this.mView = mView;
        model = new OrderModel();
    }

    public ExchangeOrderDetail getOrder() {
        return order;
    }

    public void setOrder(ExchangeOrderDetail order) {
        this.order = order;
    }

    public void loadPointDetail(String id) {
        // The constructor already sets model, so this only re-creates it if other code in the
        // package cleared the field after construction.
        if (null == model) model = new OrderModel();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);

        // Both keys are encoded together into one form body string, the same way every request in
        // this class builds its body.
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        // The subscription is disposed when the activity is destroyed, so neither callback runs
        // against a torn-down view.
        model.getCreditLogDetail(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        handleResponse(response);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // No loading indicator is shown for this request, so failure only switches
                        // the view to status 3 and the error message is not displayed.
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleResponse(ResponseBean response) {
        try {
            // response.data is serialized back to JSON and parsed again as ExchangeOrderDetail,
            // converting the untyped data field into the typed entity.
            String dataStr = GsonUtils.getInstance().toJson(response.data);
            ExchangeOrderDetail entity = GsonUtils.getInstance().fromJson(dataStr, ExchangeOrderDetail.class);
            mView.showOrderDetail(entity);
            // Status 6 is set only after showOrderDetail returns; an exception from parsing or
            // from the view call goes to the catch and sets status 3 instead.
            mView.showStatus(6);
        } catch (Exception e) {
            e.printStackTrace();
            mView.showStatus(3);
        }
    }

    public void sureGet(String id, final int position){
        if (null == model) model = new OrderModel();
        // Both callbacks dismiss this dialog, so it stays up only while the request is in flight
        // and the subscription is alive.
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.finishCreditLog(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        mView.dismissProgressDialog();
                        // position is final so the anonymous callback can capture it and tell the
                        // view which row to update; the response body itself is not read.
                        mView.updateStatus(position);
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

    public void cuiDan(String id, final int position){
        if (null == model) model = new OrderModel();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.addCreditRemark(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        mView.dismissProgressDialog();
                        // Success here calls showEmptyOrder and does not use position, unlike the
                        // list presenter's reminder, which reports by row.
                        mView.showEmptyOrder();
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
}
