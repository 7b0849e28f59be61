/*
 * Loads one page of the session user's exchange records, ten per page, and passes them to
 * ExchangeRecordView. The request is bound to the activity's DESTROY event. No progress dialog or
 * loading status is set, so the view hears only of a result, or of status 3 on failure.
 */
package com.fendaria.user.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.common.error.ApiException;
import com.fendaria.contract.account.ExchangeRecordView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ExchangeRecordEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntercommunicationExchangeRecordPresenter implements BasePresenter {

    ExchangeRecordView mView;
    ShopApiClient mainModel;

    public IntercommunicationExchangeRecordPresenter(ExchangeRecordView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
    }

    /**
     * page is sent as a decimal string, so 3 becomes "3", while pagesize stays at 10. The
     * presenter stores no page number, so the caller tracks which page comes next.
     */
    public void getExchangeRecord(int page) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("openid", UserSession.getUser().openId);

        params.put("page",String.valueOf(page));
        params.put("pagesize",String.valueOf(10));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        mainModel.loadUserTransactions(body).compose(mView.<ResponseBean>bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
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

                        // Status 3 is the only signal of a request failure. Nothing else in the
                        // view is reset.
                        mView.showStatus(3);
                    }

                    public void handleSuccess(ResponseBean result) {

                        // A mapping failure also ends in status 3, so the view cannot tell it
                        // apart from a request failure.
                        try {
                            String toJsonData = GsonUtils.getInstance().toJson(result.data);
                            ExchangeRecordEntity vo_list = GsonUtils.getInstance().fromJson(toJsonData, ExchangeRecordEntity.class);

                            mView.showExchangeRecord(vo_list);

                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }

                    }
                });
    }
}
