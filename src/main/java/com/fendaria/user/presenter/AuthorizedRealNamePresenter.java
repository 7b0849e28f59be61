/*
 * Sends a caller-built parameter map for user authentication through ShopApiClient and passes the
 * resulting UserAuthenticationEntity to AuthView. The request is bound to the activity's DESTROY
 * event. A progress dialog spans the call and is closed by both callbacks.
 */
package com.fendaria.user.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.account.AuthView;
import com.fendaria.common.error.ApiException;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.UserAuthenticationEntity;
import com.fendaria.utils.GsonUtils;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthorizedRealNamePresenter implements BasePresenter {

   AuthView mView;
   ShopApiClient mainModel;

    public AuthorizedRealNamePresenter(AuthView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
    }

    /**
     * params is encrypted as given, with no fields added here, so the caller must supply every
     * field the endpoint expects. The body is built before the dialog is shown.
     */
    public void userAuthentication(Map<String ,String> params){
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        mView.showProgressDialog();
        mainModel.authenticateUser(body).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>(){
                    @Override
                    public void OnSuccess(ResponseBean result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e)
                    {
                        // On the error path the exception message is toasted. A null message shows
                        // as "null" because of String.valueOf.
                        mView.dismissProgressDialog();
                        mView.showToast(String.valueOf(e.getMsg()));
                    }

                    public void handleSuccess(ResponseBean result) {
                        // Dismissed first, so the dialog closes even when mapping result.data
                        // fails. In that case the server msg is toasted and showAuthentication is
                        // not called.
                        mView.dismissProgressDialog();
                        try {
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            UserAuthenticationEntity vo_list = GsonUtils.getInstance().fromJson(toJsonData, UserAuthenticationEntity.class);
                            mView.showAuthentication(vo_list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(String.valueOf(result.msg));
                        }
                    }
                });
    }

}
