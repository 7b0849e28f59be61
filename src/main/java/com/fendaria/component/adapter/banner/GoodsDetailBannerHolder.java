/*
 * Fills goods-detail banner pages whose entries may be images or videos. createView caches both
 * the picture view and the play icon. For each entry, bindView picks an HImageLoader call and sets
 * the icon's visibility from isIsimg, using the same cached views.
 */
package com.fendaria.component.adapter.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.banner.holder.BannerHolder;
import com.fendaria.model.bean.GoodsDetailEntity;

/**
 * 商品详情Banner
 */
public class GoodsDetailBannerHolder implements BannerHolder<GoodsDetailEntity.TopThumbBean> {
    private ImageView bannerImage;
    private ImageView playIcon;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        playIcon = view.findViewById(R.id.iv_video_play);
        return view;
    }

    @Override
    public void bindView(Context context, int position, GoodsDetailEntity.TopThumbBean data) {
        // On this fallback path the play icon's visibility is not changed, so it keeps its
        // inflated state or the state set by the previous bind of this holder.
        if (data == null || TextUtils.isEmpty(data.getImg())) {
            Picasso.with(context).
                    load(R.mipmap.err_img_long).
                    into(bannerImage);
        } else {
            if (data.isIsimg()) {
                // The same URL is used in both cases. Image entries go through displayImageSized
                // with an empty last argument, and other entries go through displayImage.
                HImageLoader.displayImageSized(context, data.getImg(), bannerImage, "");
            } else {
                HImageLoader.displayImage(context, data.getImg(), bannerImage);
            }
            // The icon shows only for non-image entries. For example, isIsimg() false makes it
            // VISIBLE and true makes it GONE.
            if (data.isIsimg()) {
                playIcon.setVisibility(View.GONE);
            } else {
                playIcon.setVisibility(View.VISIBLE);
            }
        }
    }
}
