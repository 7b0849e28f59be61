/*
 * Connects a DoctorActivity to its layout. The constructor finds each required view by id, checks
 * or casts it to the field's type and stores it on the activity. It also gives the three tab
 * labels debounced click listeners that forward to click. unbind reverses this, clearing every
 * field and listener so the views no longer reach the activity, and a second call throws.
 */
package com.fendaria.component.ui.mine.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DoctorActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards marks the binding as cleared.
     */
    private DoctorActivity target;

    /**
     * Kept only so unbind can remove the listeners set on the three tab labels.
     */
    private View introduceView;
    private View parameterView;
    private View problemView;

    @UiThread
    public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
        this.target = target;

        View view;
        // A missing id throws an exception whose message names the field, and the AsType variant
        // also fails if the view has the wrong class.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.ll_shop_banner, "field 'mBanner'", LinearLayout.class);
        // Each tab label is looked up once and serves both the field and the click handler, which
        // is why the description names both.
        view = Utils.findRequiredView(source, R.id.tv_introduce, "field 'tvTitleIntroduce' and method 'click'");
        target.tvTitleIntroduce = Utils.castView(view, R.id.tv_introduce, "field 'tvTitleIntroduce'", TextView.class);
        introduceView = view;
        // DebouncingOnClickListener ignores clicks that arrive again before it re-enables itself
        // on the next main-thread pass, so a fast double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_parameter, "field 'tvTitleParameter' and method 'click'");
        target.tvTitleParameter = Utils.castView(view, R.id.tv_parameter, "field 'tvTitleParameter'", TextView.class);
        parameterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_problem, "field 'tvTitleProblem' and method 'click'");
        target.tvTitleProblem = Utils.castView(view, R.id.tv_problem, "field 'tvTitleProblem'", TextView.class);
        problemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
        // The markers are plain View fields, so no cast is needed.
        target.ivTitleIntroduce = Utils.findRequiredView(source, R.id.iv_introduce, "field 'ivTitleIntroduce'");
        target.ivTitleParameter = Utils.findRequiredView(source, R.id.iv_parameter, "field 'ivTitleParameter'");
        target.ivTitleProblem = Utils.findRequiredView(source, R.id.iv_problem, "field 'ivTitleProblem'");
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.data_view_pager, "field 'mViewPager'", ViewPager.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.doctor_title, "field 'mTvName'", TextView.class);
        target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.doctor_limit, "field 'mTvLimit'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.doctor_price, "field 'mTvPrice'", TextView.class);
        target.mTvMarketPrice = Utils.findRequiredViewAsType(source, R.id.doctor_market_price, "field 'mTvMarketPrice'", TextView.class);
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.doctor_tips, "field 'mTvTips'", TextView.class);
        target.mTvToBuy = Utils.findRequiredViewAsType(source, R.id.btn_now_buy, "field 'mTvToBuy'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorActivity target = this.target;
        // Callers must unbind exactly once, because the second call finds target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mBanner = null;
        target.tvTitleIntroduce = null;
        target.tvTitleParameter = null;
        target.tvTitleProblem = null;
        target.ivTitleIntroduce = null;
        target.ivTitleParameter = null;
        target.ivTitleProblem = null;
        target.mViewPager = null;
        target.mTvName = null;
        target.mTvLimit = null;
        target.mTvPrice = null;
        target.mTvMarketPrice = null;
        target.mTvTips = null;
        target.mTvToBuy = null;

        // Removing the listeners drops the anonymous classes that capture target.
        introduceView.setOnClickListener(null);
        introduceView = null;
        parameterView.setOnClickListener(null);
        parameterView = null;
        problemView.setOnClickListener(null);
        problemView = null;
    }
}
