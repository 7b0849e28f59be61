/*
 * Drives a ProfitView through two independent requests, each made with only the user's openId.
 * getNewBalance fetches the current balance as a ProfitEntity and shows it with the content view,
 * falling back to status 3 on failure, plus a toast when the request itself fails. loadIntroData
 * shows a progress dialog, fetches a title and content pair as AboutUsEntity and passes them to
 * showWebPage. If that request or its parse fails, it shows a retry hint instead. Both
 * subscriptions are bound to end when the Activity is destroyed.
 */
package com.fendaria.presenter.finance;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.IncomeModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.AboutUsEntity;
import com.fendaria.model.entity.ProfitEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.promote.ProfitView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProfitPresenter implements BasePresenter {
    ProfitView mView;
    IncomeModel model;

    public ProfitPresenter(ProfitView ProfitView){
        this.mView = ProfitView;
        model = new IncomeModel();
    }

    /**
     * 获取最新余额
     */
    public void getNewBalance(){

        // No progress dialog is used here, unlike loadIntroData; failure is signalled only through
        // status 3 and, for a failed request, the toast.
        if (model == null) model = new IncomeModel();

        //请求接口
        Map<String,String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        // The body is form-urlencoded UTF-8 and carries the NetUtils.encrypt output for a map
        // holding just the openId.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        KLog.i(NetUtils.encrypt(params));
        model.getIncome(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean)o);
                    }
                    public void handleSuccess(ResponseBean responseBean){
                           try {
                            // A Gson round trip converts the untyped data into ProfitEntity. A
                            // null result is still passed to showProfit, while any exception
                            // thrown here or by the view calls gives status 3.
                            String jsonResult = GsonUtils.getInstance().toJson(responseBean.data);
                            ProfitEntity data = GsonUtils.getInstance().fromJson(jsonResult,ProfitEntity.class);
                               mView.showProfit(data);
                            mView.showContentView();
                        } catch (Exception e) {
                            mView.showStatus(3);
                        }
                    }
                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(3);
                        mView.showToast(e.getMsg());
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    /**
     * Always opens the progress dialog. Both callbacks dismiss it before doing anything else, so
     * it closes whether the request succeeds, fails, or the parse throws.
     */
    public void loadIntroData(){
        if (model == null) model = new IncomeModel();
        mView.showProgressDialog();
        //请求接口
        Map<String,String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        KLog.i(NetUtils.encrypt(params));
        model.getIncomeDescription(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean)o);
                    }
                    public void handleSuccess(ResponseBean responseBean){
                        mView.dismissProgressDialog();
                           try {
                            // If the parsed AboutUsEntity is null, reading data.title throws a
                            // NullPointerException. The catch turns that into the retry hint, the
                            // same as a malformed response.
                            String jsonResult = GsonUtils.getInstance().toJson(responseBean.data);
                            AboutUsEntity data = GsonUtils.getInstance().fromJson(jsonResult,AboutUsEntity.class);
                            mView.showWebPage(data.title,data.content);
                        } catch (Exception e) {
                            mView.showRetryHint();
                        }
                    }
                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // A failed request drops the server message and only offers a retry hint,
                        // whereas getNewBalance toasts it.
                        mView.showRetryHint();
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }

}
