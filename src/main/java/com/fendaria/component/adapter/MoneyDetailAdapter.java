/*
 * Shows an expandable balance history with two row types. Type 0 rows are ScoreEntity month
 * headers, and type 1 rows are ScoreEntity.ScoreItem entries. The constructor registers a layout
 * for each type, and the base multi-item adapter picks the layout from each item's type. Tapping a
 * header expands or collapses its children through the library's expand and collapse, and records
 * the result in expandedPosition. Tapping a child forwards the entry to OnChildItemClickListener.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendaria.R;
import com.fendaria.model.bean.ScoreEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class MoneyDetailAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Stays false in this class; when true, expanding one header first collapses every other
     * expanded header.
     */
    private boolean accordion = false;
    /**
     * Adapter position of the last expanded header, set to -1 after a collapse; it starts at 0.
     */
    int expandedPosition = 0;

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindMoneyDetail(baseViewHolder,(MultiItemEntity)o);
    }

    public MoneyDetailAdapter(@Nullable List data, OnChildItemClickListener childClickListener) {
        super(data);
        // Type numbers must match what the entities report as their item type: 0 is a header and 1
        // is a child.
        addItemType(0, R.layout.item_score_parent);
        addItemType(1, R.layout.item_money_child);
        this.childClickListener = childClickListener;
    }

    public int getExpandedPosition() {
        return expandedPosition;
    }

    /**
     * Stores the position and then collapses the header at that position. Any exception from
     * collapse is printed and ignored, so expandedPosition keeps the new value either way.
     */
    public void setExpandedPosition(int position) {
        expandedPosition = position;
        try {
            collapse(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void bindMoneyDetail(@NonNull BaseViewHolder holder, MultiItemEntity data) {
        switch (holder.getItemViewType()) {
            case 0:
                final ScoreEntity parent = (ScoreEntity) data;
                holder.setText(R.id.item_score_parent_txt, parent.month);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Position is read at click time, because expanding or collapsing earlier
                        // headers shifts this row after it was bound.
                        int pos = holder.getAdapterPosition();
                        if (parent.isExpanded()) {
                            collapse(pos);
                            expandedPosition = -1;
                        } else {
                            if (accordion) {
                                // The header is captured before the loop and looked up again
                                // afterwards. Collapsing headers above it removes their children
                                // and shifts its index. Example: the tapped header is at data
                                // index 5, and a header at index 0 has 3 expanded children; after
                                // collapsing index 0, indexOf returns 2, and the header count is
                                // added to get the adapter position.
                                IExpandable currentItem = (IExpandable) getData().get(pos);
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    IExpandable item = (IExpandable) getData().get(i);
                                    if (item.isExpanded()) {
                                        collapse(i);
                                        expandedPosition = -1;
                                    }
                                }
                                expand(getData().indexOf(currentItem) + getHeaderLayoutCount());
                                expandedPosition = getData().indexOf(currentItem) + getHeaderLayoutCount();
                            } else {
                                expand(pos);
                                expandedPosition = pos;
                            }
                        }
                    }
                });
                break;
            case 1:
                final ScoreEntity.ScoreItem item = (ScoreEntity.ScoreItem) data;
                // A num containing "-" is shown as is; anything else gets a "+" prefix. For
                // example, "-20" stays "-20" and "50" becomes "+50".
                holder.setText(R.id.item_money_child_order, item.remark)
                        .setText(R.id.item_money_child_num, item.num != null && item.num.contains("-") ? FixValues.fixStr2(item.num) : "+" + FixValues.fixStr2(item.num))
                        .setText(R.id.item_money_child_time, item.time)
                        .setText(R.id.item_money_child_last, "余额" + FixValues.fixStr2(item.now_currency));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (childClickListener != null) {
                            childClickListener.onChildItemClick(item);
                        }
                    }
                });
                break;
        }

    }


    /**
     * Set only through the constructor; it may be null, in which case child taps do nothing.
     */
    OnChildItemClickListener childClickListener;

    public interface OnChildItemClickListener {
        void onChildItemClick(ScoreEntity.ScoreItem item);
    }
}
