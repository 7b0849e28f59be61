/*
 * Loads the body-check goods list for the current user and shows it. The request sends only the
 * session openid, as an encoded form body, to ShopRepository.getBodyCheckGoods, and the
 * subscription is bound to the activity's DESTROY event. The view receives the parsed HealthList's
 * list field, not the whole entity.
 */
package com.fendaria.health.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.health.HealthView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.HealthList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HealthPresenter implements BasePresenter {

    HealthView mView;
    ShopRepository model;

    public HealthPresenter(HealthView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    /**
     * No loading indicator is shown here. Failures end with showEmpty and showStatus(3),
     * and success ends with showContentView.
     */
    public void loadHealth() {
        // The constructor already sets model, so this only re-creates it if the field was cleared
        // after construction.
        if (null == model) model = new ShopRepository();
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.getBodyCheckGoods(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        try {
                            // Round-trips response.data through JSON to obtain a typed HealthList.
                            String dataStr = GsonUtils.getInstance().toJson(response.data);
                            HealthList entity = GsonUtils.getInstance().fromJson(dataStr, HealthList.class);
                            // If data is null, Gson yields a null entity; reading entity.list then
                            // throws, so control moves to the catch and the view shows the empty
                            // state.
                            mView.showHealthList(entity.list);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.showEmpty();
                            // Parse failures show the server's response msg, while OnFail below
                            // shows the ApiException message.
                            mView.showToast(response.msg);
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showToast(e.getMsg());
                        mView.showEmpty();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
