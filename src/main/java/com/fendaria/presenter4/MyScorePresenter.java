/*
 * Drives a points screen through a SignView. loadData fetches sign-in info, keeps it in
 * signEntity, shows it and then requests the first page of the points mall. loadScore fetches the
 * user's points log into scoreMineEntity. sign posts a sign-in and reports the returned sign day
 * count. Each request is keyed by the session user's openId and bound to the view's DESTROY event,
 * so its callbacks stop once the activity is destroyed. Every reply arrives as a ResponseBean
 * whose data is parsed into the target entity, and parsed results are cached in fields read back
 * through the getters.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.SignView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.model.entity.ScoreMineEntity;
import com.fendaria.model.entity.SignEntity;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

/**
 * MyScorePresenter
 * 我的积分P层
 */


public class MyScorePresenter implements BasePresenter{

    /**
     * Receives every result and supplies the lifecycle binding for each request.
     */
    SignView mView;
    /**
     * Serves sign-in info, the points log and the sign-in call, and is rebuilt lazily when null.
     */
    ShopRepository model;
    /**
     * Used only for the points mall list and, unlike model, never rebuilt, so it depends on the
     * constructor having set it.
     */
    ShopApiClient mainModel;

    /**
     * Set only by a successful loadData and null until then; sign does not update it.
     */
    SignEntity signEntity;
    /**
     * Set only by a successful loadScore and null until then.
     */
    ScoreMineEntity scoreMineEntity;

    /**
     * Starts as "0" and changes only through setScore; no request here writes it.
     */
    String score = "0";

    public MyScorePresenter(SignView view){
        mView = view;
        model = new ShopRepository();
        mainModel = new ShopApiClient();
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public ScoreMineEntity getScoreMineEntity() {
        return scoreMineEntity;
    }

    public void setScoreMineEntity(ScoreMineEntity scoreMineEntity) {
        this.scoreMineEntity = scoreMineEntity;
    }

    public SignEntity getSignEntity() {
        return signEntity;
    }

    public void setSignEntity(SignEntity signEntity) {
        this.signEntity = signEntity;
    }

    /**
     * The mall list is requested only after sign-in info succeeds, so a failed lookup also leaves
     * the mall unloaded.
     */
    public void loadData(){

        if (model == null)
            model = new ShopRepository();

        // UserSession.getUser() is dereferenced directly, so a user must be in session before any
        // request.
        model.getSignInfo2(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        try {
                            // data is reserialised to JSON and parsed with the target class, which
                            // turns the untyped payload into a SignEntity.
                            String arrayStr = GsonUtils.getInstance().toJson(o.data);
                            SignEntity s = GsonUtils.getInstance().fromJson(arrayStr, SignEntity.class);
                            signEntity = s;
                            // signEntity is assigned before the view is told, so getSignEntity
                            // already returns the new value inside showSign.
                            mView.showSign(s);
                            mView.showContentView();

                            // An exception thrown by this call or by the view calls above lands in
                            // the catch, which switches the screen to the empty state.
                            getIntegralMallList(1);
                        } catch (Exception e) {
                            mView.onSignEmpty();
                            // 3 is the state code that every failure path in these presenters
                            // passes to showStatus.
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.onSignEmpty();
                        mView.showStatus(3);
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Shares no state with loadData, so the two loads can run in either order.
     */
    public void loadScore(){
        if (model == null)
            model = new ShopRepository();

        model.getMyScoreLog(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    // Score failures only call onScoreFailed and never showStatus, so the screen
                    // state stays as it was.
                    public void handleSuccess(ResponseBean o){
                        try {
                            String arrayStr = GsonUtils.getInstance().toJson(o.data);
                            ScoreMineEntity s = GsonUtils.getInstance().fromJson(arrayStr, ScoreMineEntity.class);
                            scoreMineEntity = s;
                            mView.showScoreMine(scoreMineEntity);
                        } catch (Exception e) {
                            mView.onScoreFailed();
                        }
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.onScoreFailed();
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * The dialog shown here is dismissed at the start of both outcome handlers.
     */
    public void sign(){

        if (model == null)
            model = new ShopRepository();

        // Both outcomes call dismissProgressDialog first, before any parsing, so the indicator clears even
        // when parsing throws.
        mView.showProgressDialog();

        model.signIn(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        mView.dismissProgressDialog();
                        try {
                            String arrayStr = GsonUtils.getInstance().toJson(o.data);
                            SignEntity s = GsonUtils.getInstance().fromJson(arrayStr, SignEntity.class);
                            // Only the sign day count is passed on; the cached signEntity keeps
                            // the value from loadData.
                            mView.showSignDays(s.signorder);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure only ends the view's load-more state and shows no
                            // error.
                            mView.finishLoadMore();
                        }
                    }

                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.dismissProgressDialog();
                        // Toasts the server message, then ends load-more the same way a parse
                        // failure does.
                        mView.showToast(apiException.getMsg());
                        mView.finishLoadMore();
                    }
                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * Requests one page of 10 mall items with the three filter strings left empty; loadData asks
     * for page 1.
     */
    public void getIntegralMallList (int page){
        mainModel.loadIntegralMall(UserSession.getUser().openId, page, 10, "", "", "")
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleSuccess((ResponseBean) o);
                    }

                    public void handleSuccess(ResponseBean o){
                        try {
                            String data = GsonUtils.getInstance().toJson(o.data);
                            IntegralMallList list = GsonUtils.getInstance().fromJson(data, IntegralMallList.class);
                            mView.showMallList(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Both failure paths only end the loading state; no empty or error
                            // state is shown.
                            mView.finishLoading();
                        }
                    }
                    @Override
                    public void OnFail(ApiException apiException) {
                        mView.finishLoading();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
