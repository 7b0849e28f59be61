/*
 * Fetches pages of goods for a GoodsDataView from two sources and maps each response onto the same
 * view calls. getHome asks GoodsListModel for goods of a category string for the current user;
 * getDataItem asks ShopApiClient with an int category id and no user. Both parse the response into
 * HomeList and then show the list, with an empty total reported as status 4. They differ on
 * request failure: getHome reports 2 and getDataItem reports 3. Subscriptions end with the
 * activity's DESTROY event.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.GoodsListModel;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.view.goods.GoodsDataView;

public class HomePresenter implements BasePresenter {
    /**
     * mainModel serves getDataItem and model serves getHome; both are created in the constructor.
     */
    com.fendaria.model.ShopApiClient mainModel;
    GoodsDataView mView;
    GoodsListModel model;

    public HomePresenter(GoodsDataView mView) {
        this.mView = mView;
        mainModel = new ShopApiClient();
        model = new GoodsListModel();

    }


    /**
     * 主页数据列表
     */
    public void getHome(int page, String categoryId) {
        // The page size is fixed at 10, and the openId is read from UserSession on each call.
        model.getGoodsByClass(UserSession.getUser().openId,categoryId, page, 10)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onHomeResponse((ResponseBean) response);
                    }

                    public void onHomeResponse(ResponseBean response) {
                        try {
                            String json = GsonUtils.getInstance().toJson(response.data);
                            // Re-serializing data and parsing it again yields a typed HomeList.
                            // Any exception here or in the view calls below ends in status 3.
                            HomeList homeList = GsonUtils.getInstance().fromJson(json, HomeList.class);
                            // When the total is 0, status 4 is set and showGoodsList is never
                            // called with the empty result.
                            if (homeList.getTotal() == 0) {
                                mView.showStatus(4);
                            } else {
                                mView.showGoodsList(homeList);
                                mView.showStatus(6);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        e.printStackTrace();
                        // Request failures here are reported as 2, while failures inside
                        // onHomeResponse are 3, so the view can tell the two apart.
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void getDataItem(int page, int categoryId) {

        // Arguments go as page, category id, then a page size of 10. Unlike getHome, no openId is
        // sent.
        mainModel.loadDataItem(page, categoryId, 10)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object response) {
                        onDataItemResponse((ResponseBean) response);
                    }

                    public void onDataItemResponse(ResponseBean response) {
                        try {
                            String json = GsonUtils.getInstance().toJson(response.data);
                            HomeList homeList = GsonUtils.getInstance().fromJson(json, HomeList.class);
                            if (homeList.getTotal() == 0) {
                                mView.showStatus(4);
                            } else {
                                mView.showGoodsList(homeList);
                                mView.showStatus(6);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Here a request failure and a parse failure both give status 3.
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });

    }

}
