/*
 * Sends the return-shipment details for a refund. submit packs the session openid, order and
 * refund ids, sender name, phone, tracking number and the chosen delivery company into a form map.
 * It encodes the map with NetUtils.encrypt as a url-encoded body and posts it through OrderModel.
 * The chosen company is kept in choose between calls, so setChoose must run before submit. The
 * progress dialog shown at the start is hidden on both success and failure.
 */
package com.fendaria.order.presenter;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.order2.ExpressView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.DeliveryCompany;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.StringUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提交退货物流信息
 */

public class ExpressPresenter implements BasePresenter {

    OrderModel model;
    ExpressView mView;

    /**
     * Delivery company picked on screen; submit reads two values from it, so it must be non-null
     * by the time submit runs.
     */
    DeliveryCompany choose;

    public ExpressPresenter( ExpressView mView) {
        this.mView = mView;
        model=new OrderModel();
    }

    public DeliveryCompany getChoose() {
        return choose;
    }

    public void setChoose(DeliveryCompany choose) {
        this.choose = choose;
    }

    /**
     * Null or empty input returns false before StringUtils.isMobileNo is asked, so the format
     * check only ever sees non-empty text.
     */
    public boolean checkPhone(String phone){
        if(TextUtils.isEmpty(phone)){
            return false;
        }
        return StringUtils.isMobileNo(phone);
    }

    public void submit(String orderId, String refundId, String name, String phone, String comNum){
        if (model==null) model=new OrderModel();
        mView.showProgressDialog();
        Map<String, String> data=new HashMap<>();
        data.put("openid", UserSession.getUser().openId);
        data.put("orderid",orderId);
        data.put("refundid",refundId);
        data.put("submit","1");
        data.put("name",name);
        data.put("mobile",phone);
        data.put("express_number",comNum);
        // Both company fields come from the same chosen object: express takes getExpress() and
        // expresscom takes getName().
        data.put("express",choose.getExpress());
        data.put("expresscom",choose.getName());
        RequestBody body= FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(data));
        KLog.e(NetUtils.encrypt(data));
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so no
        // callback reaches a destroyed view.
        model.getSingleExpressNumber(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                ResponseBean bean= (ResponseBean) o;
                mView.dismissProgressDialog();
                // The reply body is not inspected; reaching OnSuccess alone counts as a successful
                // submit.
                mView.onSubmitSuccess();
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
