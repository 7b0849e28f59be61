/*
 * Shows pictures full screen in a translucent Dialog of their own, with pinch zoom. The
 * constructor copies and clamps its input and builds a ViewPager, a page-count indicator and, if
 * asked, a save button. The pager's adapter asks createPage for each page and records it in pages
 * under its pager index, which dismiss and the save button read to find the shown page. When
 * paging without end, the adapter reports items.size() * LOOP_FACTOR pages and realPosition folds
 * each pager index back into the list. show must run before dismiss does anything; show also
 * covers the source view with a placeholder drawable, which updateSrcView moves and the dialog's
 * dismiss listener removes.
 */
package com.fendaria.component.widget.xpop.core;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.component.widget.photoview.PhotoView;
import com.fendaria.component.widget.xpop.ImageViewerImageLoader;
import com.fendaria.component.widget.xpop.callback.ImageViewerCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen viewer that pages through pictures, which can be zoomed. It closes back into the
 * source view (the caller's view of the shown picture), which the caller keeps in step with the
 * page through its callback and {@link #updateSrcView}.
 */
public class ImageViewerPopupView extends FrameLayout {

    /** How many times the pictures repeat in the pager when paging without end. */
    private static final int LOOP_FACTOR = 1000;
    /**
     * Milliseconds for the fade in, the fade out and the shrink into the source view.
     */
    private static final long ANIMATION_DURATION = 250;

    /**
     * A copy made in the constructor, so later changes to the caller's list never reach the pager.
     */
    protected final List<?> items;
    protected final ImageViewerImageLoader imageLoader;
    /**
     * True only when asked for and there are at least two items, so a single picture never wraps
     * onto itself.
     */
    private final boolean infinite;
    private final boolean showPlaceholder;
    private final int placeholderColor;
    private final int placeholderStroke;
    private final int placeholderRadius;
    private final ImageViewerCallback callback;
    private final boolean dismissOnTouchOutside;
    private final boolean fullScreen;

    /**
     * Not final: updateSrcView swaps it as the caller follows the pages.
     */
    private ImageView srcView;
    /**
     * The drawable now in srcView's overlay, or null; removal needs this exact instance.
     */
    private GradientDrawable placeholder;
    private final ViewPager pager;
    private final TextView indicator;
    /**
     * Keyed by pager index, not list index, and holds only pages the adapter has created and not
     * yet destroyed.
     */
    private final SparseArray<View> pages = new SparseArray<>();
    /**
     * Always a list index, 0 to items.size() - 1, or 0 for an empty list.
     */
    private int position;
    /**
     * Set by the first show and never cleared, so a viewer opens at most once.
     */
    private Dialog dialog;

    /**
     * @param srcView               the tapped picture, which the viewer opens from
     * @param position              the index of the first picture shown
     * @param items                 the pictures, as the loader takes them
     * @param infinite              whether paging goes on past the last picture to the first
     * @param showPlaceholder       whether the source view is covered while the viewer is open
     * @param placeholderColor      colour of that cover, -1 for light grey
     * @param placeholderStroke     width of its border in px, -1 for none
     * @param placeholderRadius     radius of its corners in px, -1 for square
     * @param showSaveButton        whether a button saves the shown picture to the gallery
     * @param callback              told each new position, may be null
     * @param shadowBg              whether the backdrop is opaque black instead of translucent
     * @param dismissOnTouchOutside whether a tap on the picture closes the viewer
     * @param fullScreen            whether the status bar is hidden while the viewer is open
     */
    public ImageViewerPopupView(Context context, ImageView srcView, int position, List<?> items,
                                boolean infinite, boolean showPlaceholder, int placeholderColor,
                                int placeholderStroke, int placeholderRadius, boolean showSaveButton,
                                ImageViewerCallback callback, ImageViewerImageLoader imageLoader,
                                boolean shadowBg, boolean dismissOnTouchOutside, boolean fullScreen) {
        super(context);
        this.srcView = srcView;
        this.items = new ArrayList<>(items);
        this.imageLoader = imageLoader;
        this.infinite = infinite && this.items.size() > 1;
        this.showPlaceholder = showPlaceholder;
        this.placeholderColor = placeholderColor;
        this.placeholderStroke = placeholderStroke;
        this.placeholderRadius = placeholderRadius;
        this.callback = callback;
        this.dismissOnTouchOutside = dismissOnTouchOutside;
        this.fullScreen = fullScreen;
        // Clamps the start index: with 5 items, 7 becomes 4 and -2 becomes 0.
        this.position = this.items.isEmpty() ? 0 : Math.min(Math.max(position, 0), this.items.size() - 1);

        // 0xCC000000 is black at about 80% opacity.
        setBackgroundColor(shadowBg ? Color.BLACK : 0xCC000000);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(24);
        addView(indicator, indicatorParams);
        if (showSaveButton) {
            TextView save = new TextView(context);
            save.setText("保存");
            save.setTextColor(Color.WHITE);
            save.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            save.setPadding(dp(12), dp(6), dp(12), dp(6));
            GradientDrawable saveBackground = new GradientDrawable();
            saveBackground.setColor(0x66000000);
            saveBackground.setStroke(dp(1), Color.WHITE);
            saveBackground.setCornerRadius(dp(4));
            save.setBackground(saveBackground);
            LayoutParams saveParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END);
            saveParams.bottomMargin = dp(16);
            saveParams.rightMargin = dp(16);
            addView(save, saveParams);
            save.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    saveCurrentPicture();
                }
            });
        }

        // The adapter must be set before setCurrentItem can jump to startItem. The listener is
        // added after the jump, so the starting page reports nothing to onPageChanged.
        pager.setAdapter(new ViewerAdapter());
        pager.setCurrentItem(startItem(), false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int pagerPosition) {
                // The index is stored before updateIndicator runs, since it reads this field.
                ImageViewerPopupView.this.position = realPosition(pagerPosition);
                updateIndicator();
                onPageChanged(ImageViewerPopupView.this.position);
            }
        });
        // Sets the first text, because the listener above does not fire for the starting page.
        updateIndicator();
    }

    /**
     * Opens the viewer over the screen.
     */
    public ImageViewerPopupView show() {
        if (dialog != null) {
            return this;
        }
        // A translucent theme keeps the screen below visible through the popup's own backdrop.
        dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (fullScreen) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, android.view.KeyEvent event) {
                // Only the key-up of Back is consumed and routed to dismiss, so closing runs the
                // shrink and fade instead of the dialog's own instant cancel.
                if (keyCode == android.view.KeyEvent.KEYCODE_BACK
                        && event.getAction() == android.view.KeyEvent.ACTION_UP) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                // Runs however the dialog closes, so the source view is uncovered on each close.
                removePlaceholder();
                onDismissed();
            }
        });
        // Starts transparent and fades to opaque over ANIMATION_DURATION once the dialog is up.
        setAlpha(0f);
        dialog.show();
        // Added after show; the cover's size is read from srcView at this moment.
        addPlaceholder();
        animate().alpha(1f).setDuration(ANIMATION_DURATION).start();
        return this;
    }

    /**
     * Closes the viewer, shrinking the shown picture into the source view.
     */
    public void dismiss() {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // pages is keyed by pager index, hence getCurrentItem and not position.
        View page = pages.get(pager.getCurrentItem());
        // The shrink needs a visible source view and a laid-out page; the width check also keeps
        // the division by the page width off zero.
        if (page != null && srcView != null && srcView.isShown() && page.getWidth() > 0) {
            int[] src = new int[2];
            int[] own = new int[2];
            srcView.getLocationOnScreen(src);
            page.getLocationOnScreen(own);
            // The larger ratio wins: a 200x150 source over a 1080x1920 page gives max(0.185,
            // 0.078) = 0.185.
            float scale = Math.max(srcView.getWidth() / (float) page.getWidth(),
                    srcView.getHeight() / (float) page.getHeight());
            // Moves the page's centre onto the source's centre in screen coordinates. A page at
            // (0,0) and a source at (100,400) give 100 + 100 - 0 - 540 = -340 across and 400 + 75
            // - 0 - 960 = -485 down. Scaling about the default centre pivot keeps the two centres
            // matched.
            page.animate()
                    .scaleX(scale).scaleY(scale)
                    .translationX(src[0] + srcView.getWidth() / 2f - own[0] - page.getWidth() / 2f)
                    .translationY(src[1] + srcView.getHeight() / 2f - own[1] - page.getHeight() / 2f)
                    .setDuration(ANIMATION_DURATION)
                    .start();
        }
        // The backdrop fades at the same time, and the dialog closes only when the fade ends,
        // which then fires its dismiss listener.
        animate().alpha(0f).setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).start();
    }

    /**
     * Sets the view the viewer closes into, the caller's view of the picture now shown.
     */
    public void updateSrcView(ImageView srcView) {
        // The old view's overlay must drop the old drawable before a new one, sized to the new
        // view, is added; nothing is added when the placeholder is turned off.
        removePlaceholder();
        this.srcView = srcView;
        addPlaceholder();
    }

    /**
     * The page of the picture at position; subclasses may show other pages.
     */
    protected View createPage(int position) {
        PhotoView photoView = new PhotoView(getContext());
        // items is read with the list index the adapter passed, never with the pager index.
        imageLoader.loadImage(position, items.get(position), photoView);
        photoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the picture closes the viewer only when the flag allows.
                if (dismissOnTouchOutside) {
                    dismiss();
                }
            }
        });
        return photoView;
    }

    /**
     * The picture at position is now shown.
     */
    protected void onPageChanged(int position) {
        if (callback != null) {
            callback.onSrcViewUpdate(this, position);
        }
    }

    /**
     * The viewer has closed.
     */
    protected void onDismissed() {
    }

    protected boolean isDismissOnTouchOutside() {
        return dismissOnTouchOutside;
    }

    private void addPlaceholder() {
        if (!showPlaceholder || srcView == null) {
            return;
        }
        placeholder = new GradientDrawable();
        // -1 picks the default light grey; any other int is taken as an ARGB colour, so 0 gives a
        // fully transparent cover.
        placeholder.setColor(placeholderColor == -1 ? 0xFFF1F1F1 : placeholderColor);
        // Only a positive width draws a border, always in a fixed light grey; -1 and 0 both give
        // none.
        if (placeholderStroke > 0) {
            placeholder.setStroke(placeholderStroke, 0xFFDDDDDD);
        }
        if (placeholderRadius > 0) {
            placeholder.setCornerRadius(placeholderRadius);
        }
        // Bounds come from srcView's size at this moment, so a view not yet laid out gets a 0x0
        // cover.
        placeholder.setBounds(0, 0, srcView.getWidth(), srcView.getHeight());
        // The view overlay draws above the source's content without touching its layout.
        srcView.getOverlay().add(placeholder);
    }

    private void removePlaceholder() {
        if (placeholder != null && srcView != null) {
            srcView.getOverlay().remove(placeholder);
        }
        // Cleared even without a source view, so a later add starts fresh.
        placeholder = null;
    }

    private void saveCurrentPicture() {
        View page = pages.get(pager.getCurrentItem());
        // Only an ImageView page holding a BitmapDrawable can be saved; any other page ends at the
        // failure message.
        ImageView imageView = page instanceof ImageView ? (ImageView) page : null;
        Drawable drawable = imageView == null ? null : imageView.getDrawable();
        String saved = null;
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            try {
                // insertImage returns null on failure, and any exception is logged and treated the
                // same way.
                saved = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The message depends only on whether insertImage returned a non-null result.
        Toast.makeText(getContext(), saved != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }

    private int startItem() {
        if (!infinite) {
            return position;
        }
        // With 5 items and LOOP_FACTOR 1000, middle is 2500, a multiple of 5, so position 2 starts
        // at pager index 2502, leaving about 2500 pages of swiping each way.
        int middle = items.size() * LOOP_FACTOR / 2;
        return middle - middle % items.size() + position;
    }

    private int realPosition(int pagerPosition) {
        // Folds a pager index into the list: 2502 % 5 = 2. Without looping, the index is already
        // below items.size() and passes through unchanged.
        return items.isEmpty() ? 0 : pagerPosition % items.size();
    }

    private void updateIndicator() {
        // One-based, e.g. "3/5" for position 2 of 5; a single picture or an empty list shows no
        // text.
        indicator.setText(items.size() > 1 ? (position + 1) + "/" + items.size() : "");
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 24 dp at density 2.75 is 66.0, plus 0.5 gives 66.5,
        // truncated to 66.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class ViewerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With looping, the pager sees 1000 copies of the list, so 5 items give 5000 pages.
            return infinite ? items.size() * LOOP_FACTOR : items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int pagerPosition) {
            // Each pager index maps to its list index, so many pager pages can show the same item.
            View page = createPage(realPosition(pagerPosition));
            container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Recorded so that dismiss and the save button can find the shown page.
            pages.put(pagerPosition, page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int pagerPosition, Object object) {
            container.removeView((View) object);
            // Removed together with the view, so pages holds only what the pager still has.
            pages.remove(pagerPosition);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view serves as its own key object.
            return view == object;
        }
    }
}
