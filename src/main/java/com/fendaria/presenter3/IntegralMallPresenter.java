/*
 * Loads the paged goods list and the banner list for an IntegralShopView through ShopApiClient,
 * with each subscription bound to the activity DESTROY event. getIntegralMallList passes category,
 * sort and order through with a fixed page size of 10. It sets status 4, 6, 3 or 2 depending on
 * the outcome. getIntegralBannerList shows the banners for a given ads position and calls
 * finishLoadMore on any failure.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.IntegralShopView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.IntegralBannerList;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class IntegralMallPresenter implements BasePresenter {
    IntegralShopView mView;
    ShopApiClient model;
    public IntegralMallPresenter(IntegralShopView shopView) {
        this.mView = shopView;
        model = new ShopApiClient();
    }
    public void getIntegralMallList(int page, String goodsCategory, String goodsSort, String goodsOrder){
        // The page size is fixed at 10, and goodsCategory, goodsSort and goodsOrder are sent as
        // given.
        model.loadIntegralMall(UserSession.getUser().openId,page, 10,goodsCategory,goodsSort,goodsOrder)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            IntegralMallList integralMallList =
                                    GsonUtils.getInstance().fromJson(json, IntegralMallList.class);
                            // A total of 0 gives status 4, and the list is not shown. A null
                            // entity goes to the else branch, so status 6 is set and null reaches
                            // showMallList.
                            if(integralMallList!=null && integralMallList.getTotal() == 0) mView.showStatus(4);
                            else {
                                mView.showStatus(6);
                                mView.showMallList(integralMallList);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // finishLoading is called on a parse failure (status 3) and a
                            // request failure (status 2) alike.
                            mView.finishLoading();
                            mView.showStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.finishLoading();
                        // A request failure sets status 2, while the parse-failure path above sets
                        // 3.
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    public void getIntegralBannerList(String adsPosition){
        // Requests the banners for the given adsPosition.
        model.loadIntegralBanner(UserSession.getUser().openId,adsPosition)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            IntegralBannerList integralBannerList =
                                    GsonUtils.getInstance().fromJson(json,IntegralBannerList.class);
                            mView.showBannerList(integralBannerList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Both failure paths end the load-more state, not the loading state
                            // that getIntegralMallList finishes.
                            mView.finishLoadMore();
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.finishLoadMore();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
