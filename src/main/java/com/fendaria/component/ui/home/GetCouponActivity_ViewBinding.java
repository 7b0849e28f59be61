/*
 * Binds GetCouponActivity's six annotated view fields by looking each id up in the given root
 * view. unbind nulls the same fields and may run only once.
 */
package com.fendaria.component.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.fendaria.component.widget.banner.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GetCouponActivity_ViewBinding implements Unbinder {
    private GetCouponActivity target;

    @UiThread
    public GetCouponActivity_ViewBinding(GetCouponActivity target, View source) {
        this.target = target;

        // Each lookup is required: a missing view or a view of another type fails, and the quoted
        // text names the field in the error.
        target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.get_coupon_banner, "field 'mMZBanner'", MZBannerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.get_coupon_smart, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.get_coupon_scroll, "field 'mScrollView'", NestedScrollView.class);
        target.mTodayRecyclerView = Utils.findRequiredViewAsType(source, R.id.get_coupons_today_rv, "field 'mTodayRecyclerView'", RecyclerView.class);
        target.mIntroRecyclerView = Utils.findRequiredViewAsType(source, R.id.get_coupons_introduce_rv, "field 'mIntroRecyclerView'", RecyclerView.class);
        target.getCouponsTop = Utils.findRequiredViewAsType(source, R.id.get_coupons_top, "field 'getCouponsTop'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetCouponActivity target = this.target;
        // A second unbind throws; the target reference is cleared before the fields, so the
        // binding no longer holds the activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMZBanner = null;
        target.refreshLayout = null;
        target.mScrollView = null;
        target.mTodayRecyclerView = null;
        target.mIntroRecyclerView = null;
        target.getCouponsTop = null;
    }
}
