/*
 * Backs an order list screen through an OrderListView. getOrder fetches one page of orders. The
 * per-order actions receive, delete, cancel, remind, buy again and the expired-order call each
 * post the order id with the session user's openId. Every request builds a string map, encrypts it
 * with NetUtils into a URL-encoded form body, sends it through OrderModel and binds it to the
 * view's DESTROY event. Actions that take a list position hand it back in their callbacks so the
 * view can update that row.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.OrderListView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.OrderEntity;
import com.fendaria.model.entity.OrderList;
import com.fendaria.model.OrderModel;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * OrderPresenter
 * 订单P层
 */


public class OrderPresenter implements BasePresenter{

    /**
     * Source of all order requests; each method recreates it when it is null before use.
     */
    OrderModel model;

    OrderListView mView;

    public OrderPresenter(OrderListView view){
        mView = view;
        model = new OrderModel();
    }

    /**
     * showProgressDialog controls only the indicator at the start. dismissProgressDialog is called on every
     * outcome, so the view must accept it without a matching showProgressDialog.
     */
    public void getOrder(boolean showLoading, String orderStatus, int page, String keyword){
        if (model == null)
            model = new OrderModel();

        // With showLoading false no dialog is shown, but the handlers below still dismiss one.
        if (showLoading)
            mView.showProgressDialog();

        // Every field is sent as a string. Page size is fixed at 10, and keyword and orderStatus
        // are put in as given.
        Map<String, String> map = new HashMap<>();
        // A user must be in session, since getUser() is dereferenced here without a check.
        map.put("openid", UserSession.getUser().openId);
        map.put("pagesize", String.valueOf(10));
        map.put("page", String.valueOf(page));
        map.put("keyword", keyword);
        map.put("status", orderStatus);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        // The map is encrypted a second time for the log line rather than reusing the body.
        KLog.d(NetUtils.encrypt(map));
        model.getOrderList(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {


                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        // The dialog is cleared before parsing so it goes away even when parsing
                        // throws; the catch then dismisses it again.
                        mView.dismissProgressDialog();
                        try {
                            String data = GsonUtils.getInstance().toJson(o.data);
                            OrderList list = GsonUtils.getInstance().fromJson(data, OrderList.class);
                            mView.showOrderList(list);
                            // The content view is shown only after the list has been handed over;
                            // an exception from either call jumps to the catch.
                            mView.showContentView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.dismissProgressDialog();
                            mView.finishLoading();
                            // Every failure path of the list ends in onOrderListFailed and
                            // showStatus(3), the same as OnFail below.
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        // Failure ends the loading state and sets state 3; the list already shown
                        // is not cleared here.
                        mView.finishLoading();
                        mView.showStatus(3);
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Marks an order received. position is not sent to the server; it is only echoed back to the
     * view.
     */
    public void receive(int position, String orderId){
        if (model == null)
            model = new OrderModel();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", orderId);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.finishOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {


                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        mView.dismissProgressDialog();
                        // Success is taken from the callback alone; the reply body is not read.
                        mView.onReceiveSuccess(position);
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        mView.onReceiveFailed();
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Deletes the order; unlike receive, the failure callback also gets the position.
     */
    public void delete(int position, String orderId){
        if (model == null)
            model = new OrderModel();

        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", orderId);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.deleteOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {


                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        mView.dismissProgressDialog();
                        mView.onDeleteSuccess(position);
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        mView.onDeleteFailed(position);
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Cancels the order with the same form and flow as delete, returning the position on both
     * outcomes.
     */
    public void cancelOrder(int position, String orderId){
        if (model == null)
            model = new OrderModel();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", orderId);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.cancelOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {


                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        mView.dismissProgressDialog();
                        mView.onCancelSuccess(position);
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        mView.onCancelFailed(position);
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Sends a reminder through addOrderRemark and logs the encrypted form first, as getOrder does.
     */
    public void reminder(int position, String orderId){
        if (model == null)
            model = new OrderModel();

        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", orderId);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.addOrderRemark(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {


                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        mView.dismissProgressDialog();
                        mView.onReminderSuccess(position);
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        mView.onReminderFailed(position);
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Takes no position. Success calls onRebuySuccess with no row to update, and failure toasts
     * the server message.
     */
    public void reBuy(String orderId){
        if (model == null)
            model = new OrderModel();

        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", orderId);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.buyAgain(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {


                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        mView.dismissProgressDialog();
                        mView.onRebuySuccess();
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        mView.showToast(apiException.getMsg());
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * The id is read from the entity, so entity must be non-null with id set.
     */
    public void expiredOrder(int position, OrderEntity entity){
        if (model == null)
            model = new OrderModel();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", entity.id);

        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        // Posts the same openid and id form as the other actions; success reports the position and
        // failure toasts the server message.
        model.getAppOdingshi(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {


                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        mView.dismissProgressDialog();
                        mView.onExpiredOrderSuccess(position);
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        mView.showToast(apiException.getMsg());
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
