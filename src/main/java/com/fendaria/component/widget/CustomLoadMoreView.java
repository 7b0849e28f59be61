/*
 * Supplies the footer row an adapter shows while more items load, after a load fails, and once
 * nothing more remains. The nested Builder sets the text, color, size and weight for each state
 * and the progress spinner. It resolves colors, dimensions and strings from its Context into plain
 * values, and build() copies them into the view's fields. On each footer bind, convert pushes
 * those values onto the inflated layout's views, but only when it is handed a holder it did not
 * style last. getLayoutId and the three view-id getters name the layout and the container shown
 * for each state.
 */
package com.fendaria.component.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.fendaria.R;

public class CustomLoadMoreView extends LoadMoreView {
    private Context context;
    /**
     * The holder styled most recently; convert compares against it by identity so repeated binds
     * of the same footer holder skip restyling.
     */
    private BaseViewHolder lastViewHolder;
    private Builder builder;
    /**
     * Side length in pixels for the spinner; a negative value, the Builder's default of -1, keeps
     * the size the layout gives it.
     */
    private int progressSize;

    private CharSequence loadingText;
    @ColorInt
    private int loadingTextColor;
    private int loadingTextSize;
    private boolean loadingTextBold;

    @ColorInt
    private int progressTint;
    private Drawable progressDrawable;

    private CharSequence loadFailText;
    @ColorInt
    private int loadFailTextColor;
    private int loadFailTextSize;
    private boolean loadFailTextBold;

    private CharSequence loadEndText;
    private @ColorInt
    int loadEndTextColor;
    private int loadEndTextSize;
    private boolean loadEndTextBold;

    /**
     * Package-private, so instances come from Builder.build(); values are copied at that moment,
     * so later Builder changes do not reach this view, though progressDrawable is the same object
     * reference.
     */
    CustomLoadMoreView(Builder builder) {
        context = builder.context;
        this.builder = builder;

        progressSize = builder.progressSize;

        loadingText = builder.loadingText;
        loadingTextColor = builder.loadingTextColor;
        loadingTextSize = builder.loadingTextSize;
        loadingTextBold = builder.loadingTextBold;

        progressTint = builder.progressTint;
        progressDrawable = builder.progressDrawable;

        loadFailText = builder.loadFailText;
        loadFailTextColor = builder.loadFailTextColor;
        loadFailTextSize = builder.loadFailTextSize;
        loadFailTextBold = builder.loadFailTextBold;

        loadEndText = builder.loadEndText;
        loadEndTextColor = builder.loadEndTextColor;
        loadEndTextSize = builder.loadEndTextSize;
        loadEndTextBold = builder.loadEndTextBold;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Base handling runs before the styling below.
        super.convert(holder);
        // A holder not seen last time gets every style applied once; the same holder bound again
        // keeps what it already has.
        if (holder != lastViewHolder) {
            bindViewHolder(holder);
        }
        lastViewHolder = holder;
    }

    private void bindViewHolder(BaseViewHolder holder) {
        // A null holder is skipped here, and convert then stores null as the last holder, so the
        // next non-null holder is styled.
        if (null == holder) {
            return;
        }

        // All three states' texts and colors are set in one pass because their views live together
        // in the same inflated layout, whichever state is visible.
        holder.setText(R.id.loading_text, loadingText).setTextColor(R.id.loading_text, loadingTextColor)
                .setText(R.id.load_more_fail_text, loadFailText).setTextColor(R.id.load_more_fail_text, loadFailTextColor)
                .setText(R.id.load_more_end_text, loadEndText).setTextColor(R.id.load_more_end_text, loadEndTextColor);

        // The views are fetched directly for settings the holder chain does not cover: pixel text
        // size, fake bold and the progress bar.
        TextView loadingTextView = holder.getView(R.id.loading_text);
        TextView loadFadTextView = holder.getView(R.id.load_more_fail_text);
        TextView loadEndTextView = holder.getView(R.id.load_more_end_text);
        ProgressBar progressBar = holder.getView(R.id.load_more_loading_progress);


        // Here must use pixel.
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.loadingTextSize);
        // Fake bold thickens the glyph strokes through the paint, so it works with whatever
        // typeface the layout gives the view.
        loadingTextView.getPaint().setFakeBoldText(loadingTextBold);

        loadFadTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.loadFailTextSize);
        loadFadTextView.getPaint().setFakeBoldText(loadFailTextBold);

        loadEndTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.loadEndTextSize);
        loadEndTextView.getPaint().setFakeBoldText(loadEndTextBold);


        // Zero is accepted and gives an empty square; only negative values skip sizing. The
        // drawable bounds and the layout params both get the same square size.
        if (progressSize >= 0) {
            progressBar.getIndeterminateDrawable().setBounds(0, 0, progressSize, progressSize);
            ViewGroup.LayoutParams layoutParams = progressBar.getLayoutParams();
            layoutParams.width = progressSize;
            layoutParams.height = progressSize;
        }

        // Tint lists on ProgressBar exist from API 21, so on older devices the spinner keeps its
        // default color and progressTint is not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressTint));
        }

        // The replacement drawable copies the bounds of the current one, which the size step above
        // may have just set, so this step has to stay after it to keep a custom size.
        if (null != progressDrawable) {
            progressDrawable.setBounds(progressBar.getIndeterminateDrawable().getBounds());
            progressBar.setIndeterminateDrawable(progressDrawable);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_load_more_view;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    /**
     * Collects the footer settings, with defaults set in the constructor; each setter returns this
     * for chaining, and every build() call creates a new view from the current values.
     */
    public static final class Builder {
        Context context;

        int progressSize;

        CharSequence loadingText;
        @ColorInt
        int loadingTextColor;
        int loadingTextSize;
        boolean loadingTextBold;

        @ColorInt
        int progressTint;
        Drawable progressDrawable;

        CharSequence loadFailText;
        @ColorInt
        int loadFailTextColor;
        int loadFailTextSize;
        boolean loadFailTextBold;

        CharSequence loadEndText;
        @ColorInt
        int loadEndTextColor;
        int loadEndTextSize;
        boolean loadEndTextBold;

        /**
         * The context is used at once to resolve the resource defaults, and later by every setter
         * ending in Res.
         */
        public Builder(@Nullable Context context) {
            this.context = context;
            // Default order matters: setTextColorRes also sets the progress tint through
            // setLoadingTextColor, and setProgressTintRes below then sets the tint again on its
            // own.
            setTextColorRes(R.color.common_color_grey);
            setLoadEndTextColorRes(R.color.common_color_grey);
            setTextSizeRes(R.dimen.text_size_30px);
            setTextBold(false);

            setProgressTintRes(R.color.common_color_grey);
            // -1 leaves the spinner at its layout size; see progressSize.
            setProgressSize(-1);

            setLoadingTextRes(R.string.brvah_loading);
            setLoadFailTextRes(R.string.brvah_load_failed);
            setLoadEndTextRes(R.string.brvah_load_end);
        }


        /**
         * Resolves one color resource and applies it to all three texts, and through
         * setLoadingTextColor to the spinner tint as well.
         */
        public Builder setTextColorRes(@ColorRes int loadMoreBackgroundPressSelectedColorRes) {
            return setTextColor2(getColor2(loadMoreBackgroundPressSelectedColorRes));
        }

        public Builder setTextColor2(@ColorInt int color) {
            setLoadingTextColor(color);
            setLoadFailTextColor(color);
            setLoadEndTextColor(color);
            return this;
        }


        /**
         * Converts the dimension to whole pixels, matching the pixel unit bindViewHolder applies.
         */
        public Builder setTextSizeRes(@DimenRes int textSizeRes) {
            return setTextSize(getDimensionPixelSize2(textSizeRes));
        }

        /**
         * Sizes are raw pixels; for example setTextSize(30) draws 30 px text whatever the screen
         * density.
         */
        public Builder setTextSize(int textSize) {
            setLoadingTextSize(textSize);
            setLoadFailTextSize(textSize);
            setLoadEndTextSize(textSize);
            return this;
        }

        public Builder setTextBold(boolean bool) {
            setLoadingTextBold(bool);
            setLoadFailTextBold(bool);
            setLoadEndTextBold(bool);
            return this;
        }


        public Builder setLoadingText(CharSequence text) {
            this.loadingText = text;
            return this;
        }

        /**
         * Also overwrites the spinner tint with the same color, so a custom tint must be set after
         * any call that sets the loading text color, including setTextColor2 and setTextColorRes.
         */
        public Builder setLoadingTextColor(@ColorInt int loadMoreBackgroundPressSelectedColor) {
            this.loadingTextColor = loadMoreBackgroundPressSelectedColor;
            return setProgressTint(loadMoreBackgroundPressSelectedColor);
        }

        public Builder setLoadingTextSize(int textSize) {
            this.loadingTextSize = textSize;
            return this;
        }

        public Builder setLoadingTextBold(boolean bool) {
            this.loadingTextBold = bool;
            return this;
        }


        public Builder setProgressTintRes(@ColorRes int progressTintRes) {
            return setProgressTint(getColor2(progressTintRes));
        }


        public Builder setProgressTint(@ColorInt int progressTint) {
            this.progressTint = progressTint;
            return this;
        }


        public Builder setLoadFailText(CharSequence text) {
            this.loadFailText = text;
            return this;
        }

        public Builder setLoadFailTextColor(@ColorInt int loadMoreBackgroundPressSelectedColor) {
            this.loadFailTextColor = loadMoreBackgroundPressSelectedColor;
            return this;
        }

        public Builder setLoadFailTextSize(int textSize) {
            this.loadFailTextSize = textSize;
            return this;
        }

        public Builder setLoadFailTextBold(boolean bool) {
            this.loadFailTextBold = bool;
            return this;
        }


        public Builder setLoadEndText(CharSequence text) {
            this.loadEndText = text;
            return this;
        }

        public Builder setLoadEndTextRes(@StringRes int loadEndTextRes) {
            return setLoadEndText(getText2(loadEndTextRes));
        }

        public Builder setLoadEndTextColorRes(@ColorRes int loadMoreBackgroundPressSelectedColorRes) {
            return setLoadEndTextColor(getColor2(loadMoreBackgroundPressSelectedColorRes));
        }

        public Builder setLoadEndTextColor(@ColorInt int loadMoreBackgroundPressSelectedColor) {
            this.loadEndTextColor = loadMoreBackgroundPressSelectedColor;
            return this;
        }

        public Builder setLoadEndTextSize(int textSize) {
            this.loadEndTextSize = textSize;
            return this;
        }

        public Builder setLoadEndTextBold(boolean bool) {
            this.loadEndTextBold = bool;
            return this;
        }

        public Builder setLoadingTextRes(@StringRes int loadingTextRes) {
            return setLoadingText(getText2(loadingTextRes));
        }

        public Builder setProgressSize(int progressSize) {
            this.progressSize = progressSize;
            return this;
        }

        public Builder setLoadFailTextRes(@StringRes int loadFailTextRes) {
            return setLoadFailText(getText2(loadFailTextRes));
        }

        private Resources getResources() {
            return this.context.getResources();
        }

        /**
         * Resources.getColor(int) resolves without a theme; the result is kept as a packed ARGB
         * int.
         */
        private int getColor2(@ColorRes int colorRes) {
            return getResources().getColor(colorRes);
        }

        /**
         * getDimensionPixelSize rounds to whole pixels and keeps any nonzero dimension at least
         * one pixel.
         */
        public int getDimensionPixelSize2(@DimenRes int dimenRes) {
            return getResources().getDimensionPixelSize(dimenRes);
        }

        /**
         * getText keeps any styled spans in the string resource, and the holder's text views then
         * show them.
         */
        private CharSequence getText2(@StringRes int stringRes) {
            return getResources().getText(stringRes);
        }

        public CustomLoadMoreView build() {
            return new CustomLoadMoreView(this);
        }
    }
}
