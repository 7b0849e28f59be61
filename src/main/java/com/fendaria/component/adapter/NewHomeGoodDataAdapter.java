/*
 * Fills the same card layout with HomeList.ListBean goods but always quotes the minimum price and
 * adds a sold-out overlay. bindHomeGoodData shows or hides the thumbnail, builds the title with a
 * "超值" badge, formats the price through an HTML resource, switches ll_sold_out on or off by stock,
 * and shows gift points only when they are non-zero.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.HomeList;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.RoundBackgroundColorSpan;

public class NewHomeGoodDataAdapter extends BaseQuickAdapter<HomeList.ListBean, BaseViewHolder> {

    public NewHomeGoodDataAdapter() {
        super(R.layout.item_new_good_data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeList.ListBean item) {
        bindHomeGoodData(helper, item);
    }

    protected void bindHomeGoodData(@NonNull BaseViewHolder helper, HomeList.ListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_goods_img);
        // An empty thumbnail URL makes the image view GONE, and a non-empty one shows it and loads
        // the image.
        if (!TextUtils.isEmpty(item.getThumb())) {
            helper.setGone(R.id.iv_goods_img, true);
            HImageLoader.displayImageSized(mContext, item.getThumb(), imageView,"");
        } else {
            helper.setGone(R.id.iv_goods_img, false);
        }
        String title = item.getTitle();
        SpannableString beSaleSpannable = new SpannableString("超值" + title);
        // The badge span covers indices 0 to 2, which are only the two prefix characters "超值".
        beSaleSpannable.setSpan(new RoundBackgroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF0000), ContextCompat.getColor(mContext, R.color.common_color_white)),
                0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_goods_title, beSaleSpannable);
        helper.setText(R.id.item_home_money, Html.fromHtml(String.format(mContext.getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(item.getMinprice()))));
        // The overlay shows only when total is exactly 0. setVisible hides it as INVISIBLE, so it
        // keeps its layout space, unlike the GONE used for the image and the gift line.
        if (item.getTotal() == 0) {
            helper.setVisible(R.id.ll_sold_out,true);
        } else {
            helper.setVisible(R.id.ll_sold_out,false);
        }
        // The gift line is hidden when zengyu is empty or formatMoney renders it as "0.00".
        if (!TextUtils.isEmpty(item.getZengyu()) && !"0.00".equals(DecimalFormatUtils.formatMoney(item.getZengyu()))) {
            helper.setGone(R.id.item_home_gift, true);
            helper.setText(R.id.item_home_gift, String.format("\t赠送积分:%s", FixValues.fixStr(item.getZengyu())));
        } else {
            helper.setGone(R.id.item_home_gift, false);
        }
    }
}
