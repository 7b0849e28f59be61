package com.fendaria.component.widget;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fendaria.component.widget.imagepicker.ImageLoader;

import java.io.File;

/**
 * Draws the image picker's pictures and video frames with Glide, cropped to fill the cell.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        Glide.with(imageView.getContext())
                .load(new File(imagePath))
                .apply(RequestOptions.centerCropTransform())
                .into(imageView);
    }
}
