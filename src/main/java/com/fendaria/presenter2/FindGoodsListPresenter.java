/*
 * Loads a paged list of goods for a search key and sends a like request for a single item, both
 * for a fragment-hosted FindGoodsListView. The list load converts the response to
 * FindGoodsListEntity and sets a view status for each outcome. The like request hands the raw
 * response to the view together with the item position. Both streams are bound to the fragment's
 * DESTROY event.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.user.UserSession;
import com.fendaria.view.goods.FindGoodsListView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.FindGoodsListEntity;
import com.fendaria.utils.GsonUtils;

public class FindGoodsListPresenter implements BasePresenter {
    FindGoodsListView mView;
    ShopApiClient model;


    public FindGoodsListPresenter(FindGoodsListView mView) {
        this.mView = mView;
        model = new ShopApiClient();
    }

    /**
     * Pages are fetched 10 at a time for the given key. A null entity or a total of 0 sets status
     * 6 and passes null to the view. A non-empty page sets status 6 and passes the entity. A
     * conversion error passes null and then sets status 3, while OnFail sets status 2 and then
     * passes null. The view therefore receives null for empty, error and failure alike, and can
     * tell them apart only by status.
     */
    public void getFindGoodList(final int page, String key) {
        // Status 1 is set only for the first page, so loading page 2 or later leaves the current
        // status as it is until the response arrives.
        if (page == 1) {
            mView.showStatus(1);
        }
        model.loadFindGoodsList(UserSession.getUser().openId, page, 10, key)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        try {
                            String result = GsonUtils.getInstance().toJson(bean.data);
                            FindGoodsListEntity response = GsonUtils.getInstance().fromJson(result, FindGoodsListEntity.class);
                            if (response == null || response.getTotal() == 0) {
                                mView.showStatus(6);
                                mView.showFindGoodsList((FindGoodsListEntity) null);
                            } else {
                                mView.showStatus(6);
                                mView.showFindGoodsList(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showFindGoodsList((FindGoodsListEntity) null);
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(2);
                        mView.showFindGoodsList((FindGoodsListEntity) null);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void getFindGoodsLike(String id, final int position) {
        // id and position are not checked. position is only carried through to
        // showFindGoodsResponse together with the unparsed bean.
        model.loadFindGoodsLike(UserSession.getUser().openId, id)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {

                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        // The catch also covers exceptions thrown by the view's showFindGoodsResponse,
                        // and turns them into status 3.
                        try {
                            mView.showFindGoodsResponse(bean, position);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A failed like request sets status 3, the same as an exception thrown by
                        // the view callback.
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
