/*
 * Fills the home page's top banner. createView caches the page's ImageView, and bindView passes
 * each entry's thumb to HImageLoader.displayLongImage.
 */
package com.fendaria.component.adapter.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.banner.holder.BannerHolder;
import com.fendaria.model.entity.HomeTopBannerEntity;

/**
 * 首页顶部Banner
 */
public class HomeTopBannerHolder implements BannerHolder<HomeTopBannerEntity> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, HomeTopBannerEntity data) {
        // A null entry or an empty or null thumb is turned into an empty string here. As a result,
        // displayLongImage gets a call for every bind and never a null URL from this class.
        if (data != null && !TextUtils.isEmpty(data.thumb)) {
            HImageLoader.displayLongImage(context, data.thumb, bannerImage);
        } else {
            HImageLoader.displayLongImage(context, "", bannerImage);
        }
    }
}
