/*
 * Shows the progress of an order's refund and lets the user withdraw the refund request.
 * loadCancelProgress posts the session openid and order id to OrderModel.deleteRefundOrder and
 * renders the returned CancelProgressEntity. cancelRefund posts the same two fields to
 * OrderModel.cancelRefund and reports success to the view. Both streams end when the activity is
 * destroyed. Only cancelRefund shows a progress dialog, so only its paths dismiss one.
 */
package com.fendaria.order.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.view.order2.CancelProgressView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CancelProgressEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CancelRefundPresenter implements BasePresenter {

    CancelProgressView mView;
    OrderModel model;

    public CancelRefundPresenter(CancelProgressView mView) {
        this.mView = mView;
        this.model = new OrderModel();
    }

    public void loadCancelProgress(String id) {
        if (null == model) {
            model = new OrderModel();
        }

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("orderid", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        // NetUtils.encrypt runs a second time here only to log its output; the request body was
        // built from a separate call.
        KLog.d(NetUtils.encrypt(param));
        model.deleteRefundOrder(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleCancelProgress((ResponseBean) response);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure shows the error's message and status 3, and no
                        // progress content is rendered.
                        mView.showToast(e.getMsg());
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleCancelProgress(ResponseBean result) {
        try {
            // result.data is re-serialised and parsed as CancelProgressEntity. On any exception
            // the stack trace is printed, then the server message and status 3 are shown.
            String json = GsonUtils.getInstance().toJson(result.data);
            CancelProgressEntity bean = GsonUtils.getInstance().fromJson(json, CancelProgressEntity.class);
            mView.showCancelProgress(bean);
            mView.showContentView();
        } catch (Exception e) {
            e.printStackTrace();
            mView.showToast(result.msg);
            mView.showStatus(3);
        }
    }

    /*****************取消申请*****************/

    public void cancelRefund(String id) {
        if (null == model) {
            model = new OrderModel();
        }
        // The dialog shown here is dismissed in both OnFail and handleCancelRefund.
        mView.showProgressDialog();

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("orderid", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.cancelRefund(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleCancelRefund((ResponseBean) response);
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
     * The dialog is dismissed before onCancelSuccess, so it is already gone when the view reacts;
     * result is not read.
     */
    private void handleCancelRefund(ResponseBean result) {
        mView.dismissProgressDialog();
        mView.onCancelSuccess();
    }

}
