/*
 * Lists identification entries: convert hands each entry to bindIdentify, which writes the entry
 * name into one text view and picks a fixed status label from the entry's type code.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.ZongQEntity;
import com.fendaria.utils.FixValues;

public class IdentifyAdapter extends BaseQuickAdapter<ZongQEntity.IdentifyEntity, BaseViewHolder> {
    @Override
    protected void convert(@NonNull BaseViewHolder helper, ZongQEntity.IdentifyEntity item) {
        bindIdentify(helper, item);
    }

    /**
     * The type is normalized with FixValues.fixStr before each comparison. Codes "1" through "5"
     * each map to one label. Any other value, including unknown codes, falls through to the last
     * label, so a code of "7" shows "普通认证".
     */
    protected void bindIdentify(@NonNull BaseViewHolder helper, ZongQEntity.IdentifyEntity item) {
        helper.setText(R.id.item_identify_type, item.name);
        if ("1".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_status, "宗亲认证");
        } else if ("2".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_status, "配偶认证");
        } else if ("3".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_status, "外亲认证");
        } else if ("4".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_status, "霍山认证");
        } else if ("5".equalsIgnoreCase(FixValues.fixStr(item.type))) {
            helper.setText(R.id.item_identify_status, "霍州市认证");
        } else {
            helper.setText(R.id.item_identify_status, "普通认证");
        }
    }

    protected IdentifyAdapter() {
        super(0);
    }
}
