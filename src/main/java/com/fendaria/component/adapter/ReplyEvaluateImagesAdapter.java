/*
 * Shows at most three images attached to a reply comment, one item_evaluate_images cell each.
 * Every cell is sized to a quarter of the width given at construction and shows a play icon for
 * video entries. Images load through Picasso with a fallback drawable, and cells with no path are
 * cleared.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.IGDListReplyEntity;

/**
 * 回复评论图片
 */
public class ReplyEvaluateImagesAdapter extends BaseQuickAdapter<IGDListReplyEntity.ListBean.ImagesBean, BaseViewHolder> {

    /**
     * Width in pixels from the caller; each cell's side is a quarter of it.
     */
    private int imageSize;

    public ReplyEvaluateImagesAdapter(Context context, int size) {
        super(R.layout.item_evaluate_images);
        imageSize = size;
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, IGDListReplyEntity.ListBean.ImagesBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, IGDListReplyEntity.ListBean.ImagesBean item) {
        //isimg: 1 显示普通图片 0 显示视频
        if (item.isIsimg())
            helper.setGone(R.id.iv_video_play, false);
        else
            helper.setGone(R.id.iv_video_play, true);

        final ImageView imageView = helper.getView(R.id.iv_video_image);
        // Integer division: a size of 1000 gives 250 by 250 cells, and so does 1003.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(imageSize / 4, imageSize / 4);
        imageView.setLayoutParams(lp);

        // With no image path nothing is loaded, and a recycled view is cleared.
        if (!TextUtils.isEmpty(item.getImg())) {
            Picasso.with(mContext).load(item.getImg())
                    .error(R.mipmap.img_err_sqare)
                    .placeholder(R.mipmap.img_err_sqare)
                    .into(imageView);
        } else {
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Caps the visible cells at three, so a fourth or later image stays in mData but is never
     * bound.
     */
    @Override public int getItemCount() {
        return mData.size() <= 3 ? mData.size() : 3;
    }
}
