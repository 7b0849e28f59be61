package com.fendaria.component.widget.banner.holder;

/**
 * Makes a new {@link BannerHolder} for each page a banner shows.
 */
public interface BannerHolderCreator<VH extends BannerHolder> {

    VH createViewHolder();
}
