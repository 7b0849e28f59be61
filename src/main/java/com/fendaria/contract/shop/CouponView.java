package com.fendaria.contract.shop;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.CouponEntity;

/**
 * showCouponCounts takes two ints, the unused count and then the balance. Swapping them still
 * compiles, and the balance has no fractional part.
 */
public interface CouponView extends IActivityView {

    /**
     * 显示优惠券列表
     *
     * @param result 优惠券列表实体
     */
    void showCoupon(CouponEntity result);

    /**
     * 显示优惠券数量，未使用（已领取）数量、个人余额
     *
     * @param unUsedCount 未使用（已领取）数量
     * @param balance     个人余额
     */
    void showCouponCounts(int unUsedCount, int balance);

}
