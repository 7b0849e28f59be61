/*
 * Drives the credit-shop order flow for a CreditShopOrderView: exchanging goods, loading the
 * address for a new order, creating an order and paying it. Each method reads the current user's
 * openId from UserSession at call time or receives it in params, sends its request through
 * ShopApiClient, and binds the subscription to the activity's DESTROY event. Success callbacks
 * re-serialize the response's data with Gson and parse it into a typed entity before handing it to
 * the view. Failures become a status code or a toast. Order creation and payment show the progress
 * dialog before the request and dismiss it from their callbacks.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AddressEntity;
import com.fendaria.model.entity.CreditShopDetailGoodsEntity;
import com.fendaria.model.entity.PayOrderNoCredit;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.goods.CreditShopOrderView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class CreditShopPresenter implements BasePresenter {
    /**
     * Sends the request in each of the four methods; created once in the constructor.
     */
    public ShopApiClient mainModel;
    public ShopRepository mineModel;
    public CreditShopOrderView mView;

    public CreditShopPresenter(CreditShopOrderView mView) {
        this.mView = mView;
        this.mainModel = new ShopApiClient();
        this.mineModel = new ShopRepository();
    }


    /**
     * Requests the exchange of number units of goodsId with spec specianId for the current user.
     * On success the parsed detail goes to showCreditGoodsDetail and then showStatus(6) is called;
     * on failure only showStatus(3) is called.
     */
    public void creditshopDetailGoodsExchange(String goodsId, String specianId, String number) {
        mainModel.exchangeCreditGoods(UserSession.getUser().openId, goodsId, specianId, number)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onExchangeResponse((ResponseBean) response);
                    }

                    public void onExchangeResponse(ResponseBean response) {
                        mView.dismissProgressDialog();
                        String json = GsonUtils.getInstance().toJson(response.data);
                        CreditShopDetailGoodsEntity detailGoodsEntity =
                                GsonUtils.getInstance().fromJson(json, CreditShopDetailGoodsEntity.class);
                        mView.showCreditGoodsDetail(detailGoodsEntity);
                        mView.showStatus(6);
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
     * 获取创建订单地址
     */
    public void getOrderCreateAddress() {
        // Loads the address used to start a new order for the current user. showAddress receives
        // the parsed AddressEntity before the progress dialog is dismissed.
        mainModel.loadOrderCreateAddress(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onAddressResponse((ResponseBean) response);
                    }

                    public void onAddressResponse(ResponseBean responseBean) {
                        String data = GsonUtils.getInstance().toJson(responseBean.data);
                        AddressEntity addressList = GsonUtils.getInstance().fromJson(data, AddressEntity.class);
                        mView.showAddress(addressList);
                        mView.dismissProgressDialog();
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
     * 创建订单
     */
    public void creditShopDetailCreateOrder(Map<String, String> params) {
        // The form body is built from NetUtils.encrypt's result for the caller's params and sent
        // as URL-encoded UTF-8.
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        mView.showProgressDialog();
        mainModel.createCreditOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onOrderCreated((ResponseBean) response);
                    }

                    public void onOrderCreated(ResponseBean responseBean) {
                        String data = GsonUtils.getInstance().toJson(responseBean.data);
                        try {
                            // Both "ordersn" and "status" must be present with the right types.
                            // Otherwise JSONException skips onCreditOrderCreated, and the server's msg
                            // text is shown instead.
                            JSONObject object = new JSONObject(data);
                            // For example, data {"ordersn":"A1","status":1} leads to
                            // onCreditOrderCreated("A1", 1).
                            String ordersn = object.getString("ordersn");
                            int status = object.getInt("status");
                            mView.onCreditOrderCreated(ordersn, status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mView.showToast(responseBean.msg);
                        }
                        // Placed after the try/catch so the dialog is dismissed on both the parsed
                        // path and the JSON-error path. OnCompleted dismisses it again.
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showToast(String.valueOf(e.getMsg()));
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void OnCompleted() {
                        mView.dismissProgressDialog();
                    }
                });
    }

    /**
     * Pays an existing credit order. ordersn is final because the callback hands it back to
     * showCreditOrder with the parsed result.
     */
    public void submitCredit(final String ordersn, String type, String addressId) {
        mView.showProgressDialog();
        // Builds the pay request from the session's openid plus the order number, address id and
        // pay type. It is encoded the same way as the body in creditShopDetailCreateOrder.
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("ordersn", ordersn);
        params.put("addressid", addressId);
        params.put("paytype", type);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        mainModel.payCreditOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onCreditPaid((ResponseBean) response);
                    }

                    public void onCreditPaid(ResponseBean responseBean) {
                        // Dismissed before parsing, so the dialog closes even when the conversion
                        // fails and only the server's msg is shown.
                        mView.dismissProgressDialog();
                        try {
                            String data = GsonUtils.getInstance().toJson(responseBean.data);
                            // The payment data becomes a PayOrderNoCredit. Any exception in the
                            // conversion or in showCreditOrder falls to the catch, which shows
                            // responseBean.msg instead.
                            PayOrderNoCredit wxNoCreditEntity = GsonUtils.getInstance().fromJson(data, PayOrderNoCredit.class);
                            mView.showCreditOrder(wxNoCreditEntity,ordersn);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(responseBean.msg);
                        }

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
