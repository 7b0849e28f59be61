/*
 * Drives the payment screen with four requests: paying an order by id, paying a credit order by
 * order number, loading the available pay types, and recording the payer's account details. Each
 * puts the user's openid and call-specific keys in a map, encrypts it through NetUtils into a
 * urlencoded body, sends it through OrderModel or ShopApiClient, and binds the subscription to the
 * activity's DESTROY event. Every call opens a progress dialog and dismisses it first thing in
 * both the success and failure callbacks. The two pay calls report failure to the view as code -1
 * with an empty message and put the text in a separate toast.
 */
package com.fendaria.presenter.order;

import com.fendaria.common.error.ApiException;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.order.PayView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ChoosePayTypeEntity;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.PayOrderNoCredit;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPresenter implements BasePresenter {

    /**
     * Receives every result; its bindUntilEvent ends each request when the host activity is
     * destroyed.
     */
    PayView mView;

    /**
     * Used only by submit, which recreates it if it is null.
     */
    OrderModel model;

    /**
     * Used by submitCredit, getpayset and createPaySelect, which read it with no null check, so it
     * must stay as set by the constructor.
     */
    ShopApiClient mainModel;

    public PayPresenter(PayView mView) {
        this.mView = mView;
        model = new OrderModel();
        mainModel = new ShopApiClient();
    }

    /**
     * Pays order id with payType at addressid. On any failure the view gets navigateToPayResult with code
     * -1 and an empty message, plus a separate message.
     */
    public void submit(String order, String payType, String addressid) {
        if (model == null) {
            model = new OrderModel();
        }

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        // The order goes out as "id" and the pay type as "type"; submitCredit names its keys
        // "ordersn" and "paytype" instead.
        paramsMap.put("id", order);
        paramsMap.put("addressid", addressid);
        paramsMap.put("type", payType);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));
        KLog.d(NetUtils.encrypt(paramsMap));
        model.payOrder(requestBody).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        try {
                            String dataStr = GsonUtils.getInstance().toJson(responseBean.data);
                            PayOrderNo payOrderNo = GsonUtils.getInstance().fromJson(dataStr, PayOrderNo.class);

                            // payType "other" accepts any response that has a pay block, whatever
                            // pay.success holds; any other type also needs pay.success to be true.
                            // Example: with pay.success false, "other" still reaches showPayOrder,
                            // while any other payType goes to the -1 result. A null payType throws
                            // here once pay is non-null and is handled by the catch.
                            if (payOrderNo != null && payOrderNo.pay != null && payType.equals("other")) {
                                mView.showPayOrder(payOrderNo, payType);
                            } else if (payOrderNo != null && payOrderNo.pay != null && payOrderNo.pay.success) {
                                mView.showPayOrder(payOrderNo, payType);
                            } else {
                                mView.navigateToPayResult(payType, -1, "");

                                // The toast uses payinfo.message when pay, payinfo and message are
                                // all present, and the fixed fallback text otherwise.
                                mView.showToast(payOrderNo != null && payOrderNo.pay != null && payOrderNo.pay.payinfo != null
                                        && payOrderNo.pay.payinfo.message != null ?
                                        payOrderNo.pay.payinfo.message : "支付失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.navigateToPayResult(payType, -1, "");
                            mView.showToast(responseBean.msg);
                        }
                    }

                    // The order differs from the parse-failure path: here the toast comes before
                    // the navigation to the -1 result.
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                        mView.navigateToPayResult(payType, -1, "");
                    }

                    public void OnCompleted() {

                    }
                });

    }

    /**
     * Pays by order number through ShopApiClient. Whatever the parse returns, null included, is
     * handed to showCreditPayOrder. Only an exception or a failed request leads to navigateToCreditPayResult.
     */
    public void submitCredit(String ordersn, String payType, String addressid) {

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        paramsMap.put("ordersn", ordersn);
        paramsMap.put("addressid", addressid);
        paramsMap.put("paytype", payType);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));
        // Goes through ShopApiClient, not OrderModel, and leaves the pass-or-fail decision on a
        // parsed result to the view.
        mainModel.payCreditOrder(requestBody).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        try {
                            String dataStr = GsonUtils.getInstance().toJson(responseBean.data);
                            PayOrderNoCredit payOrderNo = GsonUtils.getInstance().fromJson(dataStr, PayOrderNoCredit.class);

                            mView.showCreditPayOrder(payOrderNo, payType);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.navigateToCreditPayResult(payType, -1, "");
                            mView.showToast(responseBean.msg);
                        }
                    }

                    // Mirrors submit's request failure, but on the credit result screen.
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                        mView.navigateToCreditPayResult(payType, -1, "");
                    }

                    public void OnCompleted() {

                    }
                });

    }


    /**
     * Loads the pay types on offer for the given credit value. Status 6 follows a successful parse
     * and status 3 follows any failure, the same pair CartPresenter uses.
     */
    public void getpayset(String credit) {

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        paramsMap.put("credit", credit);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));

        mainModel.loadPaySettings(requestBody).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        try {
                            String dataStr = GsonUtils.getInstance().toJson(responseBean.data);
                            ChoosePayTypeEntity list = GsonUtils.getInstance().fromJson(dataStr, ChoosePayTypeEntity.class);
                            // The types are handed over before the status changes, so the view has
                            // them when status 6 arrives.
                            mView.showPayTypes(list);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(responseBean.msg);
                            mView.showStatus(3);
                        }
                    }

                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                        mView.showStatus(3);
                    }

                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Records the payer's account and real name against an order id. openMyOrders is called
     * only when the success block runs without throwing. The server's msg is shown on both the
     * success and the catch paths.
     */
    public void createPaySelect(String id, String payNo, String realName) {

        mView.showProgressDialog();

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("openid", UserSession.getUser().openId);
        // payNo is sent as payerAccount, realName as payerRealName and id as orderid.
        paramsMap.put("payerAccount", payNo);
        paramsMap.put("payerRealName", realName);
        paramsMap.put("orderid", id);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(paramsMap));
        mainModel.selectPayment(requestBody).compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    public void OnSuccess(Object o) {
                        ResponseBean responseBean = (ResponseBean) o;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        mView.dismissProgressDialog();
                        try {
                            GsonUtils.getInstance().toJson(responseBean.data);
                            mView.showToast(responseBean.msg);
                            mView.openMyOrders();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(responseBean.msg);
                        }
                    }

                    // A failed request only shows the error text; openMyOrders is not called.
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    public void OnCompleted() {

                    }
                });
    }

}
