/*
 * Loads and starts point transfers for the signed-in user. getUserPointTrading sends the user's
 * openid to the share-info endpoint and shows the result as a PointTradingEntity. checkPhoneNumber
 * sends the target and own mobile numbers to the share-mobile check, then hands the raw "data"
 * string back to the view together with the phone number and amount the caller passed in. Each
 * request shows a progress dialog first, and both its success and failure paths dismiss it. Each
 * request is bound to the activity's DESTROY event, so its callbacks stop once the activity is
 * destroyed.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.PointTradingView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.PointTradingEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PointTradingPresenter implements BasePresenter {
    ShopRepository model;
    PointTradingView mView;

    public PointTradingPresenter(PointTradingView view){
        this.mView=view;
        this.model=new ShopRepository();
    }

    /**
     * @功能 转增的金额
     */
    public void getUserPointTrading(){
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        // The parameter map is encrypted into one string, and that string alone is sent as the
        // form-urlencoded body; no plain form fields are added.
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        model.getShareInfo(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        // The subscriber's result is cast to ResponseBean outside any try block,
                        // so a different result type would throw ClassCastException here rather
                        // than reaching the catch below.
                        handlePointTradingResult((ResponseBean) list);
                    }
                    @Override
                    public void OnFail(ApiException error) {
                        // On a network or API error the screen shows status 3 and no toast, so the
                        // server's message is not shown.
                        mView.showStatus(3);
                        mView.dismissProgressDialog();
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * The bean's data field is untyped, so Gson serialises it back to JSON and parses that into
     * PointTradingEntity; a shape mismatch throws inside the try and ends in status 3.
     */
    private void handlePointTradingResult(ResponseBean list) {
        mView.dismissProgressDialog();
        try {
            String stringJson = GsonUtils.getInstance().toJson(list.data);
            PointTradingEntity pointTradingEntity = GsonUtils.getInstance().fromJson(stringJson, PointTradingEntity.class);
            mView.showPointTrading(pointTradingEntity);
            // Status 6 is set only after showPointTrading returns, so an exception thrown by the
            // view also ends in status 3.
            mView.showStatus(6);
        } catch (Exception e) {
            e.printStackTrace();
            mView.showStatus(3);
            mView.dismissProgressDialog();
        }
    }

    /**
     * @功能 是否绑定了手机号
     */
    public void checkPhoneNumber(final String phoneNumber, final int pointTradingNumber){
        // Both numbers go through the same encrypted form body as above: "tmobile" is the number
        // the user typed, and "mobile" is the signed-in user's own number from the session.
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("tmobile", phoneNumber);
        params.put("mobile", UserSession.getUser().mobile);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        model.checkShareMobile(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object list) {
                        // phoneNumber and pointTradingNumber are final so this callback can pass
                        // them unchanged to showTradeResult.
                        handleCheckResult((ResponseBean) list, phoneNumber, pointTradingNumber);
                    }
                    @Override
                    public void OnFail(ApiException error) {
                        mView.dismissProgressDialog();
                        // On failure the server's message is shown as a toast and the screen
                        // status is left as it was.
                        mView.showToast(error.getMsg());
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    private void handleCheckResult(ResponseBean responseBean, String phoneNumber, int pointTradingNumber) {
        mView.dismissProgressDialog();
        // The whole ResponseBean is serialised here, not only its data field, so "data" is read as
        // a top-level key of the bean's JSON.
        String listJsonString = GsonUtils.getInstance().toJson(responseBean);
        // If the response has no "data" key, the parse error is shown to the user as a toast;
        // loading is already hidden.
        try {
            JSONObject jsonObject = new JSONObject(listJsonString);
            String data = jsonObject.getString("data");
            // The data value is passed as a plain string and is not parsed into an entity here.
            mView.showTradeResult(phoneNumber,pointTradingNumber,data);

        } catch (JSONException e) {
            e.printStackTrace();
            mView.showToast(e.getMessage());
        }
    }
}
