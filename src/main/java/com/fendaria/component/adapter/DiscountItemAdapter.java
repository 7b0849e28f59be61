/*
 * Binds the goods inside one discount bundle: each DiscountSuitBean.GoodsBean row shows an image,
 * a title and an option selector, with a divider between rows. The option selector is a
 * child-click target, and DiscountSuitAdapterAdapter forwards those clicks upward with both
 * positions.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.bean.DiscountSuitBean;

import java.util.List;

public class DiscountItemAdapter extends BaseQuickAdapter {
    public DiscountItemAdapter(Context mContext, List data) {
        super(R.layout.item_discount_suit_item, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindGoodsItem(helper, (DiscountSuitBean.GoodsBean) item);
    }

    protected void bindGoodsItem(@NonNull BaseViewHolder holder, DiscountSuitBean.GoodsBean item) {
        // The divider is hidden only on the last row. With 3 goods, positions 0 and 1 show it and
        // position 2 does not.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            holder.setGone(R.id.item_discount_suit_line, false);
        } else {
            holder.setGone(R.id.item_discount_suit_line, true);
        }
        //图片
        ImageView imageView = holder.getView(R.id.iv_good_img);
        // An empty thumb loads the local error image. Otherwise the image is requested with the
        // size argument "400".
        if (TextUtils.isEmpty(item.getThumb())) {
            Picasso.with(mContext).load(R.mipmap.img_err_sqare).into(imageView);
        } else {
            HImageLoader.displayImageSized(mContext, item.getThumb(), imageView, "400");
        }
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.setGone(R.id.item_discount_suit_title, false);
        } else {
            holder.setGone(R.id.item_discount_suit_title, true);
            holder.setText(R.id.item_discount_suit_title, item.getTitle());
        }


        // The option label is filled only once a picker choice exists. The field's visibility
        // depends separately on hasoption being "1".
        if (item.getSelectPickerEntity() != null && item.getSelectPickerEntity().isSelectPicker()) {
            holder.setText(R.id.item_discount_suit_type, item.getSelectPickerEntity().getOptionsBeanX().getTitle());
        }
        if ("1".equals(item.getHasoption())) {
            holder.setGone(R.id.item_discount_suit_type, true);
        } else {
            holder.setGone(R.id.item_discount_suit_type, false);
        }

        TextView hin = holder.getView(R.id.item_discount_suit_type);
        // The hint is red when the goods bean's isSelectPicker is true and grey otherwise. This
        // reads the bean's own flag, not the picker entity's flag checked above.
        if (item.isSelectPicker()) {
            hin.setHintTextColor(mContext.getResources().getColor(R.color.goods_list_red));
        } else {
            hin.setHintTextColor(mContext.getResources().getColor(R.color.integral_grey_white));
        }

        holder.addOnClickListener(R.id.item_discount_suit_type);
    }
}
