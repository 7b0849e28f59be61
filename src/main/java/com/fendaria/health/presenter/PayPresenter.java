/*
 * Starts payment for a health card. loadPay posts the session openid, the item id and the pay type
 * as an encoded form body to ShopRepository.payMedicalCard. handleResponse then turns the reply
 * into a PayOrderNo for the view. Both callbacks dismiss the dialog before doing anything else.
 * currency and credit are plain state held for callers through their accessors, and no request
 * here reads them.
 */
package com.fendaria.health.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.health.PayView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPresenter implements BasePresenter {

    PayView mView;
    ShopRepository model;
    String currency;
    String credit;

    public PayPresenter(PayView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * payType is used twice: once as the paytype form value, and once, captured by the callback,
     * when it is passed unchanged to showHealthPay together with the parsed order.
     */
    public void loadPay(String id, String payType) {
        // The constructor already sets model, so this only re-creates it if the field was cleared
        // after construction.
        if (null == model) model = new ShopRepository();
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        map.put("paytype", payType);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.payMedicalCard(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        mView.dismissProgressDialog();
                        handleResponse(response, payType);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                        // Failure shows the error message and then the empty state, and nothing is
                        // retried.
                        mView.showEmpty();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleResponse(ResponseBean response, String payType) {
        try {
            // Round-trips response.data through JSON to obtain a typed PayOrderNo.
            String payOrder = GsonUtils.getInstance().toJson(response.data);
            PayOrderNo entity = GsonUtils.getInstance().fromJson(payOrder, PayOrderNo.class);
            // Gson returns null when data serializes to JSON null; that case is the one that
            // reaches the else branch.
            if(entity != null)
            mView.showHealthPay(entity, payType);
            else{
                mView.showEmpty();
                mView.showToast(entity == null || entity.payinfo == null || entity.payinfo.message == null ? "支付失败" : entity.payinfo.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mView.showEmpty();
            // An exception from parsing or from the view falls back to the server's msg field
            // rather than an ApiException message.
            mView.showToast(response.msg);
        }
    }
}
