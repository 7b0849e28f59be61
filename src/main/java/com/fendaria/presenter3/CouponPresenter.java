/*
 * Drives the coupon screen: it loads a page of coupons and runs a two-step coupon purchase against
 * ShopApiClient, and reports the results to a CouponView. Each request builds a parameter map that
 * holds the session user's openid. The map goes through NetUtils.encrypt into a form-urlencoded
 * body. Each subscription is tied to the view's activity DESTROY event. A purchase starts in
 * saleCouponIndexPay, which opens the progress dialog and sends the coupon id. If that succeeds,
 * saleCouponIndexPayResult runs with the logid from the first response. The dialog stays open
 * across both requests and is closed by whichever step ends the chain.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.CouponView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CouponEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class CouponPresenter implements BasePresenter {

    /**
     * View that receives every result. It is public and set once, in the constructor.
     */
    public CouponView mView;
    /**
     * Created in the constructor and shared by all three requests in this class.
     */
    public ShopApiClient mainModel;

    public CouponPresenter(CouponView homeContract) {
        this.mView = homeContract;
        mainModel = new ShopApiClient();
    }

    //获取优惠券页面数据
    public void getCouponList(final int page) {
        // Requests one page of coupons with a fixed page size of 10. The page number is sent as
        // its decimal string, so page 2 becomes "2".
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(10));
        // Every body in this class uses this media type, and the encrypted parameter string is the
        // whole form body.
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody mBodyString = FormBody.create(mediaType, NetUtils.encrypt(params));
        // The subscription ends when the activity reaches DESTROY, so no callback below runs
        // against a destroyed view.
        mainModel.loadCouponList(mBodyString)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean response) {
                        try {
                            // The data field is turned back into JSON text and then parsed as
                            // CouponEntity. An exception in either step, or in the view calls,
                            // lands in the catch and gives status 3 instead of 6.
                            String toJson = GsonUtils.getInstance().toJson(response.data);
                            CouponEntity bean = GsonUtils.getInstance().fromJson(toJson, CouponEntity.class);
                            mView.showCoupon(bean);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure gives the same status 3 as a parse failure, and no
                        // message is shown.
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    //消费券支付请求接口
    public void saleCouponIndexPay(String id, final int count, final int total) {
        // The dialog stays up until step one fails or step two finishes. count and total are not
        // sent here; they are carried through to onClaimSuccess.
        mView.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        // This first request sends only openid and the coupon id.
        params.put("id", id);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody mBodyString = FormBody.create(mediaType, NetUtils.encrypt(params));
        mainModel.payCoupon(mBodyString)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean response) {
                        try {
                            String toJson = GsonUtils.getInstance().toJson(response.data);
                            // The response data is read as a JSON object so that logid can be
                            // pulled out. For example, data {"logid": 57} leads to a result
                            // request with logid "57".
                            JSONObject object = new JSONObject(toJson);
                            // A missing or non-numeric logid throws, which closes the dialog,
                            // skips step two and shows the error message.
                            int logid = object.getInt("logid");
                            // On success the dialog is deliberately left open, because step two
                            // closes it.
                            saleCouponIndexPayResult(logid, count, total);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.dismissProgressDialog();
                            // String.valueOf turns a null exception message into the text "null"
                            // instead of failing.
                            mView.showToast(String.valueOf(e.getMessage()));
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // Shows the ApiException's message, using the same null-tolerant
                        // conversion.
                        mView.showToast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    //消费券买返回结果
    private void saleCouponIndexPayResult(int logId, final int count, final int total) {
        // Second step of the purchase: it reports the logid from step one, and on success gives
        // the view the count and total passed to saleCouponIndexPay, unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("logid", String.valueOf(logId));
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody mBodyString = FormBody.create(mediaType, NetUtils.encrypt(params));
        mainModel.loadCouponPayResult(mBodyString)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean response) {
                        // The dialog is closed before any other work, so it goes away on success
                        // and on a caught error alike.
                        mView.dismissProgressDialog();
                        try {
                            String toJson = GsonUtils.getInstance().toJson(response.data);
                            // The response content is not checked; reaching this handler is what
                            // counts as a successful claim.
                            mView.onClaimSuccess(count, total);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed result request closes the dialog, sets status 3 and also toasts
                        // the server message.
                        mView.dismissProgressDialog();
                        mView.showStatus(3);
                        mView.showToast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
