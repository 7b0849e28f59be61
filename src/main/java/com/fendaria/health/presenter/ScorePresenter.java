/*
 * Fetches the user's score record while a progress dialog is shown, passes the parsed
 * ScoreMineEntity to the view, and binds the request to the activity's DESTROY event.
 */
package com.fendaria.health.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.view.health.ScoreView;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ScoreMineEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

/**
 * Loads the current user's score summary. openId is passed straight to getMyScoreLog, not through an
 * encrypted form body.
 */
public class ScorePresenter implements BasePresenter {

    ScoreView mView;
    ShopRepository model;

    public ScorePresenter(ScoreView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    public void loadScore() {
        // The constructor already sets model, so this only re-creates it if the field was cleared
        // after construction.
        if(null == model) model = new ShopRepository();
        mView.showProgressDialog();
        model.getMyScoreLog(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object model) {
                        ResponseBean response = (ResponseBean) model;
                        handleResponse(response);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Request failures dismiss the dialog and show the ApiException message;
                        // no empty or status state is set.
                        mView.dismissProgressDialog();
                        mView.showToast(e.getMsg());
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    private void handleResponse(ResponseBean data){
        // Dismissed before parsing so the dialog closes whether or not parsing succeeds.
        mView.dismissProgressDialog();
        try {
            // Round-trips data.data through JSON to obtain a typed ScoreMineEntity.
            String dataStr = GsonUtils.getInstance().toJson(data.data);
            ScoreMineEntity entity = GsonUtils.getInstance().fromJson(dataStr, ScoreMineEntity.class);
            mView.showScore(entity);
        } catch (Exception e) {
            // A parse or view failure only shows the server's msg; this method sets no empty state
            // or status code, and the stack trace is not printed.
            mView.showToast(data.msg);
        }
    }
}
