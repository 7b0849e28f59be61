package com.fendaria.component.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The label flow layout under the name the pages and layouts use. VideoTagView does the work: it
 * reads the LabelLayoutView attributes, lays the labels out in rows and reports taps through
 * OnLabelClickListener.
 */
public class LabelLayoutView extends VideoTagView {

    public LabelLayoutView(Context context) {
        super(context);
    }

    public LabelLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LabelLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
