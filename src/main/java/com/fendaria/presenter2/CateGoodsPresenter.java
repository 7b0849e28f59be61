/*
 * Loads the goods of one category for an activity screen. getCateGoods builds a form map from the
 * session openId and the category id, passes it through NetUtils.encrypt, and sends the result
 * with loadCateGoods. The anonymous subscriber turns the response into a CateGoodsEntity for the
 * view, or sets status 3. The subscription is bound to the view's DESTROY event, so no callback
 * runs once the activity is destroyed.
 */
package com.fendaria.presenter2;

import com.fendaria.view.goods.CateGoodsView;
import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CateGoodsEntity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CateGoodsPresenter implements BasePresenter {
    /**
     * Both fields are public and set once in the constructor. The view also supplies
     * bindUntilEvent for each request.
     */
    public CateGoodsView mView;
    public ShopApiClient mainModel;

    public CateGoodsPresenter(CateGoodsView view) {
        mView = view;
        mainModel = new ShopApiClient();
    }

    public void getCateGoods(String merchid) {
        Map<String, String> map = new HashMap<>();
        map.put("openid", UserSession.getUser().openId);
        // merchid is already a String, and String.valueOf sends a null id as the text "null"
        // instead of failing.
        map.put("cateid", String.valueOf(merchid));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(map));
        mainModel.loadCateGoods(body)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        showCateGoods((ResponseBean) o);
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        mView.showStatus(3);
                    }

                    @Override
                    public void OnCompleted() {

                    }


                    public void showCateGoods(ResponseBean responseBean) {
                        try {
                            // The untyped data field is written back to JSON and read as
                            // CateGoodsEntity. Any exception here, whether from parsing or from
                            // the view, sets status 3 instead.
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            CateGoodsEntity entity = GsonUtils.getInstance().fromJson(json, CateGoodsEntity.class);
                            mView.showCateGoods(entity);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }
                });
    }


}
