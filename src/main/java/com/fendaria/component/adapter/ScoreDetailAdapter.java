/*
 * Builds a points-detail list of month headers (type 0) that expand to reveal their point records
 * (type 1), using the expand and collapse support of BaseMultiItemQuickAdapter. Clicking a header
 * toggles it and records the result in expandedPosition. Clicking a record forwards it to the
 * ChildClickListener given at construction. With singleExpandMode on, opening a header first
 * collapses the other expanded ones.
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

/**
 * 积分明细
 */
public class ScoreDetailAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
	/**
	 * Read only in onParentClick; while false, headers expand independently of each other.
	 */
	private boolean singleExpandMode = false; // 单展开模式
	/**
	 * Adapter position of the last expanded header, set to -1 after a collapse; it starts at 0.
	 */
	int expandedPosition = 0; //只记录展开后的pos
	ChildClickListener listener;
	
	public ScoreDetailAdapter(@Nullable List<MultiItemEntity> data, ChildClickListener listener) {
		super(data);
		addItemType(0, R.layout.item_score_parent);
		addItemType(1, R.layout.item_score_child);
		this.listener = listener;
	}
	
	public int getExpandedPosition() {
		return expandedPosition;
	}
	
	/**
	 * Stores the position, then collapses the group there; any exception thrown by collapse is
	 * printed and ignored, and the stored value stays.
	 */
	public void setExpandedPosition(int expandedPosition) {
		this.expandedPosition = expandedPosition;
		try {
			collapse(expandedPosition);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
		bindItem(helper, item);
	}
	
	protected void bindItem(@NonNull BaseViewHolder helper, MultiItemEntity item) {
		switch (helper.getItemViewType()) {
			case 0:
				// Type 0 rows must be ScoreEntity and type 1 rows ScoreEntity.ScoreItem, or these
				// casts throw.
				final ScoreEntity scoreEntity = (ScoreEntity) item;
				helper.setText(R.id.item_score_parent_txt, scoreEntity.month + "月");
				// The listener is set again on each bind, so a reused holder acts on its current
				// entity.
				helper.itemView.setOnClickListener(v -> onParentClick(helper, scoreEntity, v));
				break;
			case 1:
				final ScoreEntity.ScoreItem scoreItem = (ScoreEntity.ScoreItem) item;
				// A num containing a minus is shown as fixStr2 returns it; any other num, null
				// included, gets a plus prepended, so 5 shows as + and fixStr2 of 5.
				helper.setText(R.id.item_score_child_remark, scoreItem.remark)
						.setText(R.id.item_score_child_score, scoreItem.num != null && scoreItem.num.contains("-") ? FixValues.fixStr2(scoreItem.num) : "+" + FixValues.fixStr2(scoreItem.num))
						.setText(R.id.item_score_child_time, scoreItem.time)
						.setText(R.id.item_score_child_last, "余额" + FixValues.fixStr2(scoreItem.now_currency));
				helper.itemView.setOnClickListener(v -> onChildClick(scoreItem, v));
				break;
			default:
				break;
		}
	}
	
	private void onParentClick(@NonNull BaseViewHolder helper, ScoreEntity scoreEntity, View v) {
		// Adapter position counts header views, as expand and collapse take it.
		final int pos = helper.getAdapterPosition();
		if (scoreEntity.isExpanded()) {
			expandedPosition = -1;
			collapse(pos);
		} else {
			if (singleExpandMode) {
				//单展开模式
				final IExpandable expandable1 = (IExpandable) getData().get(pos);
				// Data indices start after the header count here while collapse takes adapter
				// positions; the two match when there are no header views.
				for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
					if (((IExpandable) getData().get(i)).isExpanded()) {
						collapse(i);
						expandedPosition = -1;
					}
				}
				// Collapsing groups above the clicked header shifts its index, so indexOf finds it
				// again rather than reusing pos. Example: a header at 5 below an expanded group of
				// 3 children moves to 2.
				expand(getData().indexOf(expandable1) + getHeaderLayoutCount());
				expandedPosition = getData().indexOf(expandable1) + getHeaderLayoutCount();
			} else {
				expand(pos);
				expandedPosition = pos;
			}
		}
	}
	
	private void onChildClick(ScoreEntity.ScoreItem item, View v) {
		if (listener != null)
			listener.onChildItemClick(item);
	}
	
	public interface ChildClickListener {
		void onChildItemClick(ScoreEntity.ScoreItem item);
	}
}
