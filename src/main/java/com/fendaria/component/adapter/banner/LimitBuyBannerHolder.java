/*
 * Fills pages of the limited-time-buy banner. createView caches the ImageView, and bindView loads
 * the thumb with Picasso. A null entry or an empty thumb loads the bundled error image without any
 * network request.
 */
package com.fendaria.component.adapter.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.fendaria.R;
import com.fendaria.component.widget.banner.holder.BannerHolder;
import com.fendaria.model.entity.SeckillTimeListEntity;

/**
 * 抢购Banner
 */
public class LimitBuyBannerHolder implements BannerHolder<SeckillTimeListEntity.BannerBean> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_limit_buy_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, SeckillTimeListEntity.BannerBean data) {
        if (data == null || TextUtils.isEmpty(data.thumb)) {
            Picasso.with(context).
                    load(R.mipmap.err_img_long).
                    into(bannerImage);
        } else {
            // Here the thumb is known to be non-empty. The error image doubles as the placeholder,
            // so a slow or failed load shows the same picture as the empty case.
            Picasso.with(context).
                    load(data.thumb).
                    error(R.mipmap.err_img_long).
                    placeholder(R.mipmap.err_img_long).
                    into(bannerImage);
        }
    }
}
