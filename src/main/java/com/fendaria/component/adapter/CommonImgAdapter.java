/*
 * Shows a grid of square thumbnails from ImagesEntity. Every cell is sized to one third of the
 * screen width less 32dp, and items that are not images carry a video marker.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.ImagesEntity;
import com.fendaria.utils.ScreenUtil;

import java.util.List;

/**
 * 共用的图片Adapter
 */

public class CommonImgAdapter extends BaseQuickAdapter {
    /**
     * Cell side in pixels, fixed in the constructor from the screen width at that moment.
     */
    int imageSize;

    public CommonImgAdapter(Context context, @Nullable List<ImagesEntity> data) {
        super(R.layout.item_common_img, data);
        this.mContext = context;
        // Example: a 1080-pixel-wide screen at density 3 gives (1080 - 96) / 3 = 328 pixels.
        imageSize = (ScreenUtil.getScreenWidthPix(mContext) - ScreenUtil.dip2px(mContext, 32)) / 3;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindImage(helper, (ImagesEntity) item);
    }

    protected void bindImage(@NonNull BaseViewHolder helper, ImagesEntity item) {
        ImageView imageView = helper.getView(R.id.item_grida_image);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageSize, imageSize);
        imageView.setLayoutParams(params);

        // isimg false marks a video entry and shows the marker. Visibility is set both ways so
        // recycled cells are correct.
        if (item.isimg) {
            helper.setGone(R.id.item_video_flag, false);
        } else {
            helper.setGone(R.id.item_video_flag, true);
        }

        HImageLoader.displayImage(mContext, item.img, imageView);
    }
}
