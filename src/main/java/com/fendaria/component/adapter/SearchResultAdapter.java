/*
 * Shows search-result goods in one of two layouts, type 1 item_horizontal_search_result or type 2
 * item_search_result, both filled by the same bindGoodsItem. applyItemType rewrites the type of
 * every entry and refreshes the list, switching all rows between the two layouts together. Each
 * row gets a square thumbnail sized from the constructor width, the manufacturer and title when
 * present, a formatted price and an optional gift-points line.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.model.entity.SearchGoodsEntity;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.SpannableStringUtils;

import java.util.List;

/**
 * 搜索结果
 */
public class SearchResultAdapter extends BaseMultiItemQuickAdapter<SearchGoodsEntity.ListBean, BaseViewHolder> {

    /**
     * Side length in pixels of each thumbnail, taken unchanged from the constructor's width.
     */
    private int imageSize;

    public SearchResultAdapter(List<SearchGoodsEntity.ListBean> data, int width) {
        super(data);
        imageSize = width;
        // Only types 1 and 2 have layouts registered.
        addItemType(1, R.layout.item_horizontal_search_result);
        addItemType(2, R.layout.item_search_result);
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, SearchGoodsEntity.ListBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, SearchGoodsEntity.ListBean item) {
        switch (helper.getItemViewType()) {
            case 2:
                bindGoodsItem(helper, item);
                break;
            case 1:
                bindGoodsItem(helper, item);
                break;
            default:
                break;
        }
    }

    private void bindGoodsItem(BaseViewHolder helper, SearchGoodsEntity.ListBean item) {
        ImageView iv_good_img = helper.getView(R.id.iv_good_img);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageSize, imageSize);
        iv_good_img.setLayoutParams(lp);
        try {
            // If displayImageSized throws, Picasso loads the fallback drawable into the view
            // instead.
            HImageLoader.displayImageSized(mContext, item.getThumb(), iv_good_img, ""); //加载图片
        } catch (Exception e) {
            Picasso.with(mContext).load(R.mipmap.img_err_sqare)
                    .error(R.mipmap.img_err_sqare)
                    .placeholder(R.mipmap.img_err_sqare)
                    .into(iv_good_img);
        }
        // setGone with false hides the view; the true branch shows it again because a recycled row
        // may have been hidden.
        if (TextUtils.isEmpty(item.getManufacturer())) {
            helper.setGone(R.id.tv_good_manufacturer, false);
        } else {
            helper.setGone(R.id.tv_good_manufacturer, true);
            helper.setText(R.id.tv_good_manufacturer, String.valueOf(item.getManufacturer()));
        }
        if (TextUtils.isEmpty(item.getTitle())) {
            helper.setGone(R.id.tv_good_title, false);
        } else {
            helper.setGone(R.id.tv_good_title, true);
            helper.setText(R.id.tv_good_title, String.valueOf(item.getTitle()));
        }
        // Praise rate, count, and label below are hidden on every row.
        helper.setGone(R.id.tv_high_praise_rate, false);
        // The price is money_head2 filled with the formatted minprice, followed by money_head,
        // built as one span.
        helper.setText(R.id.tv_good_price, SpannableStringUtils.getBuilder(mContext.getString(R.string.money_head2, DecimalFormatUtils.formatMoney(item.getMinprice())))
                .append(mContext.getString(R.string.money_head)).create());
        helper.setGone(R.id.item_home_count, false);
        // The gift line shows only when zengyu is non-empty and does not format to 0.00; 0 hides
        // it, while 5 shows the raw value as 赠予5积分.
        if (TextUtils.isEmpty(item.getZengyu()) || "0.00".equals(DecimalFormatUtils.formatMoney(item.getZengyu()))) {
            helper.setGone(R.id.item_home_gift, false);
        } else {
            helper.setGone(R.id.item_home_gift, true);
            helper.setText(R.id.item_home_gift, String.format("赠予%s积分", item.getZengyu()));
        }
        LabelLayoutView labelView = helper.getView(R.id.tv_label);
        helper.setGone(R.id.tv_label, false);
    }


    /**
     * Sets every entry's item type and redraws all rows, so the next binds use the layout of that
     * type.
     */
    public void applyItemType(int type) {
        for (int i = 0; i < mData.size(); i++) {
            mData.get(i).setItemType(type);
        }
        notifyDataSetChanged();
    }
}
