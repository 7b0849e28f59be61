/*
 * Binds a list of strings to rows inflated from the add-member item layout. convert forwards each
 * row to bindMember, which is empty, so each row shows the layout unchanged unless a subclass
 * overrides bindMember.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;

import java.util.List;

public class AddMemberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AddMemberAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_add_member, data);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        bindMember(helper, item);
    }

    protected void bindMember(@NonNull BaseViewHolder helper, String data) {

    }

}
