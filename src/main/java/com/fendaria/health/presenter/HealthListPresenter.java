/*
 * Loads pages of the user's health items from ShopRepository.getMedicalList and hands each parsed
 * page to the view. The request carries the session openid and mobile, the page number and a fixed
 * page size of 10, all encoded as one form body. The subscription is bound to the activity's
 * DESTROY event, and both parse errors and request failures end in showEmpty followed by status 3.
 */
package com.fendaria.health.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.health.HealthListView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.HealthList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.socks.library.KLog;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HealthListPresenter implements BasePresenter {

    HealthListView mView;
    ShopRepository model;

    public HealthListPresenter(HealthListView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public void loadHealth(int page) {
        // The constructor already sets model, so this only re-creates it if the field was cleared
        // after construction.
        if (null == model) model = new ShopRepository();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        // mobile is sent alongside openid; each key reads the session user separately.
        map.put("mobile", UserSession.getUser().mobile);
        map.put("page", String.valueOf(page));
        // Page size is fixed at 10, so only the page number varies between calls.
        map.put("pagesize", String.valueOf(10));
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));

        KLog.d(NetUtils.encrypt(map));
        model.getMedicalList(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        try {
                            // Round-trips response.data through JSON to turn the untyped data
                            // field into a HealthList.
                            String dataStr = GsonUtils.getInstance().toJson(response.data);
                            HealthList entity = GsonUtils.getInstance().fromJson(dataStr, HealthList.class);
                            mView.showHealthSummary(entity);
                            // showContentView runs only when parsing and showHealthSummary both
                            // succeed; any exception skips it and the catch shows the empty state
                            // instead.
                            mView.showContentView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showEmpty();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Failures show no message, only showEmpty and status 3.
                        mView.showEmpty();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
