/*
 * Binds each earned-points record into an item_promotion_earn_points row: the avatar goes through
 * HImageLoader.displayHead, and the mobile number, creation time and FixValues.turn2Star of the
 * number are set as text. convert passes every row to bindItem, which subclasses can override.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.PromotionEarnPointsEntity;
import com.fendaria.utils.FixValues;

/**
 * 获取积分
 */
public class PromotionEarnPointsAdapter extends BaseQuickAdapter<PromotionEarnPointsEntity.ListBean, BaseViewHolder> {

    public PromotionEarnPointsAdapter(Context mContext) {
        super(R.layout.item_promotion_earn_points);
        // The caller's context replaces mContext so displayHead has one to load with.
        this.mContext = mContext;
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, PromotionEarnPointsEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, PromotionEarnPointsEntity.ListBean item) {
        ImageView iv_head = helper.getView(R.id.iv_head);
        HImageLoader.displayHead(mContext, item.avatar, iv_head);
        // setGone with false makes tv_phone GONE, yet it still receives the number below.
        helper.setGone(R.id.tv_phone, false);
        helper.setText(R.id.tv_phone, item.mobile);
        helper.setText(R.id.tv_date, item.createtime);
        helper.setText(R.id.tv_username, FixValues.turn2Star(item.mobile));
    }
}
