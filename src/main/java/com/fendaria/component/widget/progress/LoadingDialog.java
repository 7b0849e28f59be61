/*
 * Builds the loading box entirely in code inside the private constructor, so callers go through
 * create and then chain setLabel and setStyle before showing it. The constructor stacks a spinner
 * and a label in a vertical box, sets that box as the content view and makes the window itself
 * invisible, so only the rounded square is seen.
 */
package com.fendaria.component.widget.progress;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small loading box in the middle of the screen: a spinner on a dark rounded square with an
 * optional label under it. The back key closes it; a touch outside does not.
 */
public class LoadingDialog extends Dialog {

    /**
     * How the progress is drawn.
     */
    public enum Style {
        /** A spinning circle with no end. */
        SPIN_INDETERMINATE
    }

    private final TextView labelView;
    private final ProgressBar progressBar;

    private LoadingDialog(Context context) {
        super(context);
        // Android needs window features requested before setContentView, which comes further down;
        // called after it, this throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes here are in dp, turned into pixels by density with a truncating cast; for example,
        // at density 2.0 the padding is 40 px and the box is at least 200 px square.
        int pad = (int) (20 * density);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(pad, pad, pad, pad);
        box.setMinimumWidth((int) (100 * density));
        box.setMinimumHeight((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        // Black with alpha 0xCC (204 of 255), so the page behind shows faintly through the square.
        background.setColor(0xCC000000);
        background.setCornerRadius(10 * density);
        box.setBackground(background);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        labelView = new TextView(context);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        labelView.setGravity(Gravity.CENTER);
        // The label starts hidden, so without setLabel the box holds only the spinner and no empty
        // text gap.
        labelView.setVisibility(TextView.GONE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = (int) (10 * density);
        box.addView(labelView, labelParams);

        setContentView(box);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded box visible, and a dim
            // amount of 0 keeps the screen behind at full brightness.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0f);
        }
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    /**
     * Text under the spinner; null or empty shows none.
     */
    public LoadingDialog setLabel(String label) {
        labelView.setText(label);
        // TextUtils.isEmpty treats null and "" alike, so both hide the label and leave no space
        // for it.
        labelView.setVisibility(TextUtils.isEmpty(label) ? TextView.GONE : TextView.VISIBLE);
        return this;
    }

    public LoadingDialog setStyle(Style style) {
        // Only SPIN_INDETERMINATE turns indeterminate mode on; a null style turns it off.
        progressBar.setIndeterminate(style == Style.SPIN_INDETERMINATE);
        return this;
    }
}
