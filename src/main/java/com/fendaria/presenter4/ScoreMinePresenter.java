/*
 * Loads the logged-in user's currency balances and keeps the last parsed ScoreMineEntity in a
 * field, which other code can read back through getScoreMineEntity. loadHuoBi sends openId to the
 * repository, with the request bound to the activity's DESTROY event. handleScoreMine converts
 * response.data through a Gson round trip. It stores and shows the result, then switches to the
 * content view.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.ScoreMineView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ScoreMineEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class ScoreMinePresenter implements BasePresenter {

    ShopRepository model;
    ScoreMineView mView;
    /**
     * Holds the last successfully parsed result. A failed request or parse leaves the previous
     * value in place, and setScoreMineEntity can overwrite it.
     */
    ScoreMineEntity scoreMineEntity;

    public ScoreMineEntity getScoreMineEntity() {
        return scoreMineEntity;
    }

    public void setScoreMineEntity(ScoreMineEntity scoreMineEntity) {
        this.scoreMineEntity = scoreMineEntity;
    }

    public ScoreMinePresenter(ScoreMineView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    /**
     * 积分货币数据获取
     */
    public void loadHuoBi() {

        // Creates the repository again if it has been cleared before the request.
        if (model == null) {
            model = new ShopRepository();
        }
        // Requires a logged-in user, because openId is read directly from UserSession.getUser().
        model.getCurrency(UserSession.getUser().openId).
                compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY)).subscribe(new AbSubscriber() {
            @Override
            public void OnSuccess(Object response) {
                handleScoreMine((ResponseBean) response);
            }

            @Override
            public void OnFail(ApiException error) {
                // Failure here and a parse failure in handleScoreMine both call refreshScoreMine
                // and then showStatus(3).
                mView.refreshScoreMine();
                mView.showStatus(3);
            }

            @Override
            public void OnCompleted() {

            }
        });
    }

    void handleScoreMine(ResponseBean response) {

        try {
            String json = GsonUtils.getInstance().toJson(response.data);
            ScoreMineEntity entity = GsonUtils.getInstance().fromJson(json, ScoreMineEntity.class);
            // The field is assigned before the view is called, so a getScoreMineEntity call made
            // from inside showScoreMine already sees the new value.
            scoreMineEntity = entity;
            mView.showScoreMine(entity);
            mView.showContentView();
        } catch (Exception e) {
            mView.refreshScoreMine();
            mView.showStatus(3);
        }
    }
}
