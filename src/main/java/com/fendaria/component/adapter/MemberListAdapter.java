/*
 * Adapter over plain strings that inflates item_member_list rows. The string value is not written
 * to any view. Each bind only registers the edit icon as a child click target, so taps on it reach
 * the adapter's OnItemChildClickListener.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;

import java.util.List;

public class MemberListAdapter extends BaseQuickAdapter{

    public MemberListAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_member_list,data);
        this.mContext=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        // Unchecked cast; any non-String data item throws ClassCastException.
        bindMemberList(baseViewHolder,(String)o);
    }

    protected void bindMemberList(@NonNull BaseViewHolder baseViewHolder, String string) {
        baseViewHolder.addOnClickListener(R.id.iv_edit);
    }


}
