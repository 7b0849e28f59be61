/*
 * Drives a shop home screen. Each public method starts one network request through one of three
 * models and converts the response data into an entity with Gson. It then hands that entity to the
 * HomeBannerView together with an integer status code. Every request is bound to the fragment
 * DESTROY event, so results that arrive after the fragment is destroyed are dropped instead of
 * reaching the view. The methods are independent and may be called in any order; they share only
 * the view and the model instances made in the constructor.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.HomeBannerView;
import com.fendaria.model.GoodsListModel;
import com.fendaria.model.SearchModel;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CategoryDataNewEntity;
import com.fendaria.model.entity.HomeBannerEntity;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.SearchHistoricalEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter3 implements BasePresenter {

    HomeBannerView mView;

    ShopApiClient mainModel;
    GoodsListModel model;
    // 搜索推荐词
    SearchModel goodsSearchModel;

    /**
     * All three models are created once here and reused by every later request from this
     * presenter.
     */
    public HomePresenter3(HomeBannerView view) {
        mView = view;
        mainModel = new ShopApiClient();
        model = new GoodsListModel();
        goodsSearchModel = new SearchModel();
    }

    // 首页轮播图
    public void getBanner() {

        Map<String, String> params = new HashMap<>();
        // Only this request checks isLoggedIn, sending an empty openid when no user is logged in;
        // getSearchHistorical and getHome read getUser().openId directly.
        params.put("openid", UserSession.isLoggedIn() ? UserSession.getUser().openId : "");
        params.put("device_type", "android");
        // The encrypted string becomes the entire form-urlencoded body, so openid and device_type
        // are not sent as separate form fields.
        String map = NetUtils.encrypt(params);
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), map);

        // loadBanner delivers a ResponseBean to OnSuccess; errors arrive as ApiException in
        // OnFail, which sets status 3, the same as the parse-failure path.
        mainModel.loadBanner(body)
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
                        mView.showStatus(3);
                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            // Serializing data back to JSON and parsing it as HomeBannerEntity
                            // maps whatever structure data holds onto the entity's fields; a parse
                            // error lands in the catch.
                            String json = GsonUtils.getInstance().toJson(params.data);
                            HomeBannerEntity goodsEntity = GsonUtils.getInstance().fromJson(json, HomeBannerEntity.class);
                            mView.showBanners(goodsEntity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }

                    }

                });
    }

    // 搜索推荐词
    public void getSearchHistorical() {
        // Requires a logged-in user, since openId is read without a check; only the hot list of
        // the parsed entity reaches the view.
        goodsSearchModel.getSearchHistory(UserSession.getUser().openId)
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

                    }

                    public void handleResponse(ResponseBean params) {
                        try {
                            String json = GsonUtils.getInstance().toJson(params.data);
                            SearchHistoricalEntity goodsEntity = GsonUtils.getInstance().fromJson(json, SearchHistoricalEntity.class);
                            mView.showStringList(goodsEntity.getHot());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                });
    }

    // 请求商品分类数据
    public void getCategoryData() {
        // A failure here shows the error message as a toast but sets no status, unlike the banner
        // and list requests.
        mainModel.loadCategoryDataB()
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

                    public void handleResponse(ResponseBean params) {
                        try {
                            String json = GsonUtils.getInstance().toJson(params.data);
                            CategoryDataNewEntity entity = GsonUtils.getInstance().fromJson(json, CategoryDataNewEntity.class);
                            mView.showCategoriesNew(entity);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {

                        mView.showToast(String.valueOf(e.getMsg()));
                    }

                });

    }

    // 按分类分页请求商品列表
    public void getHome(int page, String classId) {
        // Requests one page of 10 goods for classId; page is passed to GoodsListModel unchanged.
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
                            // A total of 0 sets status 4 without calling showHomeList, while a
                            // total of 25 shows the list and then sets status 6. If data is null,
                            // Gson yields a null HomeList, getTotal throws, and the catch sets
                            // status 3.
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
                        // A request failure uses status 2, distinct from the status 3 set when
                        // parsing fails.
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }

                });
    }
}
