/*
 * Lists promotion records (PromoteRecords), one row each. Every row has a circular avatar loaded
 * through HImageLoader.displayHead, plus the nickname, mobile number, level and creation time
 * copied into text views without formatting. No click targets are registered.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import de.hdodenhof.circleimageview.CircleImageView;
import com.fendaria.model.entity.PromoteRecords;

import java.util.List;

public class MemberAdapter extends BaseQuickAdapter{

    public MemberAdapter(Context context, @Nullable List<PromoteRecords> data) {
        super(R.layout.item_member,data);
        this.mContext=context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindMember(baseViewHolder,(PromoteRecords)o);
    }
    protected void bindMember(@NonNull BaseViewHolder baseViewHolder, PromoteRecords promoteRecords) {
        CircleImageView img = (CircleImageView) baseViewHolder.getView(R.id.item_member_img);
        HImageLoader.displayHead(mContext,promoteRecords.avatar,img);
        // The record fields are passed to setText unchanged, so any formatting must already be in
        // the entity.
        baseViewHolder.setText(R.id.item_member_title,promoteRecords.nickname)
                .setText(R.id.item_member_identify,promoteRecords.mobile)
                .setText(R.id.item_member_type,promoteRecords.level)
                .setText(R.id.item_member_time,promoteRecords.createtime);
    }


}
