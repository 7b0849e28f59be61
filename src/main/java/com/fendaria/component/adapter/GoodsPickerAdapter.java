/*
 * Shows one row per specification group, each with its option labels, and keeps the chosen option
 * in the entities' own select flags. bindSpec turns the options into labels, highlights the
 * selected one, hides the prompt and reports the choice through SpecSelectListener. A label tap
 * goes to onLabelClick, which clears the group's flags, sets the tapped one and requests a rebind.
 * The highlight and the listener call therefore both come from the next bindSpec pass.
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
import com.fendaria.model.entity.GoodsPickerEntity;

import java.util.ArrayList;
import java.util.List;

public class GoodsPickerAdapter extends BaseQuickAdapter {

    /**
     * Optional; when it is null, selections are still shown but no one is notified.
     */
    public SpecSelectListener listener;

    public GoodsPickerAdapter(Context context) {
        super(R.layout.item_goods_picker);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindSpec(helper, (GoodsPickerEntity.ListBean.SpecsBean) item);
    }

    protected void bindSpec(@NonNull BaseViewHolder helper, GoodsPickerEntity.ListBean.SpecsBean item) {
        helper.setText(R.id.tv_picker_title, item.getTitle());
        // The prompt is built from the group title and stays visible only while nothing in the
        // group is selected.
        helper.setText(R.id.tv_picker_message, mContext.getString(R.string.please_message, item.getTitle()));
        LabelLayoutView labelView = helper.getView(R.id.tv_picker_label);
        List<RecordLabel> labelList = new ArrayList<>();

        // Stays -1 when no option is selected; if several select flags are set, the last one wins.
        int index = -1;

        for (int i = 0; i < item.getItems().size(); i++) {
            RecordLabel label = new RecordLabel();
            if (item.getItems().get(i).isSelect()) {
                label.setClick(true);
                index = i;
            }
            label.setTextValue(item.getItems().get(i).getTitle());
            // onLabelClick later uses this position to find the option to select.
            label.setPosition(i);
            labelList.add(label);
        }

        labelView.setStringList(labelList);
        if (index != -1) {
            if (listener != null) {
                // This runs on every bind of a row that has a selection, not only after a tap, so
                // it also fires when a row scrolls back into view.
                listener.onSpecSelected(helper.getAdapterPosition(), index);
            }
            labelView.setChooseIndex(index);
            ((TextView) labelView.getTextViewList().get(index)).setBackgroundResource(R.drawable.bg_picker_label_back);
            ((TextView) labelView.getTextViewList().get(index)).setTextColor(mContext.getResources().getColor(R.color.common_color_red));
            labelView.getTextViewList().get(index);
            helper.setGone(R.id.tv_picker_message, false);
        } else {
            helper.setGone(R.id.tv_picker_message, true);
        }

        labelView.setOnLabelClickListener(entity -> onLabelClick(item, helper, entity));
    }

    private void onLabelClick(GoodsPickerEntity.ListBean.SpecsBean item, @NonNull BaseViewHolder helper, RecordLabel entity) {
        for (int i = 0; i < item.getItems().size(); i++) {
            item.getItems().get(i).setSelect(false);
        }

        // Example: with options A, B and C, a tap on B gives position 1, so only B's flag stays
        // true and the rebind reports index 1.
        item.getItems().get(entity.getPosition()).setSelect(true);
        // The layout position targets the row this holder currently shows on screen.
        notifyItemChanged(helper.getLayoutPosition());
    }

    public void setListener(SpecSelectListener listener) {
        this.listener = listener;
    }

    public interface SpecSelectListener {

        /**
         * groupPos is the row's adapter position and pos is the option index within that row.
         */
        void onSpecSelected(int groupPos, int pos);

    }

}
