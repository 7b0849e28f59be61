/*
 * Serves a PasswordSetView with two requests. nowMyPointsOrder posts an encrypted form to place a
 * points order and reports success with the server message. commonNewContent fetches a content
 * entry by id and shows its title and body as a web page. Both methods show the progress dialog
 * before sending, dismiss it in every outcome, and are bound to the view's DESTROY event.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.PasswordSetView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AboutUsEntity;
import com.fendaria.model.ShopApiClient;
import com.fendaria.utils.GsonUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * NowMyPointsOrderPresenter
 * 立即积分P层
 */


public class NowMyPointsOrderPresenter implements BasePresenter{

    PasswordSetView mView;
    ShopApiClient mainModel;

    public NowMyPointsOrderPresenter(PasswordSetView view){
        mView = view;
        mainModel = new ShopApiClient();
    }

    /**
     * Every form field comes from the caller; nothing from the session is added, so the map must
     * already hold what the server expects.
     */
    public void nowMyPointsOrder(Map<String, String> map){
        mView.showProgressDialog();

        // NetUtils.encrypt turns the map into the body string, sent as a URL-encoded form in
        // UTF-8.
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        mainModel.loadUsage(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean responseBean){
                        mView.dismissProgressDialog();
                        // The server's msg is toasted before the view's success callback runs.
                        mView.showToast(responseBean.msg);
                        mView.onPointsOrderSuccess();
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        // On failure the view only gets dismissProgressDialog and is not told that the order
                        // failed.
                        mView.dismissProgressDialog();
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * id is passed straight through to select which content entry is loaded.
     */
    public void commonNewContent(int id){
        mView.showProgressDialog();
        mainModel.loadNewContent(id)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean responseBean){
                        // Loading is hidden before parsing. If parsing throws, the server
                        // message is toasted.
                        mView.dismissProgressDialog();
                        try {
                            String arrayStr = GsonUtils.getInstance().toJson(responseBean.data);
                            AboutUsEntity entity = GsonUtils.getInstance().fromJson(arrayStr, AboutUsEntity.class);
                            // A null data field makes Gson parse "null" to a null entity, so
                            // reading title throws and the catch toasts the server message
                            // instead.
                            mView.showWebPage(entity.title, entity.content);
                        } catch (Exception e) {
                            mView.showToast(responseBean.msg);
                        }
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        // Failure only dismisses the dialog; no message or state reaches the view.
                        mView.dismissProgressDialog();
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
