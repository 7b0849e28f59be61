/*
 * Lists strings in rows built from the add-member item layout and shows or hides each row's
 * checkbox from one adapter-wide checkable flag. setCheckable stores the flag and redraws every
 * row, so rows already on screen pick up the change.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;

import java.util.List;

public class AuthorizeAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Shared by all rows and false by default, so checkboxes start hidden.
     */
    private boolean checkable;

    public AuthorizeAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_add_member, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        bindCheckBox(helper, item);
    }

    protected void bindCheckBox(@NonNull BaseViewHolder helper, String data) {
        CheckBox cbAuthorize = (CheckBox) helper.getView(R.id.cb_authorize);
        if (checkable) {
            cbAuthorize.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden checkbox takes no space in the row.
            cbAuthorize.setVisibility(View.GONE);
        }
    }

    public void setCheckable(boolean checkable) {
        this.checkable = checkable;
        notifyDataSetChanged();
    }

}
