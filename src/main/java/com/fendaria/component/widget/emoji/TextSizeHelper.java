package com.fendaria.component.widget.emoji;

import android.widget.TextView;

/**
 * Sizes emotion images to the text around them.
 */
public class TextSizeHelper {

    /**
     * The view's text size in pixels.
     */
    public static int getTextSize(TextView textView) {
        return (int) textView.getTextSize();
    }
}
