/*
 * Fills shop-detail banner pages using the item_home_banner layout. createView caches its
 * ImageView, and bindView loads getThumb() through Picasso, falling back to the bundled error
 * image.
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
import com.fendaria.model.entity.ShopDetailEntity;

public class ShopBannerHolder implements BannerHolder<ShopDetailEntity.BannerBean> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, ShopDetailEntity.BannerBean data) {
        // A null entry and an empty thumb are handled the same way. Only a non-empty thumb reaches
        // the network branch.
        if (data == null || TextUtils.isEmpty(data.getThumb())) {
            Picasso.with(context).
                    load(R.mipmap.err_img_long).
                    into(bannerImage);
        } else {
            Picasso.with(context).
                    load(data.getThumb()).
                    error(R.mipmap.err_img_long).
                    placeholder(R.mipmap.err_img_long).
                    into(bannerImage);
        }
    }
}
