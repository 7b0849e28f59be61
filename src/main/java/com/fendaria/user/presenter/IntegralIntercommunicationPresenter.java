/*
 * Loads the session user's integral data for a given payType and shows it on UserIntegralView. The
 * request carries openid and phone from UserSession plus payType and is bound to the activity's
 * DESTROY event. It drives both a progress dialog and the screen status: status 6 while loading
 * and on success, status 3 on a request or mapping failure.
 */
package com.fendaria.user.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.contract.account.UserIntegralView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.UserIntegralEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntegralIntercommunicationPresenter implements BasePresenter {

    UserIntegralView mView;
    ShopApiClient mainModel;

    public IntegralIntercommunicationPresenter(UserIntegralView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
    }

    /**
     * Status 6 is set before the dialog opens. payType is sent as a decimal string, so 2 becomes
     * "2".
     */
    public void getUserIntegral(int payType) {
        mView.showStatus(6);
        mView.showProgressDialog();

        Map<String, String> params = new HashMap<String, String>();
        params.put("openid", UserSession.getUser().openId);
        // The session user's mobile is sent under the key phone. IntegralPwPresenter sends the
        // same value under mobile.
        params.put("phone", UserSession.getUser().mobile);

        params.put("payType",String.valueOf(payType));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        mainModel.loadUserIntegral(body).compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>() {

                    @Override
                    public void OnSuccess(ResponseBean result) {

                        handleSuccess(result);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // The dialog closes before status 3 is set, so a failed request leaves no
                        // spinner over the error state.
                        mView.dismissProgressDialog();
                        mView.showStatus(3);
                    }

                    public void handleSuccess(ResponseBean result) {
                        // The dialog closes before parsing. A mapping failure switches the status
                        // to 3, replacing the 6 set at the start of the try.
                        mView.dismissProgressDialog();
                        try {
                            mView.showStatus(6);
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            UserIntegralEntity vo_list = GsonUtils.getInstance().fromJson(toJsonData, UserIntegralEntity.class);

                            mView.showUserIntegral(vo_list);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }
}
