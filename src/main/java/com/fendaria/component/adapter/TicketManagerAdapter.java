/*
 * Holds a list of strings for item_ticket_manager rows. The bind step sets no views, so each row
 * shows the layout as inflated.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;

public class TicketManagerAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindManager(helper, (String) data);
    }

    public TicketManagerAdapter(Context context) {
        super(R.layout.item_ticket_manager, null);
        mContext = context;
    }

    protected void bindManager(@NonNull BaseViewHolder holder, String string) {

    }
}
