/*
 * Backs the cancel-order screen. It loads the cancel reasons into typeList, holds the reason type
 * the user picked, checks the contact phone and posts the cancel request. getTypeList and
 * getTypeListP return null until getReason has succeeded, and again after a failed load. Both
 * requests send a form body built by NetUtils.encrypt from a map that carries the current user's
 * openid. Each subscription is bound to the activity's DESTROY event, so no callback reaches a
 * destroyed view.
 */
package com.fendaria.presenter.order;

import android.text.TextUtils;

import com.fendaria.view.order.ApplyCancelOrderView;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.VideoTagEntity;
import com.fendaria.model.entity.VideoTagList;
import com.fendaria.model.OrderModel;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.utils.StringUtils;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CancelPresenter implements BasePresenter {
    /**
     * Reason entries from the last getReason reply. Null before the first load and after any
     * failed one. It is public, so the view may read it directly.
     */
    public List<VideoTagEntity> typeList;
    /**
     * Selected reason type. It stays "-1" until setType is called, and getType returns it
     * unchanged.
     */
    String type = "-1";
    ApplyCancelOrderView mView;
    OrderModel model;

    public CancelPresenter(ApplyCancelOrderView mView) {
        this.mView = mView;
        model = new OrderModel();
    }

    public String getType() {
        return type;
    }

    /**
     * Null or empty input returns false without calling StringUtils.isMobileNo. Every other string
     * is judged by that helper alone.
     */
    public boolean checkPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        return StringUtils.isMobileNo(phone);
    }

    public List<VideoTagEntity> getTypeListP() {
        return typeList;
    }

    /**
     * Maps each entry to its title in list order, so two entries give a two-element list of their
     * titles. Returns null, not an empty list, when nothing is loaded, so callers must check for
     * null.
     */
    public List<String> getTypeList() {
        if (typeList == null || typeList.size() == 0) {
            return null;
        }
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < typeList.size(); i++) {
            strings.add(typeList.get(i).title);
        }
        return strings;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void getReason() {
        // model is package-visible and could have been cleared, so it is rebuilt before use.
        if (model == null) {
            model = new OrderModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody body = FormBody.create(mediaType, NetUtils.encrypt(map));
        // The reply is parsed as a VideoTagList, and its list field becomes typeList.
        model.getCancelReasons(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object bean) {
                        handleReasonResponse((ResponseBean) bean);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed load still reveals the content view and leaves typeList null,
                        // so getTypeList returns null.
                        mView.showContentView();
                        typeList = null;
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleReasonResponse(ResponseBean bean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(bean.data);
                            VideoTagList reason = GsonUtils.getInstance().fromJson(json, VideoTagList.class);
                            // showContentView runs before typeList is assigned. Anything the view
                            // reads from the presenter inside that call still sees the previous
                            // list, which is null on the first load.
                            mView.showContentView();
                            typeList = reason.list;
                        } catch (Exception e) {
                            mView.showContentView();
                            typeList = null;
                        }
                    }
                });
    }

    /**
     * The type argument is sent exactly as passed. The stored type field is not read here.
     */
    public void cancel(String orderId, String type, String name, String phone) {
        if (model == null) {
            model = new OrderModel();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("type", type);
        map.put("id", orderId);
        map.put("name", name);
        map.put("mobile", phone);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody body = FormBody.create(mediaType, NetUtils.encrypt(map));
        KLog.d(NetUtils.encrypt(map));
        model.cancelOrder(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object bean) {
                        handleCancelResponse((ResponseBean) bean);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Both outcomes dismiss the progress dialog, which this method does not
                        // open itself.
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    // The reply body is not inspected, so any response that reaches OnSuccess
                    // counts as a completed cancel.
                    public void handleCancelResponse(ResponseBean bean) {
                        mView.dismissProgressDialog();
                        mView.onCancelSuccess();
                    }
                });
    }
}
