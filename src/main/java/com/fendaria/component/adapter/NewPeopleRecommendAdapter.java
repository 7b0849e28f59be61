/*
 * Binds recommended goods into square tiles whose edge length comes from itemSize. Each bind
 * resizes the image, loads it through Picasso with a placeholder, shows the title only when
 * present, and fills the current price and a struck-through original price.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.SaleNewSalesEntity;
import com.fendaria.utils.DecimalFormatUtils;

public class NewPeopleRecommendAdapter extends BaseQuickAdapter<SaleNewSalesEntity.RecommendBean, BaseViewHolder> {

    /**
     * Edge length in pixels for the square product image, supplied by the caller. It is read on
     * each bind, so a change only affects rows bound afterwards.
     */
    public int itemSize;

    public NewPeopleRecommendAdapter(Context context, int itemSize) {
        super(R.layout.item_new_people_recommend);
        this.mContext = context;
        this.itemSize = itemSize;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SaleNewSalesEntity.RecommendBean item) {
        bindRecommendItem(helper, item);
    }

    protected void bindRecommendItem(@NonNull BaseViewHolder helper, SaleNewSalesEntity.RecommendBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_good_img);
        // New LinearLayout params replace the image's layout params on every bind. These params
        // only take effect if the image's parent is a LinearLayout.
        imageView.setLayoutParams(new LinearLayout.LayoutParams(itemSize, itemSize));
        // An empty thumbnail loads the placeholder directly, and a URL falls back to the same
        // placeholder on error.
        if (TextUtils.isEmpty(item.getThumb())) {
            Picasso.with(mContext)
                    .load(R.mipmap.img_err_sqare)
                    .error(R.mipmap.img_err_sqare)
                    .into(imageView);
        } else {
            Picasso.with(mContext)
                    .load(item.getThumb())
                    .error(R.mipmap.img_err_sqare)
                    .into(imageView);
        }
        // An empty title makes the title view GONE instead of showing a blank line.
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.iv_good_title, false);
        } else {
            helper.setGone(R.id.iv_good_title, true);
            helper.setText(R.id.iv_good_title, item.getTitle());
        }
        // The current price comes from getPrice, while the struck-through line uses productprice.
        helper.setText(R.id.tv_price, String.format("￥%s", DecimalFormatUtils.formatMoney(item.getPrice())));
        helper.setText(R.id.tv_price_line, String.format("￥%s", DecimalFormatUtils.formatMoney(item.getProductprice())));
        TextView tvPriceLine = helper.getView(R.id.tv_price_line);
        tvPriceLine.getPaint().setFlags(tvPriceLine.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The original price uses setGone, so when it is hidden it frees its space. It is hidden
        // when productprice is empty or formats to "0.00".
        if (!TextUtils.isEmpty(item.getProductprice()) && !"0.00".equals(DecimalFormatUtils.formatMoney(item.getProductprice()))) {
            helper.setGone(R.id.tv_price_line, true);
        } else {
            helper.setGone(R.id.tv_price_line, false);
        }

    }


}
