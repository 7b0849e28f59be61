/*
 * Loads the evaluation list and the reply list for a goods item through ShopApiClient and passes
 * them to an EvaluateView. Each subscription ends at the activity DESTROY event. getEvaluateList
 * sets status 6 on success. On a parse failure it calls finishLoading and sets status 3, while a
 * request failure only calls finishLoading. getListReply only prints its errors.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.EvaluateView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.IGDListReplyEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class EvaluatePresenter implements BasePresenter {

    EvaluateView mView;
    ShopApiClient model;

    public EvaluatePresenter(EvaluateView shopDetailInfoView) {
        this.mView = shopDetailInfoView;
        model = new ShopApiClient();
    }

    public void getEvaluateList(String goodsId, int page, int pageSize, String type) {
        // Creates the client if the field is null, even though the constructor already sets it.
        if (model == null)
            model = new ShopApiClient();
        // page, pageSize and type are passed straight through, with type as the list filter.
        model.loadEvaluateList(UserSession.getUser().openId, goodsId, page, pageSize,type)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            EvaluateList evaluateList = GsonUtils.getInstance().fromJson(json, EvaluateList.class);
                            // showEvaluateList runs before status 6 is set; if it throws, the
                            // catch sets status 3 instead.
                            mView.showEvaluateList(evaluateList);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.finishLoading();
                            mView.showStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        e.printStackTrace();
                        // A request failure ends the loading state but sets no status, unlike the
                        // parse-failure path above.
                        mView.finishLoading();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    public void getListReply(String goodsId, int page, int pageSize, String type) {
        // Uses the same reply request as CreditShopPresenter.getListReply, but the filter comes
        // from the caller's type. Errors are only printed.
        model.loadCreditReplyList(UserSession.getUser().openId, goodsId, page, pageSize,type)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            IGDListReplyEntity igdListReplyEntity = GsonUtils.getInstance().fromJson(json, IGDListReplyEntity.class);
                            mView.showIgdReplyList(igdListReplyEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
