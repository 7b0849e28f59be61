/*
 * Backs a shop or category goods screen in an activity with four requests: toggling a
 * subscription, loading a page of goods, and two detail loads. getGoodsList reports every failure
 * and empty result as showGoodsList(null) and never changes the status. getMerchDetail and
 * getGoodsMerchDetail set status 2 on a request failure, 3 when conversion or the view throws, and
 * 6 after the entity is shown. Each request carries the session openId and ends on the activity's
 * DESTROY event.
 */
package com.fendaria.presenter2;

import com.fendaria.view.goods.GoodsListView2;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.ShopDetailEntity;
import com.fendaria.model.entity.ShopTypeEntity;
import com.fendaria.model.entity.SortGoodsList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import okhttp3.ResponseBody;

public class ShopPresenter implements BasePresenter {
    /**
     * The view receives every result and supplies bindUntilEvent. model is the only client this
     * presenter uses.
     */
    GoodsListView2 mView;
    ShopApiClient model;

    public ShopPresenter(GoodsListView2 view) {
        mView = view;
        model = new ShopApiClient();
    }

    /**
     * 获取订阅
     *
     * @param id
     */
    public void getSubscribe(String id) {
        // The response body is never read. Any success calls toggleSubscribeState and any failure calls
        // onSubscribeFailed.
        model.loadCateSubscribe(UserSession.getUser().openId, id)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        // Success is cast to okhttp's ResponseBody, not to ResponseBean as in the
                        // other handlers, so this client call must emit a raw body for the cast to
                        // hold.
                        onSubscribed((ResponseBody) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.onSubscribeFailed();
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void onSubscribed(ResponseBody data) {
                        // The view flips its own subscribed state, and the presenter keeps no
                        // record of whether the user is subscribed.
                        mView.toggleSubscribeState();
                    }
                });
    }

    /**
     * 获取商品列表
     * @param page
     * @param pagesize
     * @param cateid
     * @param searchkey
     * @param sort
     * @param isnew
     * @param showProgress
     */
    public void getGoodsList(int page, int pagesize, String cateid, String searchkey, String sort, int isnew, boolean showProgress) {
        // Loading is shown only with showProgress, but dismissProgressDialog runs on every outcome.
        if (showProgress) mView.showProgressDialog();
        model.loadGoodsList(UserSession.getUser().openId, page, pagesize, cateid, searchkey, sort, isnew)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showGoodsList((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // Failure passes null to showGoodsList, the same value used for an empty
                        // or unparseable page, so the view cannot tell the three cases apart.
                        mView.dismissProgressDialog();
                        mView.showGoodsList(null);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showGoodsList(ResponseBean data) {
                        // Dismissed before parsing, so the dialog closes even when conversion
                        // throws.
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            SortGoodsList entity = GsonUtils.getInstance().fromJson(json, SortGoodsList.class);
                            // A null entity throws on the total read and falls to the catch, which
                            // also passes null. Total 0 gives null without an exception.
                            if (entity.total == 0) {
                                mView.showGoodsList(null);
                            } else {
                                mView.showGoodsList(entity);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showGoodsList(null);
                        }
                    }
                });
    }

    public void getMerchDetail(String cateid, String shopid) {
        // cateid and shopid are both forwarded, and the data is read as ShopTypeEntity for
        // showShopType.
        model.loadMerchDetail(UserSession.getUser().openId, cateid, shopid)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showMerchDetail((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // The detail loads use no dialog, so failure only sets status 2.
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showMerchDetail(ResponseBean data) {
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            ShopTypeEntity entity = GsonUtils.getInstance().fromJson(json, ShopTypeEntity.class);
                            // The entity is shown before status 6, so a throw from showShopType
                            // ends in status 3 and status 6 is never set.
                            mView.showShopType(entity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }

    public void getGoodsMerchDetail(String cateid) {
        // Same state handling as getMerchDetail, but the data is parsed as ShopDetailEntity and
        // sent to showShopDetail.
        model.loadGoodsMerchDetail(UserSession.getUser().openId, cateid)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showGoodsMerchDetail((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showGoodsMerchDetail(ResponseBean data) {
                        try {
                            String json = GsonUtils.getInstance().toJson(data.data);
                            ShopDetailEntity entity = GsonUtils.getInstance().fromJson(json, ShopDetailEntity.class);
                            // As in showMerchDetail, a throw from showShopDetail skips status 6
                            // and sets 3.
                            mView.showShopDetail(entity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }


}
