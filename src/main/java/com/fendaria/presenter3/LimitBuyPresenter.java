/*
 * Backs a limited-time purchase activity through a single ShopApiClient. getLimitBuyList pages the
 * goods list, getXlbuy loads the banner list and addShoppingCart adds one item to the cart. Each
 * request is bound to the activity DESTROY event and reports to LimitBuyView. List and banner
 * results are parsed from the response data with Gson, while the cart call only checks that a
 * response arrived. The list and banner requests set status 6 on success and call finishLoading on
 * every failure path.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.LimitBuyView;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.LimitBuyBannerEntity;
import com.fendaria.model.entity.LimitBuyList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LimitBuyPresenter implements BasePresenter {

    LimitBuyView mView;
    ShopApiClient model;

    public LimitBuyPresenter(LimitBuyView view) {
        mView = view;
        // A single client instance serves all three requests.
        model = new  ShopApiClient();
    }

    public void getLimitBuyList(int page) {
        // Requires a logged-in user. The page size is fixed at 10, and page is passed through
        // unchanged.
        model.loadLimitBuy(UserSession.getUser().openId, page, 10)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object result) {
                        ResponseBean responseBean = (ResponseBean) result;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            String limitBuyList = GsonUtils.getInstance().toJson(params.data);
                            LimitBuyList list = GsonUtils.getInstance().fromJson(limitBuyList, LimitBuyList.class);
                            mView.showLimitBuyList(list);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            // A null data or a parse error is handled like a request failure:
                            // finishLoading, then page state 3.
                            e.printStackTrace();
                            mView.finishLoading();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.finishLoading();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                });
    }

    /**
     * Loads the banner list. A failure calls finishLoading but, unlike the list request, leaves
     * the page state unchanged.
     */
    public void getXlbuy() {
        model.loadXlbuy()
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object result) {
                        ResponseBean responseBean = (ResponseBean) result;
                        handleResponse(responseBean);

                    }

                    @Override
                    public void OnCompleted() {


                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.finishLoading();
                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            String json = GsonUtils.getInstance().toJson(params.data);
                            // The anonymous TypeToken subclass keeps the generic element type at
                            // runtime, so Gson builds a List of LimitBuyBannerEntity rather than a
                            // list of plain maps.
                            Type type = new TypeToken<List<LimitBuyBannerEntity>>() {
                            }.getType();
                            List<LimitBuyBannerEntity> goodsEntity = GsonUtils.getInstance().fromJson(json, type);
                            // An empty JSON array yields an empty list, which is still passed to
                            // the view, followed by status 6.
                            mView.showLimitBanners(goodsEntity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.finishLoading();
                        }

                    }

                });
    }

    public void addShoppingCart(String goodsId, String skuId, String shopId, String specName) {
        // Requires a logged-in user; only the arrival of a response is checked, never its
        // contents.
        model.addToCart(UserSession.getUser().openId, goodsId, skuId, shopId, specName)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object result) {
                        ResponseBean responseBean = (ResponseBean) result;
                        handleResponse(responseBean);

                    }

                    @Override
                    public void OnCompleted() {


                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showToast("添加购物车失败");
                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            // Any non-null ResponseBean counts as success. A null one or a thrown
                            // exception shows the same toast as OnFail.
                            if (params == null) {
                                mView.showToast("添加购物车失败");
                            } else {
                                mView.showToast("添加购物车成功");
                            }
                        } catch (Exception e) {
                            mView.showToast("添加购物车失败");
                            e.printStackTrace();
                        }

                    }

                });
    }
}
