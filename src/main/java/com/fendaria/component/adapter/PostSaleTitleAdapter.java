/*
 * Lays out the after-sale steps as equal-width columns across the screen, each with a step marker,
 * a title, and left and right connector lines. currentStep, set by the host, splits the columns
 * into reached ones with red lines and a reached marker, and later ones in grey showing the step
 * number. columnWidth comes from the screen width minus 32dp, divided by the item count, in the
 * constructor and again whenever setNewData replaces the list.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.DeliveryItemEntity;
import com.fendaria.utils.FixValues;
import com.fendaria.utils.ScreenUtil;

import java.util.List;

public class PostSaleTitleAdapter extends BaseQuickAdapter<DeliveryItemEntity, BaseViewHolder> {

    /**
     * Number of steps reached; column indexes below it count as done.
     */
    int currentStep = 0;
    /**
     * Stays 0 until a non-empty list arrives, and while it is 0 rows keep their inflated width.
     */
    int columnWidth;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DeliveryItemEntity item) {
        bindStep(helper, item);
    }

    public PostSaleTitleAdapter(Context mContext, @Nullable List<DeliveryItemEntity> data) {
        super(R.layout.item_post_title, data);
        this.mContext = mContext;
        if (data != null && data.size() > 0) {
            // For example, a 1080px screen where 32dp is 96px at density 3, with four steps, gives
            // (1080-96)/4 = 246px per column; integer division drops any remainder.
            columnWidth = (ScreenUtil.getScreenWidthPix(this.mContext) - ScreenUtil.dip2px(this.mContext, 32)) / data.size();
        }
    }

    /**
     * No notify call is made here, so bound rows keep their old look until the adapter is
     * refreshed.
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    protected void bindStep(@NonNull BaseViewHolder holder, DeliveryItemEntity item) {
        View root_view = holder.getView(R.id.item_post_title);
        if (columnWidth > 0) {
            ViewGroup.LayoutParams params = root_view.getLayoutParams();
            params.width = columnWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            root_view.setLayoutParams(params);
        }
        // The first column drops its left line and the last column its right line.
        int adapterPosition = holder.getAdapterPosition();
        holder.setVisible(R.id.item_post_left_line, adapterPosition != 0)
                .setVisible(R.id.item_post_right_line, adapterPosition != mData.size() - 1);

        // With currentStep 2, columns 0 and 1 show the reached marker, and columns 2 onward show
        // the step number from item.step.
        holder.setGone(R.id.item_post_step, adapterPosition <= currentStep - 1)
                .setGone(R.id.item_post_no_step, adapterPosition > currentStep - 1)
                .setText(R.id.item_post_no_step_text, FixValues.fixStr2(item.step));

        // The left line is red up to and including currentStep but the right line only before it.
        // So with currentStep 2, column 2 gets a red left line and a grey right one, joining the
        // reached steps to the current step.
        if (adapterPosition <= currentStep) {
            holder.setBackgroundRes(R.id.item_post_left_line, R.color.common_color_red);
        } else {
            holder.setBackgroundRes(R.id.item_post_left_line, R.color.common_color_grey);
        }

        if (adapterPosition <= currentStep - 1) {
            holder.setBackgroundRes(R.id.item_post_right_line, R.color.common_color_red);
        } else {
            holder.setBackgroundRes(R.id.item_post_right_line, R.color.common_color_grey);
        }
        holder.setText(R.id.item_sale_title_step, item.title);
    }

    @Override
    public void setNewData(@Nullable List<DeliveryItemEntity> data) {
        super.setNewData(data);
        // The width is recomputed after the base replaces mData; an empty or null list keeps the
        // previous columnWidth.
        if (mData != null && mData.size() > 0) {
            columnWidth = (ScreenUtil.getScreenWidthPix(mContext) - ScreenUtil.dip2px(mContext, 32)) / mData.size();
        }
    }
}
