/*
 * Loads the session user's coupons of a given type and status into CouponsView. A parsed list is
 * shown with status 6, and other failures give status 3 and finishLoading. A server failure whose
 * message is "暂无优惠券" (no coupons yet) counts as an empty result, not an error.
 */
package com.fendaria.presenter4;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.common.error.ApiException;
import com.fendaria.common.rx.AbSubscriber;
import com.fendaria.model.ShopRepository;
import com.fendaria.model.bean.ResponseBean;
import com.fendaria.model.entity.CouponsList;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.GsonUtils;
import com.fendaria.contract.CouponsView;
import com.trello.rxlifecycle2.android.ActivityEvent;

public class CouponPresenter implements BasePresenter {

    CouponsView mView;

    ShopRepository model;

    public CouponPresenter(CouponsView mView) {
        this.mView = mView;
        this.model = new ShopRepository();
    }


    /**
     * isReload only decides whether a progress dialog is shown; dismissProgressDialog is called on
     * every outcome either way.
     */
    public void getCoupons(String type, boolean isReload, int mStatus) {
        if (model == null) {
            model = new ShopRepository();
        }
        if (isReload) {
            mView.showProgressDialog();
        }
        model.getMyCoupons(UserSession.getUser().openId, type, mStatus)
                .compose(mView.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new AbSubscriber() {
                    @Override
                    public void OnSuccess(Object o) {
                        handleCoupons((ResponseBean) o);
                    }

                    /***处理数据***/
                    public void handleCoupons(ResponseBean responseBean) {
                        // The dialog is dismissed before parsing, so it closes whether or not
                        // parsing succeeds.
                        mView.dismissProgressDialog();
                        try {
                            String json = GsonUtils.getInstance().toJson(responseBean.data);
                            CouponsList couponsList = GsonUtils.getInstance().fromJson(json, CouponsList.class);
                            mView.showCouponsList(couponsList);
                            mView.showStatus(6);
                        } catch (Exception e) {
                            mView.showStatus(3);
                            mView.finishLoading();
                        }
                    }

                    @Override
                    public void OnFail(ApiException e) {
                        mView.dismissProgressDialog();
                        // For example, a failure with msg "暂无优惠券" leads to showCouponsList(null)
                        // and status 6; any other message, including a null one, gives status 3
                        // and finishLoading.
                        if ("暂无优惠券".equalsIgnoreCase(e.getMsg())) {
                            mView.showCouponsList(null);
                            mView.showStatus(6);
                        } else {
                            mView.showStatus(3);
                            mView.finishLoading();
                        }
                    }

                    @Override
                    public void OnCompleted() {

                    }
                });
    }

}
