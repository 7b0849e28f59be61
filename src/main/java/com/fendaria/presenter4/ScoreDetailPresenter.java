/*
 * Loads paged points records and paged release details with a page size of 10 for a
 * ConsumptionView. getScoreDetail passes openid, page and size straight to
 * ShopRepository.getScoreDetail2. getReleaseDetails instead builds a NetUtils.encrypt form body
 * for exchangeCredit. Both convert o.data into a typed entity by a JSON round trip and answer any
 * failure with finishLoading and status 3.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.ConsumptionView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ConsumptionEntity;
import com.fendaria.model.entity.ScoreListEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 积分明细的P 处理业务方面的问题
 */

public class ScoreDetailPresenter implements BasePresenter {
    ConsumptionView mView;
    ShopRepository model;
    /**
     * Read and written only through its getter and setter; neither request method here assigns it.
     */
    ScoreListEntity entity;

    public ScoreListEntity getEntity() {
        return entity;
    }

    public void setEntity(ScoreListEntity entity) {
        this.entity = entity;
    }

    public ScoreDetailPresenter(ConsumptionView mView) {
        this.mView = mView;
        this.model = new ShopRepository();
    }

    /**
     * pageNum is sent as given with a fixed page size of 10, and the method does not track the
     * current page.
     */
    public void getScoreDetail(int pageNum) {
        if (model == null) {
            model = new ShopRepository();
        }
        model.getScoreDetail2(UserSession.getUser().openId, pageNum, 10)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Network and parse failures take the same path: finishLoading, then
                        // status 3.
                        mView.finishLoading();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            // The local is named coupons but holds the ScoreListEntity parsed from
                            // data. A null data yields null, which showScoreList receives.
                            ScoreListEntity coupons = GsonUtils.getInstance().fromJson(dataJson, ScoreListEntity.class);
                            // The success path calls only showScoreList; only the failure paths
                            // call finishLoading.
                            mView.showScoreList(coupons);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.finishLoading();
                            mView.showStatus(3);
                        }
                    }
                });
    }

    /**
     * model is used as the constructor set it. For example, getReleaseDetails(3) sends openid,
     * pagesize "10", page "3" and type "3".
     */
    public void getReleaseDetails(int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("pagesize", String.valueOf(10));
        map.put("page", String.valueOf(pageNum));
        // type is always "3" here, and callers cannot choose another.
        map.put("type", String.valueOf(3));
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.exchangeCredit(requestBody)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.finishLoading();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    public void handleResponse(ResponseBean o) {
                        try {
                            String dataJson = GsonUtils.getInstance().toJson(o.data);
                            ConsumptionEntity consumptionEntity = GsonUtils.getInstance().fromJson(dataJson, ConsumptionEntity.class);
                            // As in getScoreDetail, success does not call finishLoading.
                            mView.showConsumption(consumptionEntity);
                        } catch (Exception e) {
                            // A parse failure prints its stack trace and is then handled exactly
                            // like a request failure.
                            e.printStackTrace();
                            mView.finishLoading();
                            mView.showStatus(3);
                        }
                    }
                });
    }

}
