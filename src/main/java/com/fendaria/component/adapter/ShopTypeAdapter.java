/*
 * Lays out category tabs side by side across the screen width. Each tab gets an equal share, with
 * at most five shares. The selected child is drawn with a white label on a tab background, and the
 * others with a red label and no background.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.ShopTypeEntity;

public class ShopTypeAdapter extends BaseQuickAdapter {

    /**
     * This is recomputed from the display width on every bind, so nothing is carried over between
     * binds.
     */
    private int itemTotalWidth;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindType(helper, (ShopTypeEntity.ListBean.ChildBean) data);
    }


    protected void bindType(@NonNull BaseViewHolder holder, ShopTypeEntity.ListBean.ChildBean bean) {
        final TextView categoryItem = holder.getView(R.id.tv_brand_type);
        holder.setText(R.id.tv_brand_type, bean.getName());
        LinearLayout.LayoutParams itemLayoutParams;
        itemTotalWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // With more than five items, each tab takes a fifth of the screen, so the row is wider
        // than the screen. Otherwise the tabs split the width evenly. For example, on a 1080 px
        // screen, 8 items give 216 px each and 3 items give 360 px each.
        if (mData.size() > 5) {
            itemLayoutParams = new LinearLayout.LayoutParams(itemTotalWidth / 5, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            itemLayoutParams = new LinearLayout.LayoutParams(itemTotalWidth / mData.size(), LinearLayout.LayoutParams.MATCH_PARENT);
        }

        categoryItem.setLayoutParams(itemLayoutParams);
        itemLayoutParams.gravity = Gravity.CENTER;
        categoryItem.setGravity(Gravity.CENTER);
        // Both branches set every styled property, so a recycled tab never keeps the selected
        // look.
        if (bean.isSelect()) {
            categoryItem.setTextColor(mContext.getResources().getColor(R.color.common_color_white));
            categoryItem.setTextSize(14);
            categoryItem.setBackground(mContext.getResources().getDrawable(R.drawable.bg_tab_goods_type));
        } else {
            categoryItem.setTextColor(mContext.getResources().getColor(R.color.goods_list_red));
            categoryItem.setTextSize(14);
            categoryItem.setBackground(null);
        }
    }

    protected ShopTypeAdapter() {
        super(0);
    }
}
