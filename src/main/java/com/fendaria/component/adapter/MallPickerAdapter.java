/*
 * Renders one row per product spec group (SpecsBean): a title, a prompt and a LabelLayoutView of
 * that group's options. The selection is held in the select flags of the SpecsBean items, not in
 * the views. Binding builds RecordLabels from those flags and highlights the flagged one. A label
 * click rewrites the flags and rebinds the row with notifyItemChanged, and that rebind draws the
 * new selection. OnSpecSelectListener is called on each bind that finds a selected option.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.component.widget.LabelLayoutView;
import com.fendaria.model.bean.RecordLabel;
import com.fendaria.model.entity.CreditShopDetailOptionEntity;

import java.util.ArrayList;
import java.util.List;

public class MallPickerAdapter extends BaseQuickAdapter{
    public MallPickerAdapter(Context mContext) {
        super(R.layout.item_goods_picker);
        this.mContext=mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindPicker(baseViewHolder,(CreditShopDetailOptionEntity.SpecsBean)o);
    }

    protected void bindPicker(@NonNull BaseViewHolder holder,CreditShopDetailOptionEntity.SpecsBean specsBean) {
        holder.setText(R.id.tv_picker_title,specsBean.getTitle());
        // Prompt text comes from the please_message resource filled with the spec title.
        holder.setText(R.id.tv_picker_message,mContext.getString(R.string.please_message,specsBean.getTitle()));
        LabelLayoutView labelLayoutView=(LabelLayoutView) holder.getView(R.id.tv_picker_label);
        List<RecordLabel>labels=new ArrayList<>();
        // -1 means no option is flagged; if several items are flagged, the loop keeps the last
        // index.
        int defaultSelect=-1;
        for(int i=0;i<specsBean.getItems().size();i++){
            RecordLabel label=new RecordLabel();
            if(specsBean.getItems().get(i).isSelect()){
                label.setClick(true);
                defaultSelect=i;
            }
            label.setTextValue(specsBean.getItems().get(i).getTitle());
            // Stores the item index in the label so the click handler can map it back into
            // getItems().
            label.setPosition(i);
            labels.add(label);
        }
        //添加标签数据
        labelLayoutView.setStringList(labels);

        //选中已选的标签
        if(defaultSelect!=-1){
            // Fires on every bind with a selection, including the rebind that follows a click and
            // any scroll-driven rebind, not once per user choice.
            if(listener!=null){
                listener.onSelected();
            }
            // Marks the choice in the layout, then styles the TextView at the same index with the
            // red text and picker background.
            labelLayoutView.setChooseIndex(defaultSelect);
            labelLayoutView.getTextViewList().get(defaultSelect).setBackgroundResource(R.drawable.bg_picker_label_back);
            labelLayoutView.getTextViewList().get(defaultSelect).setTextColor(mContext.getResources().getColor(R.color.common_color_red));
            labelLayoutView.getTextViewList().get(defaultSelect);
            // The "please choose" prompt is hidden once an option is selected and shown when none
            // is.
            holder.setGone(R.id.tv_picker_message,false);
        }else{
            holder.setGone(R.id.tv_picker_message,true);
        }
        labelLayoutView.setOnLabelClickListener(new LabelLayoutView.OnLabelClickListener() {
            @Override
            public void onLabelClick(RecordLabel view) {
                // Clears every flag first so at most one option stays selected.
                for(int i=0;i<specsBean.getItems().size();i++){
                    specsBean.getItems().get(i).setSelect(false);
                }
                // The new flag is set and the row refreshed only when a listener is registered;
                // with no listener, a click leaves the group with no option flagged and the row is
                // not rebound.
                if(listener!=null){
                    specsBean.getItems().get(view.getPosition()).setSelect(true);
                    // holder is captured by the listener, and its layout position is read at click
                    // time, so it reflects any moves since binding.
                    notifyItemChanged(holder.getLayoutPosition());
                }
            }
        });
    }

    public interface OnSpecSelectListener{
        void onSelected();
    }

    /**
     * Public field, also settable through setListener; it is null until set.
     */
    public OnSpecSelectListener listener;
    public void setListener(OnSpecSelectListener listener){
        this.listener=listener;
    }
}
