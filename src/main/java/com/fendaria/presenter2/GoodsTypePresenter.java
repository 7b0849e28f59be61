/*
 * Loads one page of goods for a category, ten at a time, inside a fragment. getGoodsTypeList
 * builds its own form map, passes it through NetUtils.encrypt, and posts it with loadGoodsListRaw;
 * the subscriber converts the data to SortGoodsList. An empty or missing result is sent to the
 * view as null but still counts as status 6. Status 2 marks a request failure and 3 a conversion
 * or view error.
 */
package com.fendaria.presenter2;

import com.fendaria.view.goods.GoodsTypeListView;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SortGoodsList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodsTypePresenter implements BasePresenter {

    GoodsTypeListView mView;
    ShopApiClient model;

    public GoodsTypePresenter(GoodsTypeListView v) {
        this.mView = v;
        model = new ShopApiClient();
    }

    public void getGoodsTypeList(int page, int id) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        map.put("cate", String.valueOf(id));
        map.put("page", String.valueOf(page));
        // Page size is fixed at 10. For page 2 and id 15, the map holds the session openid, cate
        // "15", page "2" and pagesize "10".
        map.put("pagesize", String.valueOf(10));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));

        model.loadGoodsListRaw(body)
                .compose(mView.bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showGoodsTypeList((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        e.printStackTrace();
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showGoodsTypeList(ResponseBean responseBean) {
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            SortGoodsList entity = GsonUtils.getInstance().fromJson(json, SortGoodsList.class);
                            // The null check runs first, so a null entity never reaches the total
                            // read, and both cases give the view null.
                            if (entity == null || entity.total == 0) {
                                mView.showGoodsTypeList(null);
                            } else {
                                mView.showGoodsTypeList(entity);
                            }
                            // Runs after both branches, so the status alone does not tell an empty
                            // page from a filled one.
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }
}
