/*
 * Requests the signed-in user's income overview and shows it on an EntireView. getMyEntire sends
 * only the openId through IncomeModel's overview call, bound to end when the Activity is
 * destroyed, and shows no progress dialog. Parsed data, null or not, goes to showEntire, followed
 * by status 6. A parse exception or a failed request gives status 3, and on request failure the
 * server message is toasted first.
 */
package com.fendaria.presenter.finance;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.IncomeModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.EntireEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.promote.EntireView;
import com.socks.library.KLog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyEntirePresenter implements BasePresenter {

    EntireView mView;
    IncomeModel model;

    public MyEntirePresenter(EntireView entireView){
        this.mView = entireView;
        model = new IncomeModel();
    }

    public void getMyEntire(){

        if (model == null) model = new IncomeModel();

        //请求接口
        Map<String,String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"),
                NetUtils.encrypt(params));
        KLog.i(NetUtils.encrypt(params));
        model.getIncomeOverview(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean)o);
                    }
                    public void handleSuccess(ResponseBean responseBean){
                        // A Gson round trip turns the untyped response data into EntireEntity.
                        // Exceptions from it, or from the view calls below, end in status 3.
                        try {
                            String jsonResult = GsonUtils.getInstance().toJson(responseBean.data);
                            EntireEntity data = GsonUtils.getInstance().fromJson(jsonResult,EntireEntity.class);
                            // Both branches make the same two calls, so a null parse result
                            // reaches showEntire as null rather than taking the error path.
                            if(data == null){
                                mView.showEntire(null);
                                mView.showStatus(6);
                            }else{ //获取成功
                                mView.showEntire(data);
                                mView.showStatus(6);
                            }
                        } catch (Exception e) {
                            mView.showStatus(3);
                        }
                    }
                    @Override
                    public void OnFail(ApiException e) {
                        // Toasts the server message before switching to status 3.
                        mView.showToast(e.getMsg());
                        mView.showStatus(3);
                    }
                    @Override
                    public void OnCompleted() {
                    }
                });
    }


}
