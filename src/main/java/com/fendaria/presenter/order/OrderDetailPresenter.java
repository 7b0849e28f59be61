/*
 * Drives an order-detail activity: it loads one order and runs the order actions receive, delete,
 * cancelOrder, reminder, reBuy and expiredOrder, reporting each outcome through OrderDetailView.
 * Every request is built the same way. A map of the current user's openId and the order id is
 * passed through NetUtils.encrypt and sent as a url-encoded form body, and the stream is bound to
 * the activity's DESTROY event. Action methods show a progress dialog before sending and dismiss
 * it in both the success and failure callbacks. The last loaded detail is kept in a field for
 * later reads through getEntity.
 */
package com.fendaria.presenter.order;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.OrderDetailView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.OrderDetailEntity;
import com.fendaria.model.entity.OrderEntity;
import com.fendaria.model.OrderModel;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderDetailPresenter implements BasePresenter {

    OrderDetailView mView;
    /**
     * Holds the last detail delivered by loadOrderDetail. It is null until the first successful
     * load and is replaced on each later one; getEntity returns it as is.
     */
    OrderDetailEntity entity;
    OrderModel model;


    public OrderDetailPresenter(OrderDetailView mView) {
        this.mView = mView;
        model = new OrderModel();
    }


    public OrderDetailEntity getEntity() {
        return entity;
    }

    public void loadOrderDetail(String orderid) {
        // model is already set in the constructor, so this check recreates it only if it has been
        // cleared. The same guard opens every request method below.
        if (model == null) {
            model = new OrderModel();
        }
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", orderid);
        // The body string is whatever NetUtils.encrypt returns for the two-entry map, sent with a
        // url-encoded form media type. Every action below uses this same shape.
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        // Logs the output of a second encrypt call at error level; the body above was built from
        // its own call.
        KLog.e(NetUtils.encrypt(params));
        model.getOrderDetail(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        try {
                            String result = GsonUtils.getInstance().toJson(bean.data);
                            OrderDetailEntity response = GsonUtils.getInstance().fromJson(result, OrderDetailEntity.class);
                            // entity is set before the view is called, so getEntity already
                            // returns the new detail while showOrderDetail runs. If
                            // showOrderDetail or showContentView throws, the catch still sets
                            // status 3.
                            entity = response;
                            mView.showOrderDetail(entity);
                            mView.showContentView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // This load uses no progress dialog. Failure shows only through status
                            // 3, the same for OnFail and for a conversion error.
                            mView.showStatus(3);
                        }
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

    /**
     * status is not sent. It is captured as final so the success callback can hand it back
     * unchanged to onReceiveSuccess. The request goes through model.finishOrder.
     */
    public void receive(final int status, String orderid) {
        if (model == null) {
            model = new OrderModel();
        }
        // Shown before the body is built; each callback below dismisses it first, so it closes on
        // both outcomes.
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", orderid);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.finishOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        // bean is not inspected, so any response that reaches OnSuccess is
                        // reported as success whatever its code.
                        mView.dismissProgressDialog();
                        mView.onReceiveSuccess(status);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // Unlike the other status-taking actions, the failure callback here gets
                        // no status argument.
                        mView.onReceiveFailed();
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * Same request shape as receive. status is echoed to onDeleteSuccess or onDeleteFailed and is
     * not sent.
     */
    public void delete(final int status, String orderid) {
        // Sent through model.deleteOrder; as in receive, the response body is not read.
        if (model == null) {
            model = new OrderModel();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", orderid);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.deleteOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        mView.onDeleteSuccess(status);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.onDeleteFailed(status);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * Same request shape as receive. status is echoed to onCancelSuccess or onCancelFailed and is
     * not sent.
     */
    public void cancelOrder(final int status, String orderid) {
        if (model == null) {
            model = new OrderModel();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", orderid);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        // Sent through model.cancelOrder, with the same progress dialog and callback pattern as
        // delete.
        model.cancelOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        mView.onCancelSuccess(status);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.onCancelFailed(status);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * Same request shape as receive. status is echoed to onReminderSuccess or onReminderFailed and
     * is not sent.
     */
    public void reminder(final int status, String orderid) {
        if (model == null) {
            model = new OrderModel();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", orderid);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        // The reminder is sent through model.addOrderRemark with only openId and order id; the map
        // carries no other field.
        model.addOrderRemark(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        mView.onReminderSuccess(status);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.onReminderFailed(status);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * Sent through model.buyAgain. No status is echoed: success calls onRebuySuccess with no
     * arguments.
     */
    public void reBuy(String orderid) {
        if (model == null) {
            model = new OrderModel();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", orderid);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.buyAgain(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        mView.onRebuySuccess();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // Failure shows the message carried by the ApiException as a toast instead
                        // of calling a dedicated view callback.
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * The parameter entity shadows the field of the same name. Only its id is read, and the stored
     * detail returned by getEntity is left unchanged. The request goes through
     * model.getAppOdingshi, and success calls onExpiredOrderSuccess.
     */
    public void expiredOrder(OrderEntity entity) {
        if (model == null) {
            model = new OrderModel();
        }
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("id", entity.id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        model.getAppOdingshi(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        mView.onExpiredOrderSuccess();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // Same failure handling as reBuy: dismiss the dialog, then toast the
                        // exception's message.
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
