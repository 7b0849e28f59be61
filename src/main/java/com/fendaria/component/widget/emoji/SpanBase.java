package com.fendaria.component.widget.emoji;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * Shared helpers of the span builders.
 */
public class SpanBase {

    /**
     * The drawable with the given resource id, or null when there is none.
     */
    public static Drawable loadDrawable(Context context, int resId) {
        try {
            return ContextCompat.getDrawable(context, resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
