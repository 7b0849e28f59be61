/*
 * Serves an activity-hosted sales list: it loads a page of new-sales items and adds a single goods
 * item to the cart, reporting through SaleNewSalesView. It also holds a list of seckill banner
 * beans that callers store and read through its accessors; neither request touches it. Both
 * streams are bound to the activity's DESTROY event.
 */
package com.fendaria.presenter2;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.net.NetUtils;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopApiClient;
import com.fendaria.model.user.UserSession;
import com.fendaria.view.goods.SaleNewSalesView;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.SaleNewSalesEntity;
import com.fendaria.model.entity.SeckillTimeListEntity;
import com.fendaria.utils.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SaleNewSalesPresenter implements BasePresenter {
    public ShopApiClient mainModel;
    SaleNewSalesView mView;
    /**
     * Starts as an empty list, so getBanners returns a non-null list until setBanners is called.
     * setBanners stores the reference it is given, including null.
     */
    List<SeckillTimeListEntity.BannerBean> banners = new ArrayList<>();

    public SaleNewSalesPresenter(SaleNewSalesView mView) {
        this.mainModel = new ShopApiClient();
        this.mView = mView;
    }

    public List<SeckillTimeListEntity.BannerBean> getBanners() {
        return banners;
    }

    public void setBanners(List<SeckillTimeListEntity.BannerBean> banners) {
        this.banners = banners;
    }

    /**
     * Example: page 2 sends openid, page "2" and pagesize "10" through NetUtils.encrypt. A null
     * entity sets status 4, and an entity is shown and then status 6 is set. A conversion or view
     * exception sets status 3, and OnFail sets status 2. No status is set before the request,
     * whatever the page number.
     */
    public void saleNewSales(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("openid", UserSession.getUser().openId);
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(10));
        RequestBody body = FormBody.create(MediaType.parse("application/x-www-form-urlencoded; charset=utf-8"), NetUtils.encrypt(params));
        mainModel.loadNewSales(body)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        try {
                            String result = GsonUtils.getInstance().toJson(bean.data);
                            SaleNewSalesEntity response = GsonUtils.getInstance().fromJson(result, SaleNewSalesEntity.class);
                            if (response == null) {
                                mView.showStatus(4);
                            } else {
                                mView.showSales(response);
                                mView.showStatus(6);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mView.showStatus(3);
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.showStatus(2);
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }

    public void addShoppingCart(String goodsid, String optionId, String total, String isBuy) {
        // All four values go straight to addToCart without checks, and no progress dialog is
        // shown; the result is reported only by toast.
        mainModel.addToCart(UserSession.getUser().openId, goodsid, optionId, total, isBuy)
                .compose(mView.bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleResponse((ResponseBean) o);
                    }

                    public void handleResponse(ResponseBean bean) {
                        try {
                            // Only a null bean counts as failure here. Its code is not inspected,
                            // so any non-null response shows the success toast.
                            if (bean == null) {
                                mView.showToast("添加购物车失败");
                            } else {
                                mView.showToast("添加购物车成功");
                            }
                        } catch (Exception e) {
                            mView.showToast("添加购物车失败");
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        // OnFail shows the same failure toast as a null bean.
                        mView.showToast("添加购物车失败");
                    }

                    @Override
                    public void OnCompleted() {
                    }
                });
    }
}
