/*
 * Fills goods banner pages from bare URL strings. createView caches the page's ImageView, and
 * bindView loads the string into it with Picasso. A null or empty string gets the bundled error
 * image instead of a network request.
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

public class GoodStringBannerHolder implements BannerHolder<String> {
    private ImageView bannerImage;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_banner, null);
        bannerImage = (ImageView) view.findViewById(R.id.banner_image);
        return view;
    }

    @Override
    public void bindView(Context context, int position, String data) {
        // TextUtils.isEmpty is already true for null, so both null and "" reach this branch. Any
        // non-empty string, even one that is not a valid URL, goes to the network branch and
        // relies on the error image there.
        if (data == null || TextUtils.isEmpty(data)) {
            Picasso.with(context).
                    load(R.mipmap.err_img_long).
                    into(bannerImage);
        } else {
            Picasso.with(context).
                    load(data).
                    error(R.mipmap.err_img_long).
                    placeholder(R.mipmap.err_img_long).
                    into(bannerImage);
        }
    }
}
