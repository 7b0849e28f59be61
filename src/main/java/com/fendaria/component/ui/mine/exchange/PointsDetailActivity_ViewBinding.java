/*
 * Binds the views of a points order detail screen to fields of PointsDetailActivity and connects
 * two clickable views to its copy method. The constructor looks up each view by resource id under
 * the given source view, casts it where a type is given, and stores it on the target. The two
 * clickable views are also kept here so their listeners can be removed later. unbind reverses all
 * of this: it clears the stored target first, nulls every field it set and detaches both
 * listeners, so it can succeed only once per binding.
 */
package com.fendaria.component.ui.mine.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity until unbind, which treats a null target as proof that unbinding already
 * happened.
 */
public class PointsDetailActivity_ViewBinding implements Unbinder {
    private PointsDetailActivity target;

    /**
     * Kept only so unbind can remove the listeners set in the constructor, because the target has
     * no field for these two views.
     */
    private View copyView;
    private View backView;

    /**
     * Touches views, so it must run on the UI thread as the annotation marks. Each required lookup
     * fails with an exception whose message includes the description string, such as field
     * 'mIvStatus', when the id is absent under source or the view is not of the requested class.
     */
    @UiThread
    public PointsDetailActivity_ViewBinding(final PointsDetailActivity target, View source) {
        this.target = target;

        // Reused for both click targets: it is assigned and wired once for copy, then again for
        // back.
        View view;
        target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_iv, "field 'mIvStatus'", ImageView.class);
        // mMainContentView, mBottomView and mTopTips are bound as plain View with no cast, so any
        // view type under those ids is accepted.
        target.mMainContentView = Utils.findRequiredView(source, R.id.order_detail_content, "field 'mMainContentView'");
        target.mBottomView = Utils.findRequiredView(source, R.id.order_detail_bottom, "field 'mBottomView'");
        target.mTxtOrderTitle = Utils.findRequiredViewAsType(source, R.id.order_detail_title, "field 'mTxtOrderTitle'", TextView.class);
        target.mTopLog = Utils.findRequiredViewAsType(source, R.id.order_detail_logistics, "field 'mTopLog'", TextView.class);
        target.mTopStatus = Utils.findRequiredViewAsType(source, R.id.order_detail_status_btn, "field 'mTopStatus'", TextView.class);
        target.mTopTips = Utils.findRequiredView(source, R.id.order_detail_tips, "field 'mTopTips'");
        target.mTopTxtTips = Utils.findRequiredViewAsType(source, R.id.order_detail_tips_txt, "field 'mTopTxtTips'", TextView.class);
        target.mTipsIv = Utils.findRequiredViewAsType(source, R.id.order_detail_tips_iv, "field 'mTipsIv'", ImageView.class);
        target.mBottom1 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom1, "field 'mBottom1'", TextView.class);
        target.mBottom2 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom2, "field 'mBottom2'", TextView.class);
        target.mBottom3 = Utils.findRequiredViewAsType(source, R.id.order_detail_bottom3, "field 'mBottom3'", TextView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.order_detail_name, "field 'mTxtName'", TextView.class);
        target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.order_detail_address, "field 'mTxtAddress'", TextView.class);
        // The view under order_merchant_logo must be a CircleImageView, or the typed lookup fails.
        target.mLogo = Utils.findRequiredViewAsType(source, R.id.order_merchant_logo, "field 'mLogo'", CircleImageView.class);
        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.order_merchant_title, "field 'mTxtTitle'", TextView.class);
        target.mGoodLogo = Utils.findRequiredViewAsType(source, R.id.order_goods_logo, "field 'mGoodLogo'", ImageView.class);
        target.mTxtGoodTitle = Utils.findRequiredViewAsType(source, R.id.order_goods_title, "field 'mTxtGoodTitle'", TextView.class);
        target.mTxtGoodSpec = Utils.findRequiredViewAsType(source, R.id.order_goods_spec, "field 'mTxtGoodSpec'", TextView.class);
        target.mTxtGoodMoney = Utils.findRequiredViewAsType(source, R.id.order_goods_money, "field 'mTxtGoodMoney'", TextView.class);
        target.mTxtGoodCount = Utils.findRequiredViewAsType(source, R.id.order_goods_count, "field 'mTxtGoodCount'", TextView.class);
        target.mTxtNo = Utils.findRequiredViewAsType(source, R.id.order_detail_no, "field 'mTxtNo'", TextView.class);
        target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.order_detail_time, "field 'mTxtTime'", TextView.class);
        target.mTxtPayType = Utils.findRequiredViewAsType(source, R.id.order_detail_pay_type, "field 'mTxtPayType'", TextView.class);
        // The row container and the text view inside it are bound separately, one as a
        // LinearLayout and one as a TextView.
        target.ll_order_detail_all_money = Utils.findRequiredViewAsType(source, R.id.ll_order_detail_all_money, "field 'll_order_detail_all_money'", LinearLayout.class);
        target.mTxtPayScore = Utils.findRequiredViewAsType(source, R.id.order_detail_all_money, "field 'mTxtPayScore'", TextView.class);
        target.mTxtServiceMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_activity_money, "field 'mTxtServiceMoney'", TextView.class);
        target.mTxtRealMoney = Utils.findRequiredViewAsType(source, R.id.order_detail_real_money, "field 'mTxtRealMoney'", TextView.class);
        target.tv_credit = Utils.findRequiredViewAsType(source, R.id.tv_credit, "field 'tv_credit'", TextView.class);
        target.ll_credit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'll_credit'", LinearLayout.class);
        target.ll_xfjf = Utils.findRequiredViewAsType(source, R.id.ll_xfjf, "field 'll_xfjf'", LinearLayout.class);
        target.tv_xfjf = Utils.findRequiredViewAsType(source, R.id.tv_xfjf, "field 'tv_xfjf'", TextView.class);
        target.mCountDownView = Utils.findRequiredViewAsType(source, R.id.order_detail_time_down, "field 'mCountDownView'", TextView.class);
        // The string "method 'copy'" is what a failed lookup reports, since this view feeds a
        // method rather than a field.
        view = Utils.findRequiredView(source, R.id.order_detail_copy, "method 'copy'");
        copyView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a quick double tap reaches copy once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Uses the final constructor parameter, not the field, so this call does not
                // depend on this.target, which unbind sets to null.
                target.copy(v);
            }
        });
        // The back view is wired the same way and also calls target.copy, passing itself as v.
        view = Utils.findRequiredView(source, R.id.order_detail_base_back, "method 'copy'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.copy(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PointsDetailActivity target = this.target;
        // A second unbind finds the target already null and throws instead of touching views
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before the views are released, so even if a later step throws, a
        // repeated call is still rejected.
        this.target = null;

        target.mIvStatus = null;
        target.mMainContentView = null;
        target.mBottomView = null;
        target.mTxtOrderTitle = null;
        target.mTopLog = null;
        target.mTopStatus = null;
        target.mTopTips = null;
        target.mTopTxtTips = null;
        target.mTipsIv = null;
        target.mBottom1 = null;
        target.mBottom2 = null;
        target.mBottom3 = null;
        target.mTxtName = null;
        target.mTxtAddress = null;
        target.mLogo = null;
        target.mTxtTitle = null;
        target.mGoodLogo = null;
        target.mTxtGoodTitle = null;
        target.mTxtGoodSpec = null;
        target.mTxtGoodMoney = null;
        target.mTxtGoodCount = null;
        target.mTxtNo = null;
        target.mTxtTime = null;
        target.mTxtPayType = null;
        target.ll_order_detail_all_money = null;
        target.mTxtPayScore = null;
        target.mTxtServiceMoney = null;
        target.mTxtRealMoney = null;
        target.tv_credit = null;
        target.ll_credit = null;
        target.ll_xfjf = null;
        target.tv_xfjf = null;
        target.mCountDownView = null;

        // copyView and backView are non-null here because the constructor either set both or threw
        // before finishing.
        copyView.setOnClickListener(null);
        copyView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
