package com.fendaria.component.widget.imagepicker;

import android.widget.ImageView;

/**
 * Draws the pictures of the image picker. The page that opens the picker hands one in with
 * ImagePicker.setImageLoader.
 */
public interface ImageLoader {

    /**
     * Shows the image or video frame at a local path in the view.
     */
    void loadImage(ImageView imageView, String imagePath);
}
