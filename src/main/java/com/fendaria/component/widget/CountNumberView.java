/*
 * A text view that stores a float and shows it through a format string, so getNumber returns the
 * stored value rather than parsing the displayed text.
 */
package com.fendaria.component.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CountNumberView extends AppCompatTextView {

    private float number;
    private int duration = 1500;
    private String format = "%s";

    public CountNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getNumber() {
        return number;
    }

    public void setNumber(float number) {
        this.number = number;
        // With the default "%s" pattern, 12.5f is shown as 12.5.
        setText(String.format(format, number));
    }
}
