/*
 * Requests a page of goods for the session user, narrowed by a keyword, and passes the parsed
 * GoodsList to GoodsListView. The parameters go into a form map, which is run through
 * NetUtils.encrypt and posted with ShopRepository.getGoodsList. The call is dropped when the
 * activity is destroyed. No status codes or dialogs are used, and every failure path calls only
 * finishLoading.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.contract.GoodsListView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsPresenter implements BasePresenter {

    GoodsListView mView;

    ShopRepository model;

    public GoodsPresenter(GoodsListView mView) {
        this.mView = mView;
        model = new ShopRepository();
    }

    /****获取商品****/
    public void getGoods(int page, String keywords) {
        if (model == null) {
            model = new ShopRepository();
        }
        // The page size is fixed at 10. keywords is stored as given, and because HashMap accepts
        // null values, a null keyword goes into the map unchanged.
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(10));
        map.put("keywords", keywords);
        RequestBody requestBody = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        model.getGoodsList(requestBody)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleGoods((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleGoods(ResponseBean responseBean) {
                        // A parse failure and a request failure both end in finishLoading,
                        // and the list is left unchanged.
                        try {
                            // The data field is re-serialized to JSON and parsed as GoodsList; a
                            // null response also ends up in the catch.
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            GoodsList goodsList = GsonUtils.getInstance().fromJson(json, GoodsList.class);
                            // showGoodsList is the only call made on the view on the success path.
                            mView.showGoodsList(goodsList);
                        } catch (Exception e) {
                            mView.finishLoading();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.finishLoading();
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
