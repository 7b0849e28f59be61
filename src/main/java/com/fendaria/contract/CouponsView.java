package com.fendaria.contract;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CouponsList;

/**
 * Takes CouponsList, a different type from the CouponEntity used by CouponView.
 */
public interface CouponsView extends IActivityView {

    /**
     * Ends the refresh and load-more.
     */
    void finishLoading();

    /**
     * 显示优惠券列表
     *
     * @param result 优惠券列表实体
     */
    void showCouponsList(CouponsList result);

}
