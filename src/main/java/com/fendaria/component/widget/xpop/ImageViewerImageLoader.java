package com.fendaria.component.widget.xpop;

import android.widget.ImageView;

import com.fendaria.HImageLoader;
import com.fendaria.model.entity.ImagesEntity;

/**
 * Loads the pictures of an image viewer: an {@link ImagesEntity} shows its image, anything else is
 * taken as the picture's address or path.
 */
public class ImageViewerImageLoader {

    public void loadImage(int position, Object source, ImageView imageView) {
        String url;
        if (source instanceof ImagesEntity) {
            url = ((ImagesEntity) source).img;
        } else {
            url = source == null ? null : String.valueOf(source);
        }
        HImageLoader.displayImage(imageView.getContext(), url, imageView);
    }
}
