/*
 * Binds ticket rows. Each row has a nested vertical goods list, a checkbox and three action
 * buttons. The checkbox is hidden when type is "2". Its state is restored from the entity after
 * the current frame, and any change is reported to the OnBoxClickListener given at construction,
 * together with the row's adapter position.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.TicketEntity;

public class TicketAdapter extends BaseQuickAdapter {

    /**
     * This is compared case-insensitively against "2" on every bind. Call setType before the rows
     * are bound, or refresh afterwards, for a change to show.
     */
    public String type = "";
    OnBoxClickListener listener;
    /**
     * A new inner adapter is created on each bind, so this field holds only the one made for the
     * most recently bound row.
     */
    OrderItemAdapter goodsAdapter;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object data) {
        bindTicket(helper, (TicketEntity) data);
    }

    public TicketAdapter(Context context, OnBoxClickListener onBoxClickListener) {
        super(R.layout.item_ticket, null);
        mContext = context;
        listener = onBoxClickListener;
    }

    public void setType(String type) {
        this.type = type;
    }


    protected void bindTicket(@NonNull BaseViewHolder holder, TicketEntity entity) {
        RecyclerView rv = holder.getView(R.id.item_ticket_goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        goodsAdapter = new OrderItemAdapter(mContext, null);
        rv.setAdapter(goodsAdapter);
        final CheckBox box = holder.getView(R.id.item_ticket_checkbox);
        // Only a type of "2" hides the checkbox. Any other value, including the default empty
        // string, shows it.
        if ("2".equalsIgnoreCase(type)) {
            holder.setGone(R.id.item_ticket_checkbox, true);
        } else {
            holder.setGone(R.id.item_ticket_checkbox, false);
        }

        // The checked state is applied in a posted runnable, which runs after this method returns.
        // By then the listener below is attached, so if the state differs, the change also goes
        // through onBoxChecked.
        rv.post(() -> {
            updateChecked(box, entity);
        });
        box.setOnCheckedChangeListener((compoundButton, b) -> {
            onBoxChecked(box, holder, compoundButton, b);
        });

        holder.addOnClickListener(R.id.item_ticket_btn1, R.id.item_ticket_btn2, R.id.item_ticket_del);
    }

    private static void updateChecked(CheckBox box, TicketEntity entity) {
        box.setChecked(entity.isChecked());
    }

    /**
     * Does nothing when no listener was given. Otherwise it sets the box to the new state and
     * reports getAdapterPosition, which can be NO_POSITION if the row is no longer laid out.
     */
    private void onBoxChecked(CheckBox box, @NonNull BaseViewHolder holder, CompoundButton compoundButton, boolean checked) {
        if (listener != null) {
            box.setChecked(checked);
            listener.clickBox(holder.getAdapterPosition(), checked);
        }
    }

    /**
     * Receives the row's adapter position and the new checked state each time a checkbox changes.
     */
    public interface OnBoxClickListener {
        void clickBox(int position, boolean checked);
    }
}
