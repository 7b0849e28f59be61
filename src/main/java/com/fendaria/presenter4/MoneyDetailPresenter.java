/*
 * Loads the detail list for one currency of the logged-in user and gives the parsed
 * ScoreListEntity to a ScoreView. The request is bound to the activity's DESTROY event. The openId
 * and currency id go straight to the repository, so no form body is built. handleScoreList
 * converts response.data through a Gson round trip.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.ScoreView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ScoreListEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class MoneyDetailPresenter implements BasePresenter {

    ShopRepository model;
    ScoreView mView;

    public MoneyDetailPresenter(ScoreView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    /**
     * 根据货币ID查询明细数据
     * @param currencyId 货币ID
     */
    public void getHuobiDetail(int currencyId) {
        // Creates the repository again if it has been cleared, so the request never runs on a null
        // model.
        if (model == null) {
            model = new ShopRepository();
        }
        // Requires a logged-in user, because openId is read directly from UserSession.getUser().
        model.getCurrencyDetail(UserSession.getUser().openId,currencyId).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object response) {
                handleScoreList((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                // A failed request and a parse failure in handleScoreList both call
                // finishLoading and then showStatus(3). Only a parsed result reaches
                // showStatus(6).
                mView.finishLoading();
                mView.showStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }
    void handleScoreList(ResponseBean response) {

        try {
            String json= GsonUtils.getInstance().toJson(response.data);
            ScoreListEntity entity = GsonUtils.getInstance().fromJson(json, ScoreListEntity.class);
            // Success shows the list and then showStatus(6). Unlike both failure paths, it does
            // not call finishLoading here.
            mView.showScoreList(entity);
            mView.showStatus(6);
        }catch (Exception e){
            e.printStackTrace();
            mView.finishLoading();
            mView.showStatus(3);
        }
    }




}
