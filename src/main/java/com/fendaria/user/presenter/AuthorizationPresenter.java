/*
 * Presenter for an activity that loads rule content and requests authorization for a mobile
 * number, reporting both to RuleView. Both calls go through one ShopApiClient created in the
 * constructor and are bound to the activity's DESTROY event. Replies are mapped to entities by
 * writing result.data to JSON and parsing it into the target class.
 */
package com.fendaria.user.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.contract.account.RuleView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AuthorizationEntity;
import com.fendaria.model.entity.RuleDataEntity;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AuthorizationPresenter implements BasePresenter {

    RuleView mView;
    ShopApiClient mainModel;
    public AuthorizationPresenter(RuleView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
    }

    /**
     * Sets status 1 before the request. The callbacks later move it to 6 on success or 3 on
     * failure.
     */
    public void getRuleData(){
        mView.showStatus(1);
        mainModel.loadRuleData().compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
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

                        mView.showStatus(3);
                    }

                    public void handleSuccess(ResponseBean result) {
                        // Status 6 is set before parsing. A reply that fails to map to
                        // RuleDataEntity therefore still leaves status 6 with no rule data shown,
                        // and the exception is only printed.
                        mView.showStatus(6);
                        try {
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            RuleDataEntity vo_list = GsonUtils.getInstance().fromJson(toJsonData,RuleDataEntity.class);
                            mView.showRuleData(vo_list);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * mobile is sent unchanged as the only parameter. The progress dialog opens after the body is
     * built and is closed in either callback.
     */
    public void getAuthorization(String mobile){
        Map<String, String> params = new HashMap<String, String>();
        params.put("mobile",mobile);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        mView.showProgressDialog();
        mainModel.loadShouquan(body).compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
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
                        mView.dismissProgressDialog();
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        mView.showToast(String.valueOf(e.getMsg()));
                    }

                    public void handleSuccess(ResponseBean result) {
                        mView.dismissProgressDialog();
                        // When the reply cannot be mapped, or showAuthorization throws, the
                        // server's msg is toasted in place of the result.
                        try {
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            AuthorizationEntity vo_list = GsonUtils.getInstance().fromJson(toJsonData, AuthorizationEntity.class);
                            mView.showAuthorization(vo_list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showToast(String.valueOf(result.msg));
                        }
                    }
                });
    }

}
