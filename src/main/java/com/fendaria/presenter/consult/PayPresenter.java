/*
 * Drives a purchase screen through three requests to VideoModel: loadPre fetches an order preview,
 * openDikou recalculates the amount when the deduction option changes, and toPay places the order.
 * Each one posts an encrypted form with the user's openid and the item id, binds to the activity's
 * destroy event, and reports to the DoctorPurchaseView. toPay sends the diKou field as currency,
 * so setDiKou must be called before toPay. orderNo and backMoney are only stored and read back
 * through their accessors.
 */
package com.fendaria.presenter.consult;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.doctor.DoctorPurchaseView;
import com.fendaria.model.VideoModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.PayOrderNo;
import com.fendaria.model.entity.VideoDoctorEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.common.error.ApiException;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPresenter implements BasePresenter {
    String orderNo;
    /**
     * Defaults to "0". toPay sends it unchanged as the currency field unless setDiKou has replaced
     * it.
     */
    String diKou = "0";
    /**
     * Only read and written through its accessors; no request in this class uses it.
     */
    String backMoney = "0";

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(String backMoney) {
        this.backMoney = backMoney;
    }

    /**
     * The next toPay call forwards whatever string is set here unchanged.
     */
    public void setDiKou(String diKou) {
        this.diKou = diKou;
    }

    VideoModel model;
    DoctorPurchaseView mView;

    public PayPresenter(DoctorPurchaseView view) {
        this.mView = view;
        model = new VideoModel();
    }

    /**
     * Loads the preview for item id. A parse failure and an API error both switch the view to
     * status 3; only the API error also shows a toast.
     */
    public void loadPre(String id) {
        if (model == null) {
            model = new VideoModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.i(NetUtils.encrypt(map));
        model.getOrderPreview(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            // showContentView runs only if showPurchaseInfo returns normally. An exception thrown
            // by the view itself also ends in status 3.
            public void handleResponse(ResponseBean o) {
                try {
                    String s = GsonUtils.getInstance().toJson(o.data);
                    VideoDoctorEntity data = GsonUtils.getInstance().fromJson(s, VideoDoctorEntity.class);
                    mView.showPurchaseInfo(data);
                    mView.showContentView();
                } catch (Exception e) {
                    mView.showStatus(3);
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
     * Asks the server to recalculate the price for item id using the deduction flag use, which is
     * forwarded as a string with no check. A progress dialog is shown here, and both callbacks
     * dismiss it.
     */
    public void openDikou(String id, String use) {
        if (model == null) {
            model = new VideoModel();
        }
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        map.put("use", use);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        KLog.i(NetUtils.encrypt(map));
        model.calculatePayment(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean o) {
                // Dismissing first means that a payload which fails to parse still closes the
                // dialog before toggleDeductSwitch runs.
                mView.dismissProgressDialog();
                try {
                    String s = GsonUtils.getInstance().toJson(o.data);
                    VideoDoctorEntity data = GsonUtils.getInstance().fromJson(s, VideoDoctorEntity.class);
                    // On success only the summary is shown, and toggleDeductSwitch is not called.
                    mView.showPurchaseSummary(data);
                } catch (Exception e) {
                    // A bad payload and an API failure both end in toggleDeductSwitch. An API
                    // failure also gets its error message shown first.
                    mView.toggleDeductSwitch();
                }
            }

            @Override
            public void OnFail(ApiException apiException) {
                mView.dismissProgressDialog();
                mView.showToast(apiException.getMsg());
                mView.toggleDeductSwitch();
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    /**
     * Starts a payment for item id. payType is final so the callback can hand it back to
     * onPayOrder with the order data.
     */
    public void toPay(String id, final String payType) {
        if (model == null) {
            model = new VideoModel();
        }
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("id", id);
        map.put("paytype", payType);
        // diKou is read at call time, so a setDiKou call made after this point does not change
        // this request.
        map.put("currency", diKou);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        // Unlike the other two requests, this form body is not logged.
        model.pay(body).compose(mView.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object o) {
                handleResponse((ResponseBean) o);
            }

            public void handleResponse(ResponseBean o) {
                mView.dismissProgressDialog();
                try {
                    String s = GsonUtils.getInstance().toJson(o.data);
                    PayOrderNo data = GsonUtils.getInstance().fromJson(s, PayOrderNo.class);
                    // Gson returns null for a null data field. That case is routed to
                    // onPayCancelled instead of handing the view a null order.
                    if (data != null) {
                        mView.onPayOrder(data, payType);
                    } else {
                        mView.onPayCancelled();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mView.onPayCancelled();
                }
            }

            @Override
            public void OnFail(ApiException e) {
                // On an API failure only the message is shown; onPayCancelled is reserved for an
                // empty or unreadable payload.
                mView.dismissProgressDialog();
                mView.showToast(e.getMsg());
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
}
