/*
 * Fetches one page of consumption records for the session user and hands the parsed
 * ConsumptionEntity to ConsumptionDetailView. The parameters go into a form map, which is run
 * through NetUtils.encrypt and posted with ShopRepository.exchangeCredit, and the subscription is
 * dropped when the activity is destroyed. A parse error and a request failure both show the
 * exception message as a toast and set status 3.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ConsumptionEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.contract.ConsumptionDetailView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ConsumptionPresenter implements BasePresenter {
    ConsumptionDetailView mView;

    ShopRepository mineModel;

    public ConsumptionPresenter(ConsumptionDetailView view) {
        this.mView = view;
        mineModel = new ShopRepository();
    }


    /**
     * Only the page varies per call. The page size is fixed at 10, type and status are fixed at 0
     * and 10, and openid comes from the session user.
     */
    public void getConsumptionList(final int page) {

        Map<String, String> par = new HashMap<>();
        par.put("page", String.valueOf(page));
        par.put("pagesize", String.valueOf(10));
        par.put("openid", UserSession.getUser().openId);
        par.put("type", String.valueOf(0));
        par.put("status", String.valueOf(10));
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(par));
        mineModel.exchangeCredit(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleConsumption((ResponseBean) o);
                    }

                    public void handleConsumption(ResponseBean responseBean) {
                        String responseJson;
                        try {
                            responseJson = GsonUtils.getInstance().toJson(responseBean.data);
                            ConsumptionEntity entity = GsonUtils.getInstance().fromJson(responseJson, ConsumptionEntity.class);
                            mView.showConsumptionDetail(entity);
                        } catch (Exception e) {
                            // The stack trace is printed, and then the exception message is shown
                            // as a toast before the error status is set.
                            e.printStackTrace();
                            mView.showToast(e.getMessage());
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure gets the same toast and status 3 as a parse failure;
                        // finishLoading is not called on either path.
                        mView.showToast(e.getMessage());
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
