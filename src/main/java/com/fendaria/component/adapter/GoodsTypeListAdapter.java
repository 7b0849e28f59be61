/*
 * Binds goods entries into a single list layout showing a thumbnail, manufacturer, title, price,
 * sales count and tag labels. convert casts each item and passes it to bindGoodsItem, which fills
 * the views in a fixed order and hides any view whose data is empty. Image loading is guarded, so
 * a failure in the primary loader falls back to a bundled error image loaded through Picasso.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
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

public class GoodsTypeListAdapter extends BaseQuickAdapter {

    public GoodsTypeListAdapter(Context context) {
        // Every row uses one layout; the context is stored because the string and image calls
        // below read mContext.
        super(R.layout.item_goods_type_list);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindGoodsItem(helper, (SortGoodsEntity) item);
    }

    protected void bindGoodsItem(@NonNull BaseViewHolder helper, SortGoodsEntity item) {
        ImageView goodImg = helper.getView(R.id.iv_good_img);
        // Any exception thrown by the loader call is caught here, so one bad thumbnail does not
        // stop the rest of the row from binding.
        try {
            HImageLoader.displayImageSized(mContext, item.getThumb(),
                    goodImg, "");
        } catch (Exception e) {
            // The same image serves as placeholder, error image and content, so the view shows it
            // whether or not this load succeeds.
            Picasso.with(mContext)
                    .load(R.mipmap.img_err_sqare)
                    .error(R.mipmap.img_err_sqare)
                    .placeholder(R.mipmap.img_err_sqare)
                    .into(goodImg);
        }

        // setGone(id, false) hides the view and true shows it; TextUtils treats both null and
        // empty strings as empty.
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

        // The praise rate view is hidden for every item in this list.
        helper.setGone(R.id.tv_high_praise_rate, false);

        // The text is money_head2 formatted around the formatted minimum price, followed by
        // money_head.
        helper.setText(R.id.tv_good_price,
                SpannableStringUtils.getBuilder(mContext.getString(R.string.money_head2, DecimalFormatUtils.formatMoney(item.getMinprice())))
                        .append(mContext.getString(R.string.money_head))
                        .create());

        // A sales value of 0 hides the counter; any other value, including a negative one, is
        // shown with the paid-count suffix.
        if (item.getSales() == 0) {
            helper.setGone(R.id.item_home_count, false);
        } else {
            helper.setGone(R.id.item_home_count, true);
            helper.setText(R.id.item_home_count, item.getSales() + "人付款");
        }

        LabelLayoutView labelLayoutView = helper.getView(R.id.tv_label);
        // Rebuilt on each bind, so a recycled row does not keep labels from its previous item.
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

}
