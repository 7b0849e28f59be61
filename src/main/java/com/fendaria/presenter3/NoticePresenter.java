/*
 * Loads pages of notices for an activity. loadMessages shows a progress dialog, posts an encrypted
 * form body carrying the openid and paging fields, and passes the parsed NoticesEntity to
 * NoticeView. The dialog is dismissed on both the success path and the failure path. The request
 * is bound to the activity DESTROY event, so a late response is dropped.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.NoticeView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.NoticesEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NoticePresenter implements BasePresenter {

    NoticeView mView;
    ShopApiClient model;

    public NoticePresenter(NoticeView view) {
        mView = view;
        model = new ShopApiClient();
    }

    public void loadMessages(int page) {
        // Shown before the request is built; OnFail and handleResponse both dismiss it, so each
        // finished request closes it.
        mView.showProgressDialog();


        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("page", String.valueOf(page));
        // The page size is fixed at "10". The whole map is then encrypted into a single
        // form-urlencoded body.
        params.put("pagesize", "10");
        String map = NetUtils.encrypt(params);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), map);
        model.loadIndexNotices(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object result) {
                        ResponseBean responseBean = (ResponseBean) result;
                        handleResponse(responseBean);
                    }

                    @Override
                    public void OnCompleted() {


                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // A request failure ends loading but shows no notices and sets no status
                        // code.
                        mView.finishLoading();
                    }

                    public void handleResponse(ResponseBean params) {

                        // Dismissed before parsing so that the dialog closes even when parsing
                        // throws.
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(params.data);
                            NoticesEntity list = GsonUtils.getInstance().fromJson(json, NoticesEntity.class);
                            mView.showNotices(list);
                        } catch (Exception e) {
                            e.printStackTrace();

                            // Parse failures go through the same finishLoading call as
                            // request failures.
                            mView.finishLoading();
                        }
                    }

                });
    }
}
