/*
 * Stand-in for com.image.loader.ImageLoader, an image-loading helper of unknown origin that no
 * registry serves. Written from this project's callers; it hands the work on to Glide.
 */
package com.image.loader;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * {@code ImageLoader.with(context).load(resId).into(imageView)} shows a drawable resource in an
 * ImageView through Glide.
 */
public final class ImageLoader {

    private final Context context;
    @DrawableRes
    private int resourceId;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(@DrawableRes int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        Glide.with(context).load(resourceId).into(view);
    }
}
