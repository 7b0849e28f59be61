/*
 * Binds coupon cards from CouponsEntity and styles each by its check value: "0" is usable (red,
 * "立即使用"), "1" is used (grey, used stamp), and anything else is expired (grey, expired stamp). The
 * tips text collapses to one ellipsized line unless the entity's expand flag is set, and an arrow
 * shows the state. The arrow is visible only when the laid-out text needs more room. Taps on the
 * arrow and the action button go to the adapter's child-click listener; the expand flag is not
 * changed here.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.CouponsEntity;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.StringUtils;

import java.util.List;

/**
 * 优惠券Adapter
 */

public class CouponsAdapter extends BaseQuickAdapter {
    public CouponsAdapter(Context context, @Nullable List<CouponsEntity> data) {
        super(R.layout.item_coupons, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CouponsEntity) item);
    }

    protected void bindCoupon(@NonNull BaseViewHolder helper, CouponsEntity item) {
        ImageView statusImg = helper.getView(R.id.item_status_img);
        View topView = helper.getView(R.id.top_view);
        TextView statusTv = helper.getView(R.id.item_coupons_btn);
        TextView tipsTv = helper.getView(R.id.item_coupons_tips);
        ImageView expendImg = helper.getView(R.id.item_coupons_img);

        // check passes through FixValues.fixStr2 before the case-insensitive compare. Any value
        // other than "0" or "1", including empty, falls to the expired branch.
        if ("0".equalsIgnoreCase(FixValues.fixStr2(item.check))) {
            // Usable coupons hide the stamp instead of loading one; the other two states load
            // their stamp with Picasso on each bind.
            statusImg.setVisibility(View.GONE);
            topView.setBackgroundResource(R.mipmap.icon_coupons_top_red);
            tipsTv.setTextColor(mContext.getResources().getColor(R.color.common_color_light_red));
            statusTv.setTextColor(mContext.getResources().getColor(R.color.common_color_light_red));
            statusTv.setText("立即使用");
        } else if ("1".equalsIgnoreCase(FixValues.fixStr2(item.check))) {
            Picasso.with(mContext).load(R.mipmap.icon_coupon_used).into(statusImg);
            statusImg.setVisibility(View.VISIBLE);
            topView.setBackgroundResource(R.mipmap.icon_coupons_top_grey);
            tipsTv.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
            statusTv.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
            statusTv.setText("已使用");
        } else {
            Picasso.with(mContext).load(R.mipmap.icon_coupon_out).into(statusImg);
            statusImg.setVisibility(View.VISIBLE);
            topView.setBackgroundResource(R.mipmap.icon_coupons_top_grey);
            tipsTv.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
            statusTv.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
            statusTv.setText("已过期");
        }

        // Collapsed means a single line with an ellipsis and a down arrow; expanded means multiple
        // lines and an up arrow. The arrow colour follows whether the coupon is usable.
        if (!item.isExpand()) {
            tipsTv.setEllipsize(TextUtils.TruncateAt.END);
            tipsTv.setSingleLine(true);
            if ("0".equalsIgnoreCase(FixValues.fixStr2(item.check))) {
                Picasso.with(mContext).load(R.mipmap.icon_coupons_down_red).into(expendImg);
            } else {
                Picasso.with(mContext).load(R.mipmap.icon_coupons_down_grey).into(expendImg);
            }
        } else {
            tipsTv.setEllipsize(null);
            tipsTv.setSingleLine(false);
            if ("0".equalsIgnoreCase(FixValues.fixStr2(item.check))) {
                Picasso.with(mContext).load(R.mipmap.icon_coupons_up_red).into(expendImg);
            } else {
                Picasso.with(mContext).load(R.mipmap.icon_coupons_up_grey).into(expendImg);
            }
        }

        helper.addOnClickListener(R.id.item_coupons_img);
        helper.addOnClickListener(R.id.item_coupons_btn);

        // The time range is gettime, parsed as a long and formatted by StringUtils.longToDataStr3,
        // then "~", then timestr as given.
        helper.setText(R.id.item_coupons_money, FixValues.fixStr2(item.deduct))
                .setText(R.id.item_coupons_name, item.couponname)
                .setText(R.id.item_coupons_tips, item.desc)
                .setText(R.id.item_coupons_time, StringUtils.longToDataStr3(Long.parseLong(item.gettime)) + "~" + item.timestr);

        // The expand arrow is shown only when the laid-out tips text runs over one line or is
        // cut short on its single line.
        tipsTv.post(() -> {
            // The check runs after the view's next layout pass, when the line and ellipsis counts
            // reflect the text just set. A null layout hides the arrow.
            Layout layout = tipsTv.getLayout();
            expendImg.setVisibility(layout != null && (layout.getLineCount() > 1 || layout.getEllipsisCount(0) > 0) ? View.VISIBLE : View.GONE);
        });
    }
}
