/*
 * Binds notices to item_notice rows. Each row gets an image loaded by HImageLoader, a title
 * shortened past a fixed length, and the creation time as text.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.NoticesEntity;

public class NoticeAdapter extends BaseQuickAdapter<NoticesEntity.ListBean, BaseViewHolder> {

    public NoticeAdapter() {
        super(R.layout.item_notice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NoticesEntity.ListBean item) {
        bindNoticeItem(helper, item);
    }

    protected void bindNoticeItem(@NonNull BaseViewHolder helper, NoticesEntity.ListBean item) {
        ImageView imageView = (ImageView) helper.getView(R.id.iv_logo);
        HImageLoader.displayImage(mContext, item.img, imageView);
        // Titles of up to 28 characters show in full. A longer one keeps its first 28 characters
        // plus "...", so a 40-character title becomes 31 characters. Length is counted in UTF-16
        // units.
        if(item.title.length()<=28){
            helper.setText(R.id.tv_title, String.valueOf(item.title));
        }else {
            helper.setText(R.id.tv_title, String.valueOf(item.title.substring(0,28)+"..."));
        }

        // String.valueOf turns createtime into text, and a null value shows as "null".
        helper.setText(R.id.tv_createtime, String.valueOf(item.createtime));
    }
}
