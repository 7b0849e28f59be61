/*
 * Shows each image of a report in an item_report_img row, passing its url and the constructor's
 * context to HImageLoader.displayLongImage.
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
import com.fendaria.model.entity.ReportEntity;

import java.util.List;

public class ReportImgAdapter extends BaseQuickAdapter<ReportEntity.ImglistBean, BaseViewHolder> {

    public ReportImgAdapter(Context mContext, @Nullable List<ReportEntity.ImglistBean> imglist) {
        // imglist becomes the backing data of the adapter.
        super(R.layout.item_report_img, imglist);
        // Overwrites the base adapter's mContext with the caller's context, which bindItem passes
        // to the image loader.
        this.mContext = mContext;
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, ReportEntity.ImglistBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, ReportEntity.ImglistBean item) {
        ImageView imageView = helper.getView(R.id.item_report_img);
        HImageLoader.displayLongImage(mContext, item.url, imageView);
    }

}
