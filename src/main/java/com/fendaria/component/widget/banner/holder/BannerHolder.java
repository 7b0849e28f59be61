package com.fendaria.component.widget.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Builds and fills the view of one page of a {@link com.fendaria.component.widget.banner.MZBannerView}.
 *
 * @param <T> the type of the page data
 */
public interface BannerHolder<T> {

    View createView(Context context);

    /**
     * Shows data, the page at position of the banner's list, in the view made by createView.
     */
    void bindView(Context context, int position, T data);
}
