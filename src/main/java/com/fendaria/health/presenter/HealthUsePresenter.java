/*
 * Marks one health card item as used by posting the session openid and the item id to
 * ShopRepository.useMedicalCard as an encoded form body. The call is wrapped in the progress
 * dialog and bound to the activity's DESTROY event.
 */
package com.fendaria.health.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.health.HealthUseView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HealthUsePresenter implements BasePresenter{

    HealthUseView mView;
    ShopRepository model;

    public HealthUsePresenter(HealthUseView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public void useHealth(String id) {
        // The constructor already sets model, so this only re-creates it if the field was cleared
        // after construction.
        if(null == model) model = new ShopRepository();
        // showProgressDialog is matched by dismissProgressDialog in both callbacks below.
        mView.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        // id is put into the map as given; HashMap accepts a null, which is then passed on to
        // NetUtils.encrypt.
        map.put("id", id);

        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        // Because the subscription is disposed on DESTROY, neither callback, and so neither
        // dismissProgressDialog call, runs once the activity is gone.
        model.useMedicalCard(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        mView.dismissProgressDialog();
                        // Success only signals showEmpty; nothing in the response body is
                        // read.
                        mView.showEmpty();
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // On failure showEmpty is not called, so the view gets only the
                        // message and the hidden indicator.
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
