package com.fendaria.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * Builds text of pieces in different sizes: each setter styles the piece added last.
 * <pre>getBuilder("¥12.00").append("起").setTextSize(px).create()</pre>
 */
public class SpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder result = new SpannableStringBuilder();
        private CharSequence text;
        private int textSize = -1;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * Size of the current piece in pixels.
         */
        public Builder setTextSize(int px) {
            this.textSize = px;
            return this;
        }

        /**
         * Ends the current piece and starts a new one with the text.
         */
        public Builder append(CharSequence text) {
            flush();
            this.text = text;
            return this;
        }

        public SpannableStringBuilder create() {
            flush();
            return result;
        }

        private void flush() {
            if (text == null) {
                return;
            }
            int start = result.length();
            result.append(text);
            if (textSize != -1) {
                result.setSpan(new AbsoluteSizeSpan(textSize), start, result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            text = null;
            textSize = -1;
        }
    }
}
