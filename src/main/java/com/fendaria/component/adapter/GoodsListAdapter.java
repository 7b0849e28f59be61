/*
 * Binds goods entries into one of two row layouts, chosen per item by its item type (1 or 2), with
 * the image scaled from a size passed in at construction. convert casts each item and hands it to
 * bindGoods, which routes both types into bindGoodsView along with the type. bindGoodsView sizes
 * the image, hides empty text fields, formats the price and builds tag labels. updateAllItemTypes
 * rewrites every entity's type and refreshes, which switches the whole list between the two
 * layouts at once.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.SortGoodsEntity;
import com.fendaria.utils.DecimalFormatUtils;
import com.fendaria.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Side length in pixels for type 2 images; type 1 images use two thirds of it.
     */
    private int imageSize;

    public GoodsListAdapter(Context mContext, List<SortGoodsEntity> list, int imageSize) {
        super(list);
        // The parent's mContext field is filled here because the string and image calls in
        // bindGoodsView read it.
        this.mContext = mContext;
        this.imageSize = imageSize;
        // item type 1: horizontal goods layout, item type 2: goods list layout
        addItemType(1, R.layout.item_horizontal_goods_list);
        addItemType(2, R.layout.item_goods_list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindGoods(helper, (SortGoodsEntity) item);
    }

    protected void bindGoods(@NonNull BaseViewHolder helper, SortGoodsEntity item) {
        // Any type other than 1 or 2 leaves the row unbound.
        switch (helper.getItemViewType()) {
            case 1:
                bindGoodsView(helper, item, 1);
                break;
            case 2:
                bindGoodsView(helper, item, 2);
                break;
        }
    }

    private void bindGoodsView(BaseViewHolder helper, SortGoodsEntity item, int type) {
        ImageView goodImg = helper.getView(R.id.iv_good_img);
        if (type == 1) {
            // The division happens first, in integer math: imageSize 300 gives 100 * 2 = 200,
            // while 100 gives 33 * 2 = 66.
            goodImg.setLayoutParams(new RelativeLayout.LayoutParams(imageSize / 3 * 2, imageSize / 3 * 2));
        } else {
            goodImg.setLayoutParams(new RelativeLayout.LayoutParams(imageSize, imageSize));
        }
        HImageLoader.displayImageSized(mContext, item.getThumb(),
                goodImg, "");

        // setGone with false hides the view and with true shows it, so a null or empty field
        // collapses instead of leaving a blank row.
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

        helper.setGone(R.id.tv_high_praise_rate, false);

        // The price text starts with money_head2 formatted around the formatted minimum price, and
        // then money_head is appended.
        helper.setText(R.id.tv_good_price,
                SpannableStringUtils.getBuilder(mContext.getString(R.string.money_head2, DecimalFormatUtils.formatMoney(item.getMinprice())))
                        .append(mContext.getString(R.string.money_head))
                        .create());

        // The counter is hidden when getSalesreal is zero; otherwise it shows getSales followed by
        // a paid-count suffix.
        if (item.getSalesreal() == 0) {
            helper.setGone(R.id.item_home_count, false);
        } else {
            helper.setGone(R.id.item_home_count, true);
            helper.setText(R.id.item_home_count, item.getSales() + "人付款");
        }

        LabelLayoutView labelLayoutView = helper.getView(R.id.tv_label);
        // A fresh list is built on each bind, so labels left in a recycled row are replaced by
        // this item's labels.
        List<RecordLabel> labelList = new ArrayList<>();
        if (item.getLablename() != null && item.getLablename().size() > 0) {
            helper.setGone(R.id.tv_label, true);
            for (int i = 0; i < item.getLablename().size(); i++) {
                RecordLabel bean = new RecordLabel();
                bean.setTextValue(item.getLablename().get(i));
                labelList.add(bean);
            }
            labelLayoutView.setStringList(labelList);
        } else {
            helper.setGone(R.id.tv_label, false);
        }
    }

    /**
     * The new type must be one registered in the constructor (1 or 2); the full refresh then
     * rebinds each row with the matching layout.
     */
    public void updateAllItemTypes(int type) {
        for (int i = 0; i < mData.size(); i++) {
            ((SortGoodsEntity) mData.get(i)).setItemType(type);
        }
        notifyDataSetChanged();
    }

}
