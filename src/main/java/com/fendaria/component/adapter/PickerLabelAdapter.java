/*
 * Renders each spec option as a text label whose colour and background follow the option's
 * isSelect flag, with convert delegating to bindPickerLabel. The selection state lives in the
 * items themselves, so flipping a flag and refreshing the row changes its look.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.GoodsPickerEntity;

public class PickerLabelAdapter extends BaseQuickAdapter<GoodsPickerEntity.ListBean.SpecsBean.ItemsBean, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder holder, GoodsPickerEntity.ListBean.SpecsBean.ItemsBean item) {
        bindPickerLabel(holder, item);
    }

    protected PickerLabelAdapter() {
        super(0);
    }

    protected void bindPickerLabel(@NonNull BaseViewHolder holder, GoodsPickerEntity.ListBean.SpecsBean.ItemsBean item) {
        TextView tv_lable = holder.getView(R.id.tv_lable);
        // String.valueOf turns a null title into the text "null" instead of throwing.
        tv_lable.setText(String.valueOf(item.getTitle()));
        // Both branches set colour and background, so a recycled row never keeps the previous
        // item's selected look.
        if (item.isSelect()) {
            tv_lable.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
            tv_lable.setBackgroundResource(R.drawable.bg_picker_label_back);
        } else {
            tv_lable.setTextColor(mContext.getResources().getColor(R.color.integral_grey_shore));
            tv_lable.setBackgroundResource(R.drawable.bg_defu_picker_label_back);
        }
    }
}
