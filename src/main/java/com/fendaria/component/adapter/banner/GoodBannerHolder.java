/*
 * Shows plain image URLs in a goods banner. createView hides the layout's video play icon, and
 * bindView hands the string straight to HImageLoader.
 */
package com.fendaria.component.adapter.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.banner.holder.BannerHolder;

/**
 * 商品Banner
 */
public class GoodBannerHolder implements BannerHolder<String> {
    private ImageView bannerImage;
    private ImageView playIcon;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        playIcon = view.findViewById(R.id.iv_video_play);
        // Hidden once at creation. bindView never touches it, because a bare URL string carries no
        // image-or-video flag.
        playIcon.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void bindView(Context context, int position, String data) {
        // Any fallback for a null or empty URL is left to HImageLoader.
        HImageLoader.displayImage(context, data, bannerImage);
    }
}
