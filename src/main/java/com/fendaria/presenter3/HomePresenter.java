/*
 * Each method sends one request through ShopApiClient, GoodsListModel or SearchModel, converts the
 * response data with Gson into an entity, and passes it to a HomeView show method. The banner and
 * goods-list calls also report a status code. The notices and category calls toast the server
 * message when the request fails. The search-history and new-member calls ignore failures.
 * getBanner is the only method that checks UserSession.isLoggedIn. getCategoryData sends no user
 * at all, and the rest read UserSession.getUser().openId directly.
 */
package com.fendaria.presenter3;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.contract.shop.HomeView;
import com.fendaria.model.GoodsListModel;
import com.fendaria.model.SearchModel;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CategoryDataEntity;
import com.fendaria.model.entity.HomeBannerEntity;
import com.fendaria.model.entity.HomeList;
import com.fendaria.model.entity.IsNewMemberEntity;
import com.fendaria.model.entity.NoticesEntity;
import com.fendaria.model.entity.SearchHistoricalEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Home screen presenter: banners, search history, new-member state, the paged goods list, notices
 * and categories. Each is an independent request composed with bindUntilEvent.
 */
public class HomePresenter implements BasePresenter {
    HomeView mView;
    ShopApiClient model;
    /**
     * Source of the paged goods list used by getHome.
     */
    GoodsListModel mainListModel;
    /**
     * Source of the search history used by getSearchHistorical.
     */
    SearchModel goodsSearchModel;

    public HomePresenter(HomeView shopMainView) {
        this.mView = shopMainView;
        model = new ShopApiClient();
        mainListModel = new GoodsListModel();
        goodsSearchModel = new SearchModel();
    }

    //获取轮播图数据
    public void getBanner() {
        Map<String, String> param = new HashMap<>();
        // A logged-out user gets an empty openid instead of a session lookup. device_type is
        // always "android".
        param.put("openid", UserSession.isLoggedIn() ? UserSession.getUser().openId : "");
        param.put("device_type", "android");
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody mBodyString = FormBody.create(mediaType, NetUtils.encrypt(param));
        model.loadBanner(mBodyString)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean response) {
                        try {
                            String toJson = GsonUtils.getInstance().toJson(response.data);
                            HomeBannerEntity homeBannerEntity = GsonUtils.getInstance().fromJson(toJson, HomeBannerEntity.class);
                            // Banners are shown first, then status 6. If showBanners throws, the
                            // catch sets status 3 instead.
                            mView.showBanners(homeBannerEntity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure and a parse failure both give status 3.
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    //搜索历史关键字
    public void getSearchHistorical() {
        // Only the hot list from the history entity reaches the view. Failures of either kind are
        // silent.
        goodsSearchModel.getSearchHistory(UserSession.getUser().openId)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean responseBean) {
                        try {
                            String toJson = GsonUtils.getInstance().toJson(responseBean.data);
                            SearchHistoricalEntity searchHistoricalEntity = GsonUtils.getInstance().fromJson(toJson, SearchHistoricalEntity.class);
                            // A null entity makes getHot throw, and the catch below swallows it.
                            mView.showStringList(searchHistoricalEntity.getHot());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }

                    // Nothing is sent to the view when the request fails.
                    @Override
                    public void OnFail(ApiException e) {

                    }
                });
    }

    //用户是否是新人
    public void appsIsNewMember() {
        // Asks whether the session user is a new member. The parsed entity goes to
        // showNewMemberState as it is, and errors of either kind are only printed or ignored.
        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody mBodyString = FormBody.create(mediaType, NetUtils.encrypt(param));
        model.checkNewMember(mBodyString)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean response) {
                        try {
                            String toJson = GsonUtils.getInstance().toJson(response.data);
                            IsNewMemberEntity isNewMemberEntity = GsonUtils.getInstance().fromJson(toJson, IsNewMemberEntity.class);
                            mView.showNewMemberState(isNewMemberEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnCompleted() {

                    }

                    @Override
                    public void OnFail(ApiException e) {
                    }
                });
    }

    //分页加载请求 清单列表数据
    public void getHome(final int page,String id){
        // Loads one page of goods for category id with a fixed page size of 10.
        mainListModel.getGoodsByClass(UserSession.getUser().openId, id, page, 10)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean response) {
                        try {
                            String json = GsonUtils.getInstance().toJson(response.data);
                            HomeList homeList = GsonUtils.getInstance().fromJson(json, HomeList.class);
                            // The status comes from the response's total: a total of 0 on any page
                            // gives status 4, and any other total gives 6. The list is shown in
                            // both cases. A null HomeList throws here and gives status 3.
                            if (homeList.getTotal() == 0) mView.showStatus(4);
                            else mView.showStatus(6);
                            mView.showHomeList(homeList);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        e.printStackTrace();
                        // A request failure uses status 2, not the status 3 used for a parse
                        // failure.
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    //首页公告数据请求接口
    public void getIndexnotices(){
        // Notices always come from page 1, with at most 4 items per request.
        Map<String, String> param = new HashMap<>();
        param.put("openid", UserSession.getUser().openId);
        param.put("page", "1");
        param.put("pagesize", "4");
        MediaType mediaType = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
        RequestBody mBodyString = FormBody.create(mediaType, NetUtils.encrypt(param));
        model.loadIndexNotices(mBodyString).compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean response) {
                        try {
                            String toJson = GsonUtils.getInstance().toJson(response.data);
                            NoticesEntity bean = GsonUtils.getInstance().fromJson(toJson, NoticesEntity.class);
                            mView.showNotices(bean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // A request failure shows the server's message, while a parse failure is
                        // only printed.
                        mView.showToast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

    /**
     * 加载分类数据
     */
    public void getCategoryData() {
        // Takes no parameters and sends no openid. A request failure toasts the server message,
        // and a parse error is only printed.
        model.loadCategoryData().compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean response) {
                        try {
                            String toJson = GsonUtils.getInstance().toJson(response.data);
                            CategoryDataEntity categoryDataEntity = GsonUtils.getInstance().fromJson(toJson, CategoryDataEntity.class);
                            mView.showCategories(categoryDataEntity);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showToast(String.valueOf(e.getMsg()));
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }
}
