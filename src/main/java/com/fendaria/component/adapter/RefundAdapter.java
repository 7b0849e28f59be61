/*
 * Adapter over plain strings; the constructor passes layout id 0, and bindItem reads the holder's
 * adapter position without setting any view.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class RefundAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected RefundAdapter() {
        super(0);
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, String item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, String item) {
        final int pos = helper.getAdapterPosition();
    }
}
