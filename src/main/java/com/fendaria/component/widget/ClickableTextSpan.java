package com.fendaria.component.widget;

import android.support.annotation.NonNull;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable span drawn as a name in comments: blue-grey text and no underline. Subclasses say
 * what a tap does in onClick.
 */
public abstract class ClickableTextSpan extends ClickableSpan {

    private static final int NAME_COLOR = 0xFF576B95;

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(NAME_COLOR);
        ds.setUnderlineText(false);
    }
}
