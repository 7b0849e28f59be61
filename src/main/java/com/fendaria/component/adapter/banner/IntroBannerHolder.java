/*
 * Fills pages of a flash-sale banner. createView inflates the intro layout and caches its
 * ImageView. bindView sends the entry's thumb to HImageLoader, or the bundled error resource for a
 * null entry.
 */
package com.fendaria.component.adapter.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.banner.holder.BannerHolder;
import com.fendaria.model.entity.SeckillTimeListEntity;

/**
 * 抢购Banner
 */
public class IntroBannerHolder implements BannerHolder<SeckillTimeListEntity.BannerBean> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_intro_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, SeckillTimeListEntity.BannerBean data) {
        // Only a null entry takes this branch. A non-null entry with an empty thumb still goes to
        // displayLongImage, which then decides what to show.
        if (data == null) {
            HImageLoader.displayResource(context, R.mipmap.err_img_long, bannerImage);
        } else {
            HImageLoader.displayLongImage(context, data.thumb, bannerImage);
        }
    }
}
