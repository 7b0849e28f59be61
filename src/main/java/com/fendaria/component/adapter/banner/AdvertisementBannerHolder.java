/*
 * Supplies one page of an advertisement banner. createView inflates the page layout and keeps its
 * ImageView in a field, so it must run before bindView. bindView then loads the entry's thumb URL
 * into that view with Picasso, or a bundled error image when there is nothing to load.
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
import com.fendaria.model.entity.AdvertisementEntity;

public class AdvertisementBannerHolder implements BannerHolder<AdvertisementEntity> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        // With a null parent, the inflated root is not attached anywhere and gets no parent layout
        // params; the banner widget is left to place it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_bottom_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, AdvertisementEntity data) {
        // A null entry or an empty thumb skips the network request. Otherwise the error image
        // serves as both the placeholder during loading and the result if the load fails.
        if (data != null && !TextUtils.isEmpty(data.thumb)) {
            Picasso.with(context).
                    load(data.thumb).
                    error(R.mipmap.err_img_long).
                    placeholder(R.mipmap.err_img_long).
                    into(bannerImage);
        } else {
            Picasso.with(context).
                    load(R.mipmap.err_img_long).
                    into(bannerImage);
        }
    }
}
