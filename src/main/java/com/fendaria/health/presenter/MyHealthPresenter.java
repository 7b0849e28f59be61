/*
 * Backs a paged list of the user's health items and the sharing of one of them. loadMyHealth
 * fetches a page of items and loadMyShareUrl asks the server for share data for one item, whose
 * result reaches showShare. shareSuccess then reports the share, and its success calls hideShare.
 * Each call sends the session openid plus its own fields through NetUtils.encrypt to one
 * ShopRepository endpoint, and each stream is tied to the activity's DESTROY event.
 */
package com.fendaria.health.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.view.health.MyHealthView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.model.entity.HealthList;
import com.fendaria.model.entity.ShareEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyHealthPresenter implements BasePresenter {

    MyHealthView mView;
    ShopRepository model;

    ShareEntity entity = null;

    public MyHealthPresenter(MyHealthView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public ShareEntity getEntity() {
        return entity;
    }

    public void setEntity(ShareEntity entity) {
        this.entity = entity;
    }

    /**
     * statPage and status are sent as decimal strings with a fixed page size of 10. For example,
     * loadMyHealth(2, 1, false) sends page "2", status "1" and pagesize "10" and shows no dialog.
     */
    public void loadMyHealth(int statPage,int status,boolean hasLoading) {

        if (null == model) {
            model = new ShopRepository();
        }
        if (hasLoading) {
            mView.showProgressDialog();
        }

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("page", String.valueOf(statPage));
        param.put("status", String.valueOf(status));
        param.put("pagesize", String.valueOf(10));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.getBodyCheck(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleHealthList((ResponseBean) response);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // dismissProgressDialog runs here and in handleHealthList even when
                        // hasLoading was false, so the view must tolerate dismissing a dialog that
                        // is not showing; failure sets both the empty state and status 3.
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                        mView.showEmpty();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleHealthList(ResponseBean result) {
        mView.dismissProgressDialog();
        try {
            // Gson parses a null result.data to a null bean, which is passed to
            // showHealthDetailList as is. Malformed data throws instead, and the catch shows the
            // empty state and status 3.
            String json = GsonUtils.getInstance().toJson(result.data);
            HealthList bean = GsonUtils.getInstance().fromJson(json, HealthList.class);
            mView.showHealthDetailList(bean);
            mView.showContentView();
        } catch (Exception e) {
            mView.showEmpty();
            mView.showStatus(3);
        }
    }

    /**
     * The HealthEntity is not sent; the callback holds it and hands it to showShare alongside the
     * parsed share data.
     */
    public void loadMyShareUrl(String id,HealthEntity entity) {

        if (null == model) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        // String.valueOf on a String only changes a null id, which becomes the text "null" in the
        // request.
        param.put("id", String.valueOf(id));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        model.receiveCrate(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleShareUrl((ResponseBean) response, entity);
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

    private void handleShareUrl(ResponseBean result, HealthEntity healthEntity) {
        mView.dismissProgressDialog();
        try {
            String json = GsonUtils.getInstance().toJson(result.data);
            ShareEntity list = GsonUtils.getInstance().fromJson(json, ShareEntity.class);
            mView.showShare(list,healthEntity);
        } catch (Exception e) {
            // On a parse failure the server's own message is shown and showShare is not called.
            mView.showToast(result.msg);
        }
    }

    public void shareSuccess(String id) {

        if (null == model) {
            model = new ShopRepository();
        }
        mView.showProgressDialog();

        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        // The same FixValues.fixStr2 result is used for send_id and for the debug log below.
        param.put("send_id", FixValues.fixStr2(id));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(param));
        KLog.d(FixValues.fixStr2(id));
        model.updateReceive(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        handleShareSuccess((ResponseBean) response);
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

    private void handleShareSuccess(ResponseBean result) {
        // The response body is not read; reaching OnSuccess is enough to close the dialog and hide
        // the share UI.
        mView.dismissProgressDialog();
        mView.hideShare();
    }
}
