/*
 * Shows message rows (MessageEntity), each with a thumbnail loaded at a requested size, the time,
 * the title, the content and an unread dot. The dot is driven by the is_read value.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.bean.MessageEntity;
import com.fendaria.utils.FixValues;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter{
    public MessageAdapter(Context mContext,@Nullable List<MessageEntity> data) {
        super(R.layout.item_message,data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, Object o) {
        bindMessage(baseViewHolder,(MessageEntity)o);
    }

    protected void bindMessage(@NonNull BaseViewHolder baseViewHolder,MessageEntity items) {
        // Passes "200" as the size argument of HImageLoader.displayImageSized.
        HImageLoader.displayImageSized(mContext,items.thumb,(ImageView) baseViewHolder.getView(R.id.item_message_iv),"200");
        // The red dot is visible only when is_read, after FixValues.fixStr2, equals "0" ignoring
        // case; any other value hides it.
        baseViewHolder.setText(R.id.item_message_time,items.times).setText(R.id.item_message_title,items.title)
                .setGone(R.id.item_message_red,"0".equalsIgnoreCase(FixValues.fixStr2(items.is_read)));
        baseViewHolder.setText(R.id.item_message_content,items.content);
    }
}
