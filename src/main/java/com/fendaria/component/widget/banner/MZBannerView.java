/*
 * setPages copies the list and builds a BannerAdapter whose loop flag is fixed at that moment. It
 * then moves the pager to startItem, an item deep inside a long repeated run, so the pages can be
 * swiped both ways. Pager items map back to list positions by modulo in realPosition, which the
 * dots, the wrapped page listeners and the click listener all rely on. Turning runs through
 * turnTask on a main-thread Handler: start posts it and it reposts itself. pause, touches and
 * detaching remove it, while running decides whether a touch release or reattachment posts it
 * again. Because start reads the adapter, setPages has to come first.
 */
package com.fendaria.component.widget.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendaria.component.widget.banner.holder.BannerHolder;
import com.fendaria.component.widget.banner.holder.BannerHolderCreator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A banner of pages built by {@link BannerHolder}s, with a row of dots for the current page.
 * With looping on and more than one page, the pages repeat without end and {@link #start()} turns
 * them every delayed time until {@link #pause()} or a touch.
 */
public class MZBannerView extends FrameLayout {

    /**
     * position is the index in the list given to setPages, not the pager item.
     */
    public interface BannerPageClickListener {
        void onPageClick(View view, int position);
    }

    /** How many times the pages repeat in the pager when looping. */
    private static final int LOOP_FACTOR = 500;

    /**
     * The main looper makes turnTask change the pager on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CustomViewPager viewPager;
    private LinearLayout indicatorContainer;
    private final List<ImageView> indicators = new ArrayList<>();
    private final List<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();

    private List<?> pages = Collections.emptyList();
    private BannerHolderCreator<?> creator;
    private BannerAdapter adapter;
    private BannerPageClickListener bannerPageClickListener;
    private boolean canLoop = true;
    /**
     * Stays true from start until pause, including while detached, so that onAttachedToWindow can
     * resume turning.
     */
    private boolean running;
    private int delayedTime = 3000;
    private int normalIndicatorRes;
    private int selectedIndicatorRes;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!running || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            // At the end of the run, the pager jumps back without animation and then animates one
            // step. With 3 pages the count is 1500: from item 1499 it jumps to 750, then slides to
            // 751.
            int next = viewPager.getCurrentItem() + 1;
            if (next >= adapter.getCount()) {
                viewPager.setCurrentItem(startItem(), false);
                next = startItem() + 1;
            }
            viewPager.setCurrentItem(next, true);
            // Reposting keeps the turning going; a new delayedTime takes effect from the next
            // post.
            handler.postDelayed(this, delayedTime);
        }
    };

    public MZBannerView(Context context) {
        super(context);
        init(context);
    }

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MZBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        viewPager = new CustomViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorContainer = new LinearLayout(context);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(indicatorContainer, params);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int real = realPosition(position);
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrolled(real, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Pager items are reduced to list positions before they reach the dots and the
                // added listeners.
                int real = realPosition(position);
                updateIndicators(real);
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageSelected(real);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager.OnPageChangeListener listener : pageChangeListeners) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    /**
     * Shows pages, each through a holder made by creator, from the first page on.
     */
    public void setPages(List<?> pages, BannerHolderCreator<?> creator) {
        // A copy, so later changes to the caller's list cannot change the pager's count.
        this.pages = pages == null ? Collections.emptyList() : new ArrayList<>(pages);
        this.creator = creator;
        // The adapter reads pages and creator when it counts and builds pages, so both fields are
        // set before it is made.
        adapter = new BannerAdapter(looping());
        viewPager.setAdapter(adapter);
        buildIndicators();
        // startItem reads adapter.loop, so the new adapter must already be assigned here.
        viewPager.setCurrentItem(startItem(), false);
        // startItem is always a multiple of the page count, so the first dot is correct in both
        // modes.
        updateIndicators(0);
    }

    /**
     * Whether the pages repeat without end; takes effect at the next setPages.
     */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The drawables of the dots of the other pages and of the current page.
     */
    public void setIndicatorRes(int normalRes, int selectedRes) {
        this.normalIndicatorRes = normalRes;
        this.selectedIndicatorRes = selectedRes;
        // Redraws the dots at once for the page now shown.
        updateIndicators(realPosition(viewPager.getCurrentItem()));
    }

    /**
     * Milliseconds each page stays before the next when turning.
     */
    public void setDelayedTime(int delayedTime) {
        this.delayedTime = delayedTime;
    }

    public void setBannerPageClickListener(BannerPageClickListener listener) {
        this.bannerPageClickListener = listener;
    }

    /**
     * Told of page changes, with the position in the banner's list.
     */
    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListeners.add(listener);
    }

    /**
     * Starts turning the pages; only a looping banner of more than one page turns.
     */
    public void start() {
        // Removing first means repeated start calls leave only one pending turn.
        handler.removeCallbacks(turnTask);
        // A non-looping or single-page banner never sets running, so it does not turn.
        running = adapter != null && adapter.loop;
        if (running) {
            handler.postDelayed(turnTask, delayedTime);
        }
    }

    /**
     * Stops turning the pages.
     */
    public void pause() {
        running = false;
        handler.removeCallbacks(turnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The pages do not turn by themselves while a finger is on the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A press stops the timer but leaves running set; a release or cancel restarts a full
            // delay.
            handler.removeCallbacks(turnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && running) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, delayedTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes turning that was removed on detach, only if start was the last call.
        if (running) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, delayedTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the handler from turning the pager of a detached view.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private boolean looping() {
        // One page or fewer never loops, so it gets no repeats, no dots and no turning.
        return canLoop && pages.size() > 1;
    }

    private int startItem() {
        if (adapter == null || !adapter.loop) {
            return 0;
        }
        // LOOP_FACTOR is even, so middle is already a multiple of the page count: for 3 pages it
        // is 750, and 750 % 3 is 0.
        int middle = pages.size() * LOOP_FACTOR / 2;
        return middle - middle % pages.size();
    }

    private int realPosition(int position) {
        // The empty check avoids a modulo by zero, which would throw; with 3 pages, item 751 maps
        // to 1.
        return pages.isEmpty() ? 0 : position % pages.size();
    }

    private void buildIndicators() {
        indicatorContainer.removeAllViews();
        indicators.clear();
        // With no pages or one page, the list stays empty, so updateIndicators then does nothing.
        if (pages.size() <= 1) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicatorContainer.addView(dot, params);
            indicators.add(dot);
        }
    }

    private void updateIndicators(int current) {
        for (int i = 0; i < indicators.size(); i++) {
            ImageView dot = indicators.get(i);
            boolean selected = i == current;
            int res = selected ? selectedIndicatorRes : normalIndicatorRes;
            // Zero means no drawable was set: a 6 dp circle is drawn instead, coloured differently
            // for the current page.
            if (res != 0) {
                dot.setImageResource(res);
            } else {
                GradientDrawable circle = new GradientDrawable();
                circle.setShape(GradientDrawable.OVAL);
                circle.setSize(dp(6), dp(6));
                circle.setColor(selected ? Color.WHITE : 0x80FFFFFF);
                dot.setImageDrawable(circle);
            }
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerAdapter extends PagerAdapter {

        /** Whether the pages repeat; fixed for this adapter, as its count must not change. */
        private final boolean loop;

        BannerAdapter(boolean loop) {
            this.loop = loop;
        }

        @Override
        public int getCount() {
            if (pages.isEmpty() || creator == null) {
                return 0;
            }
            // For example, 4 looping pages give 2000 items.
            return loop ? pages.size() * LOOP_FACTOR : pages.size();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, int position) {
            final int real = realPosition(position);
            // Each built page gets a new holder, bound to its list position and item.
            BannerHolder<Object> holder = (BannerHolder<Object>) creator.createViewHolder();
            final View view = holder.createView(container.getContext());
            holder.bindView(container.getContext(), real, pages.get(real));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerPageClickListener != null) {
                        // The position captured above is the list position, so the same page
                        // repeated reports the same index.
                        bannerPageClickListener.onPageClick(v, real);
                    }
                }
            });
            // The view must be added and returned; isViewFromObject and destroyItem both work on
            // this same view.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
