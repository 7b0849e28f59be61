/*
 * Shows a two-level expandable list of organisations. View type 0 rows are provinces
 * (BranchEntity.Branch) that expand or collapse when tapped. View type 1 rows are branches
 * (BranchEntity.BranchItem), and taps on them go to an OnBranchItemClickListener. Highlighting
 * reads shared state: selectedProvince, which province taps set, and selectedBranchId and
 * selectedPosition, which are compared during binding. The constructor passes no data.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendaria.R;
import com.fendaria.model.bean.BranchEntity;
import com.socks.library.KLog;

/**
 * 选择机构列表Adapter
 */

public class ChooseOrgAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Name of the last tapped province. When it is set, it alone decides which province row is
     * highlighted, compared ignoring case.
     */
    String selectedProvince;
    /**
     * Branch id drawn in red; any branch row whose branchId matches is highlighted.
     */
    int selectedBranchId;
    /**
     * Adapter position of the highlighted province, used only while selectedProvince is empty.
     */
    int selectedPosition;

    /**
     * When true, expanding a province first collapses every expanded one, so at most one stays
     * open.
     */
    private boolean singleExpand;
    OnBranchItemClickListener listener;

    protected ChooseOrgAdapter() {
        super(null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        convertItem(helper, (MultiItemEntity) item);
    }

    /**
     * 绑定条目视图
     *
     * @param helper
     * @param item
     */
    protected void convertItem(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        // Type 0 binds a province header and type 1 a branch row; any other type binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                final BranchEntity.Branch branch = (BranchEntity.Branch) item;
                helper.setText(R.id.item_expand_title, branch.provinceName);
                final int adapterPosition = helper.getAdapterPosition();

                if (TextUtils.isEmpty(selectedProvince)) {
                    if (selectedPosition == adapterPosition) {
                        helper.getView(R.id.item_ex).setBackgroundResource(R.drawable.bg_choice_org_checked);
                    } else {
                        helper.getView(R.id.item_ex).setBackgroundResource(R.drawable.bg_choice_org_normal);
                    }
                } else {
                    if (!selectedProvince.equalsIgnoreCase(branch.provinceName)) {
                        helper.getView(R.id.item_ex).setBackgroundResource(R.drawable.bg_choice_org_normal);
                    } else {
                        helper.getView(R.id.item_ex).setBackgroundResource(R.drawable.bg_choice_org_checked);
                    }
                }

                // A new listener is set on every bind, which replaces the one left from the
                // recycled row's earlier item.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read again at click time because expanding or collapsing
                        // rows shifts positions after binding.
                        int pos = helper.getAdapterPosition();
                        selectedProvince = branch.provinceName;
                        KLog.d("onClick==>" + selectedProvince);

                        if (branch.isExpanded()) {
                            collapse(pos);
                        } else {
                            if (singleExpand) {
                                // The tapped item is captured before anything collapses, because
                                // collapsing removes children and shifts positions. Its index is
                                // looked up again afterwards. Example: province A at 0 is open
                                // with 3 children and B is tapped at 4; collapsing A moves B to 1,
                                // so expand gets 1.
                                IExpandable expandableItem = (IExpandable) getData().get(pos);
                                for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                    IExpandable item = (IExpandable) getData().get(i);
                                    if (item.isExpanded()) {
                                        collapse(i);
                                    }
                                }
                                // The header count is added back because expand and collapse take
                                // adapter positions, not data indexes.
                                pos = getData().indexOf(expandableItem) + getHeaderLayoutCount();
                            }
                            expand(pos);
                        }
                    }
                });

                break;
            case 1:
                final BranchEntity.BranchItem branchItem = (BranchEntity.BranchItem) item;
                helper.setText(R.id.item_expand_child_title, branchItem.name);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onBranchItemClick(branchItem);
                        }
                    }
                });

                // The colour is set in both branches so a recycled row never keeps the red.
                if (selectedBranchId == branchItem.branchId) {
                    ((TextView) helper.getView(R.id.item_expand_child_title))
                            .setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                } else {
                    ((TextView) helper.getView(R.id.item_expand_child_title))
                            .setTextColor(mContext.getResources().getColor(R.color.common_color_deep_grey));
                }
                break;
        }
    }

    /**
     * Callback for a tap on a branch row; it receives the tapped BranchItem.
     */
    public interface OnBranchItemClickListener {
        void onBranchItemClick(BranchEntity.BranchItem item);
    }
}
