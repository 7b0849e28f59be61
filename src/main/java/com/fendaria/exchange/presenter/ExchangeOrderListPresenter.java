/*
 * Backs the paged exchange order list. It loads pages filtered by status and keyword, and performs
 * per-row confirm, delete and reminder actions against OrderModel. Every request sends the session
 * openid plus its own keys as one encrypt-encoded form body, and each subscription is bound to the
 * activity's DESTROY event. The row actions take a list position and hand it back to a view method
 * on success, so the view decides what changes in its list; on failure they only show the server
 * message as a toast.
 */
package com.fendaria.exchange.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.exchange.ExchangeOrderListView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ExchangeOrderList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Presenter for the paged exchange order list. Each action ends with dismissProgressDialog on both its
 * success and failure paths, so the indicator never stays up.
 */
public class ExchangeOrderListPresenter implements BasePresenter {
    ExchangeOrderListView mView;
    OrderModel model;

    public ExchangeOrderListPresenter(ExchangeOrderListView mView) {
        this.mView = mView;
        model = new OrderModel();
    }

    /**
     * show only decides whether showProgressDialog is called; dismissProgressDialog runs on every outcome either
     * way.
     */
    public void loadExchangeOrder(String status, int page, boolean show, String keyword) {
        // The constructor already sets model, so this only re-creates it if the field was cleared
        // after construction.
        if (null == model) model = new OrderModel();
        if (show) mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        // Page size is fixed at 10 and is not a parameter, so callers choose only the page number.
        map.put("pagesize", String.valueOf(10));
        map.put("page", String.valueOf(page));
        // keyword and status go into the map as given; HashMap accepts null values, so a null is
        // passed on to NetUtils.encrypt unchanged.
        map.put("keyword", keyword);
        map.put("status", status);

        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));

        KLog.d(NetUtils.encrypt(map));

        model.getCreditLogList(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        handleResponse(response);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // finishLoading is called only on failure; the success path reports
                        // through showContentView instead, so the view has to handle both to close
                        // out a request.
                        mView.finishLoading();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleResponse(ResponseBean response) {
        // The dialog is dismissed before parsing so it goes away even if the parse or the view
        // calls throw.
        mView.dismissProgressDialog();
        try {
            // Round-trips response.data through JSON to convert the untyped data field into an
            // ExchangeOrderList.
            String dataStr = GsonUtils.getInstance().toJson(response.data);
            ExchangeOrderList entity = GsonUtils.getInstance().fromJson(dataStr, ExchangeOrderList.class);
            mView.showOrderList(entity);
            mView.showContentView();
        } catch (Exception e) {
            e.printStackTrace();
            // This path repeats the OnFail sequence, so a payload that fails to parse and a failed
            // request look the same to the view.
            mView.dismissProgressDialog();
            mView.finishLoading();
            mView.showStatus(3);
        }
    }
    /**
     * Confirms one order; on success the view gets the confirmed row's position through
     * confirmOrder, and the response body is not read.
     */
    public void sureGet(String id, final int position){
        if (null == model) model = new OrderModel();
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
                        mView.confirmOrder(position);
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

    /**
     * Deletes one order on the server; removeOrder is called only after the server reports
     * success, so the presenter makes no list change when the delete fails.
     */
    public void delete(String id, final int position){
        if (null == model) model = new OrderModel();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.deleteCreditOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        mView.dismissProgressDialog();
                        mView.removeOrder(position);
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

    /**
     * Sends a reminder for one order through addCreditRemark, the same endpoint the detail screen
     * uses, and reports success by row position through onReminderSuccess.
     */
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
                        mView.onReminderSuccess(position);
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
