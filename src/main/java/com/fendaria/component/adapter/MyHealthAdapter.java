/*
 * Binds each HealthEntity to an item_my_healthy row: convert passes the holder and entity to
 * bindHealthItem, which loads the thumbnail, fills the text fields and sets up the gift button.
 * The button's label, text color and enabled state all come from one check on can_send. The button
 * is registered for child clicks, so taps on it go to the base adapter's item-child click listener
 * rather than the row click.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.HealthEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class MyHealthAdapter extends BaseQuickAdapter<HealthEntity, BaseViewHolder> {


    /**
     * Stores the caller's context in the base adapter's mContext, which bindHealthItem needs for
     * image loading and color lookups. The data list may be null.
     */
    public MyHealthAdapter(Context context, @Nullable List<HealthEntity> data) {
        super(R.layout.item_my_healthy, data);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HealthEntity item) {
        bindHealthItem(helper, item);
    }

    protected void bindHealthItem(@NonNull BaseViewHolder helper, HealthEntity item) {
        HImageLoader.displayImage(mContext, item.getThumb(), (ImageView) helper.getView(R.id.item_health_logo));
        helper.setText(R.id.item_healthy_time, item.times)
                .setText(R.id.item_healthy_name, item.title)
                .setText(R.id.item_healthy_money, "￥" + FixValues.fixStr2(item.getPrice()))
                .setText(R.id.item_healthy_status, TextUtils.equals("1", FixValues.fixStr2(item.type)) ?
                        "自行购买" : "朋友赠送")
                .setText(R.id.item_healthy_buy_time, "购买时间：" + item.buy_time)
                .setText(R.id.item_healthy_count, "可体检次数：" + item.lave_nums + "次")
                .setTextColor(R.id.item_my_healthy_can, TextUtils.equals("1", FixValues.fixStr2(item.can_send)) ?
                        mContext.getResources().getColor(R.color.common_color_red) :
                        mContext.getResources().getColor(R.color.common_color_grey))
                .setText(R.id.item_my_healthy_can, TextUtils.equals("1", FixValues.fixStr2(item.can_send)) ?
                        "立即赠送" : "不可赠送")
                .setTextColor(R.id.item_my_healthy_can, TextUtils.equals("1", FixValues.fixStr2(item.can_send)) ?
                        mContext.getResources().getColor(R.color.common_color_white) :
                        mContext.getResources().getColor(R.color.common_color_ccc))
                .setEnabled(R.id.item_my_healthy_can, TextUtils.equals("1", FixValues.fixStr2(item.can_send)));
        // A disabled view fires no click, so this child click only reaches the listener for
        // entries whose can_send is "1".
        helper.addOnClickListener(R.id.item_my_healthy_can);
    }
}
