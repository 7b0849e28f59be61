/*
 * Binds one coupon row in a claim-coupon list: amount, fixed unit, type title, name, a status icon
 * and an action button whose label depends on whether the user already has the coupon. convert
 * casts each item to CouponEntity.ListBean before bindCoupon fills the view.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.CouponEntity;

public class GetCouponAdapter extends BaseQuickAdapter {

    public GetCouponAdapter() {
        super(R.layout.item_get_coupons);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CouponEntity.ListBean) item);
    }

    protected void bindCoupon(@NonNull final BaseViewHolder helper, final CouponEntity.ListBean item) {
        // Texts are set only when non-empty. An empty value clears the recycled view's previous
        // text; the unit is always set.
        if (!TextUtils.isEmpty(item.getDeduct())) {
            helper.setText(R.id.item_coupons_money, item.getDeduct());
        } else {
            helper.setText(R.id.item_coupons_money, "");
        }
        helper.setText(R.id.item_coupons_unit, "元");

        if(!TextUtils.isEmpty(item.getTitle2())){
            helper.setText(R.id.tv_coupons_type, item.getTitle2());
        } else {
            helper.setText(R.id.tv_coupons_type, "");
        }

        if (!TextUtils.isEmpty(item.getCouponname())) {
            helper.setText(R.id.tv_coupons_marks, item.getCouponname());
        } else {
            helper.setText(R.id.tv_coupons_marks, "");
        }
        // An is_have of 1 shows the status icon with "去使用"; any other value hides it and shows
        // "立即领取".
        if (1 == item.getIs_have()) {
            helper.setGone(R.id.iv_coupons_status, true);
            helper.setText(R.id.item_credit_apply, "去使用");
        } else {
            helper.setGone(R.id.iv_coupons_status, false);
            helper.setText(R.id.item_credit_apply, "立即领取");
        }
        // Registers the button so its taps reach the adapter's item-child click listener with this
        // row's position.
        helper.addOnClickListener(R.id.item_credit_apply);
    }
}
