/*
 * Serves a search screen with four requests through SearchModel: the search history, a goods
 * search, deleting the history, and keyword suggestions. The history load sets status 3 on any
 * failure and 6 on success. The goods search sets 2 on a request failure, 4 for zero results, 3 on
 * a conversion error and 6 on success. The delete and keyword calls touch only their own view
 * callbacks and ignore failures. Every request except the keyword lookup carries the session
 * openId read at call time, and each subscription ends on the activity's DESTROY event.
 */
package com.fendaria.presenter2;

import com.fendaria.view.goods.SearchView;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.SearchModel;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SearchGoodsEntity;
import com.fendaria.model.entity.SearchHistoricalEntity;
import com.fendaria.model.entity.SearchKeyGoodsEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class SearchPresenter implements BasePresenter {
    SearchView mView;
    SearchModel model;

    public SearchPresenter(SearchView view) {
        mView = view;
        model = new SearchModel();
    }

    public void getSearchHistorical() {
        model.getSearchHistory(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showSearchHistory((ResponseBean) o);

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Dismisses the dialog before setting status 3. The success path does not
                        // call dismissProgressDialog.
                        mView.dismissProgressDialog();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showSearchHistory(ResponseBean data) {
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            SearchHistoricalEntity entity = GsonUtils.getInstance().fromJson(json, SearchHistoricalEntity.class);
                            // History is shown before status 6, so a throw from showSearchHistory
                            // leaves status 3 instead.
                            mView.showSearchHistory(entity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }

    /**
     * page is an int while isNew is a String, unlike the int isnew of the list presenters. All
     * values are forwarded as given.
     */
    public void getSearchGoods(String searchkey, String cate, String sort, int page, String shopid, String isNew) {
        model.searchGoods(UserSession.getUser().openId, searchkey, cate, sort, page, shopid, isNew)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showSearchGoods((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Unlike the history request, a failed goods search sets status 2, not 3.
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showSearchGoods(ResponseBean data) {
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            SearchGoodsEntity entity = GsonUtils.getInstance().fromJson(json, SearchGoodsEntity.class);
                            // A null entity makes getTotal throw and ends in status 3. Total 0
                            // gives status 4 without calling showSearchGoods.
                            if (entity.getTotal() == 0) {
                                mView.showStatus(4);
                            } else {
                                mView.showSearchGoods(entity);
                                mView.showStatus(6);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }

    public void deleteHistory() {
        model.deleteSearchHistory(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        // The response is cast but never read by onHistoryDeleted. Any success
                        // calls showHistoryDeleted.
                        onHistoryDeleted((ResponseBean) o);
                    }

                    // A failed delete is silent, and the view gets no callback.
                    @Override
                    public void OnFail(ApiException e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void onHistoryDeleted(ResponseBean data) {
                        try {
                            mView.showHistoryDeleted();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    public void getSearchKeyGoods(String key) {
        // Only the key is sent, and no openId is attached to this lookup.
        model.getSearchKeywordGoods(key)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showKeyGoods((ResponseBean) o);
                    }

                    // Failures are ignored, and a conversion error in showKeyGoods is only logged,
                    // so the view sees nothing in either case.
                    @Override
                    public void OnFail(ApiException e) {

                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showKeyGoods(ResponseBean data) {
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            SearchKeyGoodsEntity entity = GsonUtils.getInstance().fromJson(json, SearchKeyGoodsEntity.class);
                            mView.showSearchKeyGoods(entity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

}
