/*
 * Fetches the content of the exchange page for the logged-in user and hands the raw response data
 * to a KeywordView. If there is no session user, or its id is empty, no request is made and the
 * view is told the user is not logged in. Otherwise the user's id, openId and mobile go through
 * NetUtils.encrypt into a form body for loadGrailBind. That request is bound to the fragment
 * DESTROY event, and a progress dialog is shown while it runs.
 */
package com.fendaria.presenter3;

import android.text.TextUtils;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.KeywordView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.bean.User;
import com.fendaria.model.user.UserSession;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExchangePresenter implements BasePresenter{

    KeywordView mView;
    ShopApiClient model;

    public ExchangePresenter(KeywordView webContract) {
        this.mView = webContract;
        model = new ShopApiClient();
    }



    public void getExchangePage() {
        User user = UserSession.getUser();
        // TextUtils.isEmpty treats both null and "" as empty, so either one leads to
        // showNotLoggedIn.
        if(user!=null && !TextUtils.isEmpty(user.id)) {
            mView.showProgressDialog();
            Map<String, String> register = new HashMap<>();
            register.put("id", user.id);
            // The key here is the camel-case openId, while the other presenters send a lowercase
            // openid.
            register.put("openId", user.openId);
            register.put("mobile",user.mobile);
            MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
            RequestBody mBodyString = FormBody.create(mediaType, NetUtils.encrypt(register));
            model.loadGrailBind(mBodyString)
                    .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                    .subscribe(new AbSubscriber() {
                        @Override
                        public void OnSuccess(Object o) {
                            handleResponse((ResponseBean) o);
                        }

                        public void handleResponse(ResponseBean responseBean) {
                            mView.dismissProgressDialog();
                            // The data is turned into text with String.valueOf, with no Gson step;
                            // a null data value arrives as "null".
                            mView.showExchangePage(String.valueOf(responseBean.data));
                        }

                        @Override
                        public void OnFail(ApiException e) {
                            // A failure only closes the dialog; no message or status reaches the
                            // view.
                            mView.dismissProgressDialog();
                        }

                        @Override
                        public void OnCompleted() {

                        }
                    });
        } else {
            mView.showNotLoggedIn();
        }
    }
}
