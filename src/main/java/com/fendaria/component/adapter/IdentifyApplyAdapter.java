/*
 * Shows pending identification requests with refuse and agree buttons. bindItem writes the name
 * and maps the type code to a label, using the same "1" to "5" scheme with a fallback. It then
 * wires both buttons, which forward the entry and its current adapter position to the
 * AuditListener held in listener. Nothing happens on a click until that field is set.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.ZongQEntity;
import com.fendaria.utils.FixValues;

public class IdentifyApplyAdapter extends BaseQuickAdapter<ZongQEntity.IdentifyEntity, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ZongQEntity.IdentifyEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, ZongQEntity.IdentifyEntity item) {
        helper.setText(R.id.item_identify_name, item.name);
        if ("1".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_type, "宗亲认证");
        } else if ("2".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_type, "配偶认证");
        } else if ("3".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_type, "外亲认证");
        } else if ("4".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_type, "霍山认证");
        } else if ("5".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_type, "霍州市认证");
        } else {
            helper.setText(R.id.item_identify_type, "普通认证");
        }
        // The click handlers are reattached on every bind, so a recycled holder always acts for
        // the entry it currently shows. The position is read when the click happens, not when the
        // row is bound, so it reflects moves since binding. RecyclerView can report NO_POSITION
        // (-1) for a row that is being removed.
        helper.getView(R.id.item_identify_refuse).setOnClickListener(v -> onRefuseClick(item, helper, v));
        helper.getView(R.id.item_identify_agree).setOnClickListener(v -> onAgreeClick(item, helper, v));
    }

    /**
     * The field is package-private and may be null; while it is null, both buttons do nothing.
     */
    AuditListener listener;

    private void onRefuseClick(ZongQEntity.IdentifyEntity data, @NonNull BaseViewHolder helper, View v) {
        if (listener != null) {
            listener.onRefuse(data, helper.getAdapterPosition());
        }
    }

    private void onAgreeClick(ZongQEntity.IdentifyEntity data, @NonNull BaseViewHolder helper, View v) {
        if (listener != null) {
            listener.onAgree(data, helper.getAdapterPosition());
        }
    }

    protected IdentifyApplyAdapter() {
        super(0);
    }

    /**
     * The callbacks receive the entry and its adapter position at click time, which the caller can
     * use to update or remove that row.
     */
    public interface AuditListener {
        void onRefuse(ZongQEntity.IdentifyEntity data, int position);

        void onAgree(ZongQEntity.IdentifyEntity data, int position);
    }
}
