/*
 * Binds points-mall products to item_integral_mall rows. bindItem, reached through convert, makes
 * the product image a square of the constructor's itemSize and loads it. It then shows the title
 * only when present, always hides the free-shipping label, and shows a struck-through price only
 * when it is non-empty and not "0.00". It also fills in the credit cost and shows the redeemed
 * count only when it is nonzero. Text comes from string-resource templates filled with values
 * formatted by DecimalFormatUtils and BigDecimalUtils.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.IntegralMallList;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.DecimalFormatUtils;

public class IntegralMallAdapter extends BaseQuickAdapter<IntegralMallList.ListBean, BaseViewHolder> {
    /**
     * Unlike HomeAdapter, the size is stored per instance, so separate adapters can use different
     * image sizes.
     */
    private int itemSize;

    public IntegralMallAdapter(Context mContext, int itemSize) {
        super(R.layout.item_integral_mall);
        this.mContext = mContext;
        this.itemSize = itemSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralMallList.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, IntegralMallList.ListBean item) {
        //商品图
        ImageView goodsImg = helper.getView(R.id.iv_integral_img);
        // The image is forced to a square of itemSize by itemSize using RelativeLayout params,
        // which expects the image's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams ams = new RelativeLayout.LayoutParams(itemSize, itemSize);
        goodsImg.setLayoutParams(ams);
        if (TextUtils.isEmpty(item.getThumb())) {
            HImageLoader.displayImageSized(mContext, item.getThumb(), goodsImg, "");
        } else {
            // If the load fails, Picasso puts the img_err_sqare placeholder into the image view.
            Picasso.with(mContext)
                    .load(item.getThumb())
                    .error(R.mipmap.img_err_sqare)
                    .into(goodsImg);
        }

        //商品标题
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.tv_title, false);
        } else {
            helper.setGone(R.id.tv_title, true);
            helper.setText(R.id.tv_title, item.getTitle());
        }
        //包邮
        helper.setGone(R.id.tv_free_freight, false);
        TextView tv_price = helper.getView(R.id.tv_price);
        // The strike-through flag is OR-ed in, so the other paint flags survive and rebinding a
        // recycled view leaves them as they are.
        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price.setText(mContext.getString(R.string.im_money_head, DecimalFormatUtils.formatMoney(item.getPrice())));
        if (TextUtils.isEmpty(item.getPrice()) || "0.00".equals(DecimalFormatUtils.formatMoney(item.getPrice()))) {
            helper.setGone(R.id.tv_price, false);
        } else {
            helper.setGone(R.id.tv_price, true);
        }
        //兑换积分
        helper.setText(R.id.tv_credit, mContext.getString(R.string.my_integral, BigDecimalUtils.add(item.getCredit(), "0", 0)));
        //已兑换数量
        if (item.getJoins() == 0) {
            helper.setGone(R.id.tv_converted, false);
        } else {
            helper.setGone(R.id.tv_converted, true);
            helper.setText(R.id.tv_converted, mContext.getString(R.string.converted, DecimalFormatUtils.formatNum(item.getJoins())));
        }
    }
}
