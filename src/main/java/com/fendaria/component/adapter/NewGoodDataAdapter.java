/*
 * Binds HomeList.ListBean goods into item_new_good_data cards. Each card gets an optional
 * thumbnail, a title prefixed with a rounded "超值" badge, a price formatted through an HTML string
 * resource, and a gift-points line shown only for a non-zero amount. priceType, fixed at
 * construction, decides which price field appears.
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

public class NewGoodDataAdapter extends BaseQuickAdapter<HomeList.ListBean, BaseViewHolder> {


    /**
     * Set only in the constructor. The value 2 selects getMinprice, and any other value selects
     * getMarketprice.
     */
    private int priceType;//2 使用Minprice    其他 使用Marketprice

    public NewGoodDataAdapter(int priceType) {
        super(R.layout.item_new_good_data);
        this.priceType = priceType;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HomeList.ListBean item) {
        bindGoodData(helper, item);
    }

    protected void bindGoodData(@NonNull BaseViewHolder helper, HomeList.ListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_goods_img);
        // Without a thumbnail URL the image view is made GONE rather than left empty, so its space
        // collapses.
        if (!TextUtils.isEmpty(item.getThumb())) {
            helper.setGone(R.id.iv_goods_img, true);
            HImageLoader.displayImageSized(mContext, item.getThumb(), imageView,"");
        } else {
            helper.setGone(R.id.iv_goods_img, false);
        }
        String title = item.getTitle();
        // The span covers indices 0 to 2, which are exactly the two characters of "超值", so the
        // title after them keeps its normal style. A null title appears as the text "null" after
        // the prefix.
        SpannableString beSaleSpannable = new SpannableString("超值" + title);
        beSaleSpannable.setSpan(new RoundBackgroundColorSpan(ContextCompat.getColor(mContext, R.color.color_FF0000), ContextCompat.getColor(mContext, R.color.common_color_white)),
                0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_goods_title, beSaleSpannable);
        if (priceType == 2) {
            // The formatted amount is inserted into the item_home_money resource string, and
            // Html.fromHtml parses the result, so markup in that resource styles the price.
            helper.setText(R.id.item_home_money, Html.fromHtml(String.format(mContext.getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(item.getMinprice()))));
        } else {
            helper.setText(R.id.item_home_money, Html.fromHtml(String.format(mContext.getString(R.string.item_home_money), DecimalFormatUtils.formatMoney(item.getMarketprice()))));
        }
        // The gift line is shown only when zengyu is non-empty and formatMoney does not render it
        // as "0.00". The leading tab indents the text.
        if (!TextUtils.isEmpty(item.getZengyu()) && !"0.00".equals(DecimalFormatUtils.formatMoney(item.getZengyu()))) {
            helper.setGone(R.id.item_home_gift, true);
            helper.setText(R.id.item_home_gift, String.format("\t赠送积分:%s", FixValues.fixStr(item.getZengyu())));
        } else {
            helper.setGone(R.id.item_home_gift, false);
        }

    }
}
