package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CouponEntity;

/**
 * onClaimSuccess takes two ints, the list type and then the row position. Swapping them still
 * compiles.
 */
public interface CouponView extends IActivityView {

    /**
     * 显示优惠券列表
     *
     * @param result 优惠券列表实体
     */
    void showCoupon(CouponEntity result);

    /**
     * Shows the claim succeeded and marks the coupon row as claimed.
     *
     * @param unUsedCount the list type (0 is today's list)
     * @param balance     the row position
     */
    void onClaimSuccess(int unUsedCount, int balance);

}
