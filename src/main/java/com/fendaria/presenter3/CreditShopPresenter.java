/*
 * Loads the data for a goods detail screen through ShopApiClient and hands it to an
 * IntegralDetailView: the goods detail, its option detail, the evaluation list and the reply list.
 * Each method makes one request keyed by the session user's openid and/or a goods id, and ties it
 * to the activity DESTROY event. The response data is converted with Gson into a typed entity, and
 * the matching show method is called. When the detail or option request fails, the view gets
 * refreshDetail plus a status or a toast. The evaluation and reply lists only print failures and
 * leave the view untouched.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.IntegralDetailView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.IntegralDetailEntity;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CreditShopDetailOptionEntity;
import com.fendaria.model.entity.EvaluateList;
import com.fendaria.model.entity.IGDListReplyEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class CreditShopPresenter implements BasePresenter {
    IntegralDetailView mView;
    /**
     * Created in the constructor and shared by all four requests.
     */
    ShopApiClient model;

    public CreditShopPresenter(IntegralDetailView detailView) {
        this.mView = detailView;
        model = new ShopApiClient();
    }

    public void getIntegralDetail(String id) {
        // On success the detail is shown and then status 6 is set. A null entity, a parse error or
        // a request failure each call refreshDetail and then set status 3.
        model.loadIntegralDetail(UserSession.getUser().openId, id)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            IntegralDetailEntity integralDetailEntity =
                                    GsonUtils.getInstance().fromJson(json, IntegralDetailEntity.class);
                            // A null entity is treated like a failure instead of being passed to
                            // showIntegralDetail.
                            if (integralDetailEntity == null) {
                                mView.refreshDetail();
                                mView.showStatus(3);
                            } else {
                                mView.showIntegralDetail(integralDetailEntity);
                                mView.showStatus(6);
                            }
                        } catch (Exception e) {
                            // The catch covers the Gson steps and both view calls in the success
                            // branch.
                            mView.refreshDetail();
                            mView.showStatus(3);
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.refreshDetail();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    //积分商品规格详情
    public void creditShopDetailOption(String goodsId, boolean isClear) {
        // isClear decides whether the progress dialog opens. It is also handed back unchanged to
        // showOptionDetail.
        if(isClear) mView.showProgressDialog();
        model.loadCreditShopDetailOption(goodsId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        // dismissProgressDialog runs on every response, before parsing, even when
                        // isClear was false and no dialog was opened.
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            CreditShopDetailOptionEntity creditShopDetailOptionEntity =
                                    GsonUtils.getInstance().fromJson(json, CreditShopDetailOptionEntity.class);
                            mView.showOptionDetail(creditShopDetailOptionEntity, isClear);
                        } catch (Exception e) {
                            mView.refreshDetail();
                            e.printStackTrace();
                            // On a parse error the toast shows the message field of the same
                            // response, not the exception text.
                            mView.showToast(responseBean.message);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // A request failure shows a fixed message instead of the server's, then
                        // calls refreshDetail.
                        mView.showToast("商品规格不存在");
                        mView.refreshDetail();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    //用户评论列表
    public void getEvaluateList(String goodsId, int page, int pageSize, String status) {
        // Fetches the paged evaluation list, with status forwarded as the filter. Both failure
        // kinds only print a stack trace.
        model.loadEvaluateList(UserSession.getUser().openId, goodsId, page, pageSize,status)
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
                            mView.showEvaluateList(evaluateList);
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

    //用户回复列表
    public void getListReply(String goodsId, int page, int pageSize) {
        // Fetches the reply list, always with the fixed filter "all".
        // EvaluatePresenter.getListReply takes the filter from its caller instead.
        model.loadCreditReplyList(UserSession.getUser().openId, goodsId, page, pageSize, "all")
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
                            // A parse error skips this call, so the view gets nothing for that
                            // page.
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
