/*
 * Loads goods lists for a points-mall fragment. getHome pages goods by category and
 * getIntegralMallList pages the mall list, each at 10 items per page. Both parse the response data
 * with Gson into a list entity and report to MallHomeView through showStatus. Each uses status 4
 * for a zero total, 6 when data is shown, 3 for a parse error and 2 for a request failure.
 * Requests are bound to the fragment DESTROY event, so late results never reach the view.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.MallHomeView;
import com.fendaria.model.GoodsListModel;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

public class IntegralMallPresenter2 implements BasePresenter {

    MallHomeView mView;

    ShopApiClient mainModel;
    GoodsListModel model;

    /**
     * Both models are created once here; getHome uses model and getIntegralMallList uses
     * mainModel.
     */
    public IntegralMallPresenter2(MallHomeView view) {
        mView = view;
        model = new GoodsListModel();
        mainModel = new ShopApiClient();
    }

    // 按分类分页请求商品列表
    public void getHome(int page, String classId) {
        // With a zero total the list is never passed to the view and only status 4 is set;
        // otherwise showHomeList runs first and then status 6.
        model.getGoodsByClass(UserSession.getUser().openId, classId, page, 10)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object result) {
                        ResponseBean responseBean = (ResponseBean) result;
                        handleResponse(responseBean);
                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            String json = GsonUtils.getInstance().toJson(params.data);
                            HomeList goodsEntity = GsonUtils.getInstance().fromJson(json, HomeList.class);
                            if (goodsEntity.getTotal() == 0) {
                                mView.showStatus(4);
                            } else {
                                mView.showHomeList(goodsEntity);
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
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                });
    }

    // 请求积分商城商品列表
    public void getIntegralMallList(int pageNum) {
        // The page size is fixed at 10, and the three trailing arguments are always sent as empty
        // strings.
        mainModel.loadIntegralMall(UserSession.getUser().openId, pageNum, 10, "", "", "")
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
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
                        // A failure shows the error message as a toast and then sets status 2.
                        mView.showToast(String.valueOf(e.getMsg()));
                        mView.showStatus(2);
                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            String iv = GsonUtils.getInstance().toJson(params.data);
                            IntegralMallList list = GsonUtils.getInstance().fromJson(iv, IntegralMallList.class);
                            // A total of 0 takes the else branch and sets status 4; other totals
                            // set status 6 before showMallList, the reverse of the order in
                            // getHome.
                            if (list == null || list.getTotal() != 0) {
                                mView.showStatus(6);
                                mView.showMallList(list);
                            } else {
                                mView.showStatus(4);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure shows a fixed toast in addition to setting status 3.
                            mView.showToast("请求异常");
                            mView.showStatus(3);
                        }
                    }
                });
    }
}
