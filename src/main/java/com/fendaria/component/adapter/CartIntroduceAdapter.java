/*
 * Binds recommended goods into product cards. Each card has a banner image sized from the width
 * passed in, an optional corner badge, a title, a manufacturer, the current and struck-through
 * original price, and a points-gift line. Each optional field is hidden when it is empty, and the
 * money fields are also hidden when their value formats to "0.00".
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;

import java.util.List;

public class CartIntroduceAdapter extends BaseQuickAdapter<GoodsEntity, BaseViewHolder> {

    /**
     * Half of the width given to the constructor; integer division drops any odd pixel, so a width
     * of 1081 gives 540.
     */
    int cellSize = 0;

    public CartIntroduceAdapter(Context context, @Nullable List<GoodsEntity> data, int width) {
        super(R.layout.item_cart_introduce, data);
        mContext = context;
        cellSize = width / 2;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodsEntity item) {
        bindIntroduce(helper, item);
    }

    @SuppressWarnings("deprecation")
    protected void bindIntroduce(@NonNull BaseViewHolder helper, GoodsEntity item) {
        ImageView ivImg = helper.getView(R.id.item_home_iv);
        HImageLoader.displayImageSized(mContext, item.thumb, ivImg, "");
        // The image is cellSize*2 wide and cellSize high, a 2:1 box; with a width of 1081 that is
        // 1080 by 540.
        RelativeLayout.LayoutParams imgLayoutParams = new RelativeLayout.LayoutParams(cellSize * 2, cellSize);
        ivImg.setLayoutParams(imgLayoutParams);
        ImageView ivHot = helper.getView(R.id.iv_home_hot);
        // The badge container is shown only when corner_img is non-empty and contains "http"; any
        // other value hides it.
        if (!TextUtils.isEmpty(item.corner_img) && item.corner_img.contains("http")) {
            helper.setGone(R.id.ll_home_hot, true);
            HImageLoader.displayHead(mContext, item.corner_img, ivHot);
        } else {
            helper.setGone(R.id.ll_home_hot, false);
        }
        // Title and manufacturer are each hidden when empty and otherwise shown with their text.
        if (TextUtils.isEmpty(item.title)) {
            helper.setGone(R.id.item_home_tv, false);
        } else {
            helper.setGone(R.id.item_home_tv, true);
            helper.setText(R.id.item_home_tv, item.title);
        }
        if (TextUtils.isEmpty(item.manufacturer)) {
            helper.setGone(R.id.tv_manufacturer, false);
        } else {
            helper.setGone(R.id.tv_manufacturer, true);
            helper.setText(R.id.tv_manufacturer, item.manufacturer);
        }
        // minprice is formatted by formatMoney and put into the item_home_money string resource,
        // then parsed as HTML, so that resource may carry markup.
        helper.setText(R.id.item_home_money, Html.fromHtml(String.format(mContext.getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(item.minprice))));
        TextView price = helper.getView(R.id.item_home_price);
        // Paint.setFlags replaces all existing paint flags, so strike-through is combined with the
        // current flags.
        price.getPaint().setFlags(price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.item_home_price, Html.fromHtml(String.format(mContext.getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(item.productprice))));
        // Hides the original price when it is empty or formats to "0.00", so a zero list price is
        // never shown struck through.
        if (TextUtils.isEmpty(item.productprice) || "0.00".equals(DecimalFormatUtils.formatMoney(item.productprice))) {
            helper.setGone(R.id.item_home_price, false);
        } else {
            helper.setGone(R.id.item_home_price, true);
        }
        if (!TextUtils.isEmpty(item.sales) && Integer.parseInt(FixValues.fixStr2(item.sales)) != 0) {
            helper.setGone(R.id.item_home_count, true);
            helper.setText(R.id.item_home_count, item.sales + "人付款");
        } else {
            helper.setGone(R.id.item_home_count, false);
        }
        helper.setGone(R.id.item_home_count, false);
        // Uses the same empty-or-"0.00" rule as the original price, here for zengyu; a shown value
        // goes into the gift text through formatMoney.
        if (TextUtils.isEmpty(item.zengyu) || "0.00".equals(DecimalFormatUtils.formatMoney(item.zengyu))) {
            helper.setGone(R.id.item_home_gift, false);
        } else {
            helper.setGone(R.id.item_home_gift, true);
            helper.setText(R.id.item_home_gift, String.format("赠予%s积分", DecimalFormatUtils.formatMoney(item.zengyu)));
        }
        LabelLayoutView labelLayout = helper.getView(R.id.tv_label);
        // The label layout is looked up, but its view is hidden on every bind.
        helper.setGone(R.id.tv_label, false);
    }

}
