/*
 * Submits an integral payment for the session user and shows the outcome on
 * UserIntegralMeanwhileView. userIntegralMeanwhile sends openid, mobile, the amount, the password
 * and payType through ShopApiClient, bound to the activity's DESTROY event. A progress dialog
 * stays up until either callback closes it.
 */
package com.fendaria.user.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.contract.account.UserIntegralMeanwhileView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.UserIntegralMeanwhileEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntegralPwPresenter implements BasePresenter {

    UserIntegralMeanwhileView mView;
    ShopApiClient mainModel;

    public IntegralPwPresenter(UserIntegralMeanwhileView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
    }

    /**
     * totalFee and pw go into the form exactly as passed, with no checks here. The whole map,
     * password included, passes through NetUtils.encrypt before it becomes the request body.
     */
    public void userIntegralMeanwhile(String totalFee,String pw,int payType){
        mView.showProgressDialog();

        Map<String, String> params = new HashMap<String, String>();
        params.put("openid", UserSession.getUser().openId);
        params.put("mobile", UserSession.getUser().mobile);
        params.put("total_fee", totalFee);
        params.put("password", pw);
        params.put("payType",String.valueOf(payType));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        mainModel.loadUserIntegralMeanwhile(body).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber<ResponseBean>(){
                    @Override
                    public void OnSuccess(ResponseBean result) {
                        handleSuccess(result);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // The error message is toasted, then the dialog is closed. A null message
                        // shows as "null".
                        mView.showToast(String.valueOf(e.getMsg()));
                        mView.dismissProgressDialog();
                    }

                    public void handleSuccess(ResponseBean result) {
                        // Closing the dialog first keeps it from staying open after a reply. This
                        // holds even when result.data cannot be mapped and the server msg is
                        // toasted instead of calling showUserIntegralMeanwhile.
                        mView.dismissProgressDialog();
                        try {
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            UserIntegralMeanwhileEntity vo_list = GsonUtils.getInstance().fromJson(toJsonData,UserIntegralMeanwhileEntity.class);
                            mView.showUserIntegralMeanwhile(vo_list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(String.valueOf(result.msg));
                        }
                    }
                });

    }


}
