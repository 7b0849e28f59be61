/*
 * Drives the payment-result screen. Each load method builds a form map starting with the session
 * openid, encodes it with NetUtils.encrypt into a url-encoded body and calls one endpoint:
 * OrderModel for ordinary orders, ShopApiClient for credit payments, or ShopRepository for the
 * goods list. Replies are read by turning bean.data back into JSON and parsing it into the
 * expected entity, which goes to the view before state 6 is set. Parse errors and request failures
 * both set state 3 and toast a message, except for the goods list, which only reports
 * onIntroduceFailed. Each subscription ends when the activity is destroyed.
 */
package com.fendaria.order.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.order2.OrderView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.PayResult;
import com.fendaria.model.entity.PayResultSuccess;
import com.fendaria.model.entity.PayResultSuccessCredit;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 支付结果成功的页面
 */

public class OrderPresenter implements BasePresenter{

    /**
     * View that receives every result; it also supplies the lifecycle binding used by each
     * request.
     */
    OrderView mView;

    /**
     * One data source per endpoint group; loadOrderSuccess, loadOrderFail and getIntroduce
     * re-create theirs if null, while the two credit calls use mainModel as it stands.
     */
    OrderModel model;
    ShopRepository mineModel;
    ShopApiClient mainModel;

    public OrderPresenter( OrderView mView) {
        this.mView=mView;
        model=new OrderModel();
        mineModel=new ShopRepository();
        mainModel=new ShopApiClient();

    }

    /**
     * Confirms a completed payment: ordersn goes out under the key id, together with alidata and
     * type, and a PayResultSuccess is expected back.
     */
    public void loadOrderSuccess(String type,String ordersn,String alidata){
        if (model==null) model=new OrderModel();
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("id",ordersn);
        data.put("alidata",alidata);
        data.put("type",type);
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        model.completePayment(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                try {
                    // bean.data is an untyped object, so it is serialized back to JSON and parsed
                    // into the target class; a shape mismatch throws here and falls into the
                    // catch.
                    String result= GsonUtils.getInstance().toJson(bean.data);
                    PayResultSuccess success= GsonUtils.getInstance().fromJson(result, PayResultSuccess.class);
                    mView.showPaySuccessInfo(success);
                    // State 6 is set only after showPaySuccessInfo returns; if that view call
                    // throws, the catch sets state 3 instead.
                    mView.showStatus(6);
                }catch (Exception e){
                    // Reached on a parse error or on an exception from the view calls above; the
                    // msg from the same reply is shown.
                    mView.showStatus(3);
                    mView.showToast(bean.msg);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.showStatus(3);
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Loads one page of goods, ten per page, using the page number the caller gives. Failures only
     * call onIntroduceFailed and leave the view state unchanged.
     */
    public void getIntroduce(int page){
        if (mineModel==null) mineModel=new ShopRepository();
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("page", String.valueOf(page));
        data.put("pagesize",String.valueOf(10));
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        mineModel.getGoodsProducts(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                try {
                    String result= GsonUtils.getInstance().toJson(bean.data);
                    GoodsList list= GsonUtils.getInstance().fromJson(result, GoodsList.class);
                    // No showStatus call follows here, unlike the payment methods, so a loaded
                    // page leaves the view's state as it was.
                    mView.showGoodsList(list);
                }catch (Exception e){
                    e.printStackTrace();
                    mView.onIntroduceFailed();
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.onIntroduceFailed();
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Asks for the order's status after a failed payment; only openid and ordersn (under the key
     * id) are sent, and the reply is parsed as PayResult.
     */
    public void loadOrderFail(String type,String ordersn){
        if (model==null) model=new OrderModel();
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("id",ordersn);
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        model.getOrderStatus(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                try {
                    String result= GsonUtils.getInstance().toJson(bean.data);
                    PayResult success= GsonUtils.getInstance().fromJson(result, PayResult.class);
                    // The same state 6 as the success path follows, so the view tells the two
                    // outcomes apart only by which show method was called.
                    mView.showPayResult(success);
                    mView.showStatus(6);
                }catch (Exception e){
                    mView.showStatus(3);
                    mView.showToast(bean.msg);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.showStatus(3);
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Credit variant of the success confirmation: the order number goes out under the key ordersn
     * rather than id, and the call goes to ShopApiClient.
     */
    public void loadOrderSuccessCredit(String type,String ordersn,String alidata){
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("ordersn",ordersn);
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        mainModel.confirmCreditPaySuccess(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                try {
                    String result= GsonUtils.getInstance().toJson(bean.data);
                    // Parsed as PayResultSuccessCredit; a failure here is also printed to the log
                    // before state 3 is set.
                    PayResultSuccessCredit success= GsonUtils.getInstance().fromJson(result, PayResultSuccessCredit.class);
                    mView.showCreditPaySuccess(success);
                    mView.showStatus(6);
                }catch (Exception e){
                    e.printStackTrace();
                    mView.showStatus(3);
                    mView.showToast(bean.msg);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.showStatus(3);
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Reports a failed credit payment. The reply is read in the same PayResultSuccessCredit shape
     * as the success call but goes to showCreditPayDetail.
     */
    public void loadOrderFailCredit(String type,String ordersn){
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("ordersn",ordersn);
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        // Sends the same two fields as the credit success call, but to the failure endpoint.
        mainModel.reportCreditPayFail(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                try {
                    String result= GsonUtils.getInstance().toJson(bean.data);
                    PayResultSuccessCredit success= GsonUtils.getInstance().fromJson(result, PayResultSuccessCredit.class);
                    mView.showCreditPayDetail(success);
                    // As on every path in this class, a reply that parses sets state 6, even
                    // though this one reports a failed payment.
                    mView.showStatus(6);
                }catch (Exception e){
                    mView.showStatus(3);
                    mView.showToast(bean.msg);
                }
            }

            @Override
            public void OnFail(ApiException e) {
                mView.showStatus(3);
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
