/*
 * Fills points-mall banner pages. createView caches the ImageView, and bindView loads the
 * AdvsBean's thumb with Picasso, using the bundled error image when the thumb is empty.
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
import com.fendaria.model.entity.IntegralBannerList;

public class IntegralBannerHolder implements BannerHolder<IntegralBannerList.ListBean.AdvsBean> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_integral_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, IntegralBannerList.ListBean.AdvsBean data) {
        // The entry is dereferenced without a null check, so callers must pass non-null items.
        // Both null and empty thumbs load the local error image.
        if (TextUtils.isEmpty(data.getThumb())) {
            Picasso.with(context).
                    load(R.mipmap.err_img_long).
                    into(bannerImage);
        } else {
            // While loading, the placeholder shows the same image used on error. This keeps the
            // page from flashing blank.
            Picasso.with(context).
                    load(data.getThumb()).
                    error(R.mipmap.err_img_long).
                    placeholder(R.mipmap.err_img_long).
                    into(bannerImage);
        }
    }
}
