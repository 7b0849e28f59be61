/*
 * Binds the media cells of one review: each ImagesBean becomes a square thumbnail a quarter of the
 * container width, with a play icon on items that are not images, and at most three cells are
 * counted.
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
import com.fendaria.model.entity.EvaluateList;

public class EvaluateImagesAdapter extends BaseQuickAdapter {

    private int containerWidth;

    public EvaluateImagesAdapter(Context context, int containerWidth) {
        super(R.layout.item_evaluate_images);
        this.containerWidth = containerWidth;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindImage(helper, (EvaluateList.ListBean.ImagesBean) item);
    }

    protected void bindImage(@NonNull BaseViewHolder holder, EvaluateList.ListBean.ImagesBean item) {
        // When isIsimg is true the play overlay is hidden; when it is false the overlay shows,
        // marking the cell as media that is not an image.
        if (item.isIsimg()) {
            holder.setGone(R.id.iv_video_play, false);
        } else {
            holder.setGone(R.id.iv_video_play, true);

        }
        ImageView imageView = holder.getView(R.id.iv_video_image);
        // A container width of 1080 gives cells of 270 by 270, and integer division drops any
        // remainder, so 1081 gives 270 as well.
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(containerWidth / 4,containerWidth /4));
        if (!TextUtils.isEmpty(item.getImg())) {
            Picasso.with(mContext).load(item.getImg()).error(R.mipmap.img_err_sqare).placeholder(R.mipmap.img_err_sqare).into(imageView);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: a list of 5 images reports 3, and a list of 2 reports 2.
        return mData.size() <= 3 ? mData.size() : 3;
    }

}
