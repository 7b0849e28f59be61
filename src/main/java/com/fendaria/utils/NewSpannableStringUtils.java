package com.fendaria.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Builds styled text piece by piece: each setter styles the piece added last.
 * <pre>getBuilder("合计").append("10").setForegroundColor(Color.RED).create()</pre>
 */
public class NewSpannableStringUtils {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {

        private final SpannableStringBuilder result = new SpannableStringBuilder();
        private CharSequence text;
        private int foregroundColor;
        private boolean hasForegroundColor;
        private float proportion = -1;
        private ClickableSpan clickSpan;

        private Builder(CharSequence text) {
            this.text = text;
        }

        /**
         * Text colour of the current piece.
         */
        public Builder setForegroundColor(int color) {
            this.foregroundColor = color;
            this.hasForegroundColor = true;
            return this;
        }

        /**
         * Size of the current piece relative to the rest, e.g. 1.5f.
         */
        public Builder setProportion(float proportion) {
            this.proportion = proportion;
            return this;
        }

        /**
         * Makes the current piece clickable; the TextView needs a LinkMovementMethod.
         */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            this.clickSpan = clickSpan;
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
            int end = result.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (hasForegroundColor) {
                result.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (proportion != -1) {
                result.setSpan(new RelativeSizeSpan(proportion), start, end, flag);
            }
            if (clickSpan != null) {
                result.setSpan(clickSpan, start, end, flag);
            }
            text = null;
            hasForegroundColor = false;
            proportion = -1;
            clickSpan = null;
        }
    }
}
