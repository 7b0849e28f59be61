/*
 * Shows the left-hand category list: rows are tinted by each category's select flag, and
 * selectItem moves that flag to one position and redraws the list.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.ClassifyEntity;

public class LeftAdapter extends BaseQuickAdapter<ClassifyEntity.CategoryBean, BaseViewHolder> {

    public LeftAdapter(Context mContext) {
        super(R.layout.item_classify_left);
        this.mContext = mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ClassifyEntity.CategoryBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, ClassifyEntity.CategoryBean item) {
        helper.setText(R.id.item_classify_title, item.getName());
        TextView tv_title = helper.getView(R.id.item_classify_title);
        // A selected row gets a white background and red text; all others get a light grey
        // background and black text. Both branches set the colors, so recycled rows never keep the
        // previous row's state.
        if (item.isSelect()) {
            helper.getView(R.id.item_class_left_bg).setBackgroundResource(R.color.common_color_white);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
        } else {
            helper.getView(R.id.item_class_left_bg).setBackgroundResource(R.color.common_color_light_grey1);
            tv_title.setTextColor(mContext.getResources().getColor(R.color.common_color_black));
        }
    }

    /**
     * This sets exactly one item's flag and clears the rest. A position outside the list clears
     * every item, leaving nothing selected. notifyDataSetChanged then rebinds every row, not just
     * the two whose state changed.
     */
    public void selectItem(int position) {
        for (int i = 0; i < mData.size(); i++) {
            if (position == i) {
                mData.get(i).setSelect(true);
            } else {
                mData.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
}
