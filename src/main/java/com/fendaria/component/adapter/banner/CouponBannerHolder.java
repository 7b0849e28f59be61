/*
 * Supplies one page of the coupon banner. createView inflates the layout and caches its ImageView,
 * and bindView later fills that cached view. It loads the BannerBean's thumb with Picasso, or the
 * bundled error image when the thumb is empty.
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
import com.fendaria.model.entity.CouponEntity;

public class CouponBannerHolder implements BannerHolder<CouponEntity.BannerBean> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_get_coupon_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, CouponEntity.BannerBean data) {
        // data itself is read without a null check, so each entry passed in must be non-null. Null
        // and empty thumbs both take the local-image branch.
        if (TextUtils.isEmpty(data.thumb)) {
            Picasso.with(context).
                    load(R.mipmap.err_img_long).
                    into(bannerImage);
        } else {
            Picasso.with(context).
                    load(data.thumb).
                    error(R.mipmap.err_img_long).
                    placeholder(R.mipmap.err_img_long).
                    into(bannerImage);
        }
    }
}
