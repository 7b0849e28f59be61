/*
 * Binds points-mall goods into rows showing the thumbnail, title, a freight line, a struck-through
 * price, the points cost and a converted count, each formatted through a string resource.
 */
package com.fendaria.component.adapter;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.utils.DecimalFormatUtils;

public class ScoreAdapter extends BaseQuickAdapter<IntegralMallList.ListBean, BaseViewHolder> {

    protected ScoreAdapter() {
        super(0);
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, IntegralMallList.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, IntegralMallList.ListBean item) {
        ImageView ivIntegralImg = helper.getView(R.id.iv_integral_img);
        HImageLoader.displayImage(mContext, item.getThumb(), ivIntegralImg);
        helper.setText(R.id.tv_title, item.getTitle());
        // Free only when the dispatch price is exactly two characters starting with 0, such as 00;
        // a value like 0.00 has four characters and goes to the else branch, showing freight with
        // that value.
        if (item.getDispatchprice().startsWith("0") && item.getDispatchprice().length() == 2) {
            helper.setText(R.id.tv_free_freight, mContext.getResources().getString(R.string.free_freight));
        } else {
            helper.setText(R.id.tv_free_freight, mContext.getString(R.string.freight, item.getDispatchprice()));
        }
        TextView tv_price = helper.getView(R.id.tv_price);
        // ORs the strike flag into the existing paint flags so other flags survive; every row sets
        // it.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //加中划线
        // The price passes through DecimalFormatUtils.formatMoney before filling im_limited_price.
        tv_price.setText(mContext.getString(R.string.im_limited_price, DecimalFormatUtils.formatMoney(item.getPrice())));
        helper.setText(R.id.tv_credit, mContext.getString(R.string.integral, item.getCredit()));
        // joins is formatted by DecimalFormatUtils.formatNum before filling the converted string.
        helper.setText(R.id.tv_converted, mContext.getString(R.string.converted, DecimalFormatUtils.formatNum(item.getJoins())));

    }
}
