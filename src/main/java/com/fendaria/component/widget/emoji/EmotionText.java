/*
 * Shows a message with its emotion tags drawn as images, each sized to the TextView's text size.
 * The default EmotionSpan path is used.
 */
package com.fendaria.component.widget.emoji;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

public class EmotionText{



    public static void setEmotionText(TextView textView, String message){
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(message);
        // The same string is both the span target and the text searched, so match offsets line up.
        EmotionSpanner.applyEmotions(textView.getContext(), stringBuilder, message, TextSizeHelper.getTextSize(textView), null);
        textView.setText(stringBuilder);
    }
}
