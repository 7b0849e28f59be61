/*
 * Lists the categories the session user subscribes to and cancels a subscription, reporting
 * through SubscriptView. loadMySub posts an encrypted form with a page, a fixed page size of 10
 * and a keyword. On success it sets status 6 and shows the parsed SubscriptList; on failure it
 * stops loading, shows a toast and sets status 3. cancelSub posts the openid and category id to
 * subscribeCategory under a progress dialog and on success hands the caller's subCount back to the
 * view. Both requests are bound to the activity's DESTROY event.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SubscriptList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.contract.SubscriptView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SubscriptionPresenter implements BasePresenter {

    SubscriptView mView;

    ShopRepository model;

    public SubscriptionPresenter(SubscriptView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public void loadMySub(int page, String keyword) {
        if (model == null) {
            model = new ShopRepository();
        }
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(10));
        // The key here is keyword, singular, and the value is stored as given.
        map.put("keyword", keyword);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.getMySubscribe(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSubscriptList((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleSubscriptList(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            SubscriptList subscriptList = GsonUtils.getInstance().fromJson(json, SubscriptList.class);
                            // Status 6 is set before the list is handed over, which is the reverse
                            // of the order CollectionPresenter uses.
                            mView.showStatus(6);
                            mView.showSubscriptList(subscriptList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.finishLoading();
                            // A parse failure has no ApiException, so the toast uses the msg
                            // carried by the response itself.
                            mView.showToast(responseBean.msg);
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.finishLoading();
                        // On a request failure the toast uses the ApiException's msg instead.
                        mView.showToast(e.getMsg());
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }


    /****取消订阅****/
    public void cancelSub(String cate_id, int subCount) {
        // subCount is never sent to the server; it only comes back through
        // onCancelSubscribeSuccess. The request itself carries only openid and cate_id.
        if (model == null) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("cate_id", cate_id);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.subscribeCategory(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleCancelSubscript((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleCancelSubscript(ResponseBean responseBean) {
                        // The response content is not read, so any successful request is reported
                        // as a cancelled subscription.
                        mView.dismissProgressDialog();
                        mView.onCancelSubscribeSuccess(subCount);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // On failure the dialog closes and the server message is shown as a toast;
                        // the view gets no failure callback.
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
