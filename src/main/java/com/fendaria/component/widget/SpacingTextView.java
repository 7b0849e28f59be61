package com.fendaria.component.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the text in lower case with a narrowed no-break space between each pair of characters.
 * getText returns the text as it was set, without those spaces.
 */
@SuppressLint("AppCompatCustomView")
public class SpacingTextView extends TextView {

    private float letterSpacing = 0.2f;
    private CharSequence text;

    public SpacingTextView(Context context) {
        super(context);
    }

    public SpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setText stored the attribute text in the field during the super constructor (the field
        // has no initializer). Spacing is applied again now that letterSpacing is set; both
        // attribute constructors do so before the first setText or setLetterSpacing.
        applySpacing();
        invalidate();
    }

    public SpacingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applySpacing();
    }

    @Override
    public float getLetterSpacing() {
        return letterSpacing;
    }

    @Override
    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        this.text = text == null ? "" : text;
        applySpacing();
    }

    @Override
    public CharSequence getText() {
        return this.text;
    }

    private void applySpacing() {
        if(this.text == null) return;
        StringBuilder builder = new StringBuilder();
        int[] spaces = new int[this.text.length()];
        int count = 0;
        for(int i = 0; i < this.text.length(); i += Character.charCount(Character.codePointAt(text, i))) {
            int end = i + Character.charCount(Character.codePointAt(text, i));
            builder.append(text.subSequence(i, end).toString().toLowerCase());
            if(end < text.length()) {
                spaces[count++] = builder.length();
                builder.append("\u00A0");
            }
        }
        SpannableString finalText = new SpannableString( builder.toString() );
        if( builder.toString().length() > 1 ) {
            for(int k = 0; k < count; k++) {
                int i = spaces[k];
                // Scales each inserted space at its recorded index. With the default
                // 0.2 the factor is (0.2 + 1) / 10 = 0.12.
                finalText.setSpan( new ScaleXSpan((letterSpacing+1)/10), i, i+1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
            }
        }
        super.setText(finalText, TextView.BufferType.SPANNABLE);
    }
}
