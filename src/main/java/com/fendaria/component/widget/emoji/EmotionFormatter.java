package com.fendaria.component.widget.emoji;

import android.content.Context;
import android.text.SpannableStringBuilder;

/**
 * Turns the emotion tags of a text into images for an input field.
 */
public class EmotionFormatter {

    /**
     * The text with each known tag, such as "[01]", drawn as its image at the image's own size;
     * the characters themselves are kept.
     */
    public static CharSequence format(String text, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        return EmotionSpanner.applyEmotions(context, builder, text, -1, null);
    }
}
