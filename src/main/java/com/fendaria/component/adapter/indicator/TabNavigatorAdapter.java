/*
 * Builds the main bottom tab bar from TabImageEntity items. Each title shows an icon, a name and
 * an optional cart badge. Selection callbacks load a remote or bundled icon through Glide and
 * parse a remote or default text colour. Clicks reach an OnTabClickListener with the tab's entity.
 * updateCartNumber writes a new count into the cart tab's entity and notifies the adapter, so
 * titles can be rebuilt and the badge picks up the new count.
 */
package com.fendaria.component.adapter.indicator;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.DecodeFormat;
import com.fendaria.R;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.fendaria.model.entity.TabImageEntity;

import java.util.List;

public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Held by reference. updateCartNumber changes cartNum on these same entities, and every title
     * reads them by index when built or restyled.
     */
    private List<TabImageEntity> tabs;
    private OnTabClickListener listener;
    private Context context;

    public TabNavigatorAdapter(Context context, List<TabImageEntity> tabs) {
        this.tabs = tabs;
        this.context = context;
    }

    @Override
    public int getCount() {

        // A null tab list counts as zero tabs.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_main_tap);
        final ImageView tabImage = commonPagerTitleView.findViewById(R.id.tab_img);
        final TextView cartNumber = (TextView) commonPagerTitleView.findViewById(R.id.tv_cart_number);
        // The badge is hidden only when the count is exactly zero. Any other value is shown as
        // text; for example, 3 shows "3".
        if (tabs.get(index).cartNum == 0) {
            cartNumber.setVisibility(View.GONE);
        } else {
            cartNumber.setVisibility(View.VISIBLE);
            cartNumber.setText(String.valueOf(tabs.get(index).cartNum));
        }

        final TextView tabText = commonPagerTitleView.findViewById(R.id.tab_name);

        // An empty or null remote title falls back to the entity's defaultName.
        if (TextUtils.isEmpty(tabs.get(index).title)) {
            tabText.setText(tabs.get(index).defaultName);
        } else {
            tabText.setText(tabs.get(index).title);
        }

        // Progress callbacks are empty. Icon and colour switch only on select and deselect.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
            }

            // 选中样式
            @Override
            public void onSelected(int position, int totalCount) {
                // The bundled selected image serves as both placeholder and error image.
                // skipMemoryCache is called with true and later with false, and in Glide's builder
                // the later call is the one applied. RGB_565 uses two bytes per pixel instead of
                // four for ARGB_8888.
                RequestOptions options_sel = new RequestOptions();
                options_sel = options_sel.skipMemoryCache(true).onlyRetrieveFromCache(false).placeholder(tabs.get(position).defaultSelectImg).
                        error(tabs.get(position).defaultSelectImg).
                        disallowHardwareConfig().
                        format(DecodeFormat.PREFER_RGB_565).
                        skipMemoryCache(false).
                        diskCacheStrategy(DiskCacheStrategy.ALL);

                // Whether a remote icon is used depends on pic being non-empty. In that case the
                // selected state loads pic_select.
                if (TextUtils.isEmpty(tabs.get(position).pic)) {
                    Glide.with(context).asDrawable()
                            .load(tabs.get(position).defaultSelectImg)
                            .apply(options_sel)
                            .into(tabImage);
                } else {
                    Glide.with(context).asDrawable()
                            .load(tabs.get(position).pic_select)
                            .apply(options_sel)
                            .into(tabImage);
                }

                // Color.parseColor throws IllegalArgumentException on a malformed string, such as
                // "red1". The catch then applies defaultSelectColor, and an empty value goes
                // straight to that default.
                if (!TextUtils.isEmpty(tabs.get(position).color_select)) {
                    try {
                        tabText.setTextColor(Color.parseColor(tabs.get(position).color_select));
                    } catch (Exception e) {
                        e.printStackTrace();
                        tabText.setTextColor(Color.parseColor(tabs.get(position).defaultSelectColor));
                    }
                } else {
                    tabText.setTextColor(Color.parseColor(tabs.get(position).defaultSelectColor));
                }
            }

            // 未选中样式
            @Override
            public void onDeselected(int position, int totalCount) {
                // The unselected icon uses defaultImg as placeholder and error image. The cache
                // settings match the selected state.
                RequestOptions options = new RequestOptions();
                options = options.skipMemoryCache(true).onlyRetrieveFromCache(false).placeholder(tabs.get(position).defaultImg).
                        error(tabs.get(position).defaultImg).
                        disallowHardwareConfig().format(DecodeFormat.PREFER_RGB_565).
                        skipMemoryCache(false).
                        diskCacheStrategy(DiskCacheStrategy.ALL);

                // An empty pic means the bundled defaultImg is loaded. Otherwise pic itself is
                // loaded.
                if (TextUtils.isEmpty(tabs.get(position).pic)) {
                    Glide.with(context).asDrawable()
                            .load(tabs.get(position).defaultImg)
                            .apply(options)
                            .into(tabImage);
                } else {
                    Glide.with(context).asDrawable()
                            .load(tabs.get(position).pic)
                            .apply(options)
                            .into(tabImage);
                }

                // A malformed or empty remote colour falls back to defaultColor in the same way
                // the selected state falls back to defaultSelectColor.
                if (!TextUtils.isEmpty(tabs.get(position).color)) {
                    try {
                        tabText.setTextColor(Color.parseColor(tabs.get(position).color));
                    } catch (Exception e) {
                        e.printStackTrace();
                        tabText.setTextColor(Color.parseColor(tabs.get(position).defaultColor));
                    }
                } else {
                    tabText.setTextColor(Color.parseColor(tabs.get(position).defaultColor));
                }
            }
        });
        // The lambda captures the index this title was built for.
        commonPagerTitleView.setOnClickListener(v -> handleTabClick(index, v));
        return commonPagerTitleView;
    }

    /**
     * Passes the tab's entity, its index and true for a click. Nothing happens while no listener
     * is set.
     */
    private void handleTabClick(int index, View v) {
        if (listener != null) {
            listener.onTabClick(tabs.get(index), index, true);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Zero line height hides the shared indicator, so each tab's own icon and text colour show
        // which tab is selected.
        indicator.setLineHeight(0);
        return indicator;
    }

    /**
     * Only the first tab whose fragmentTag equals "cart_fragment_tag" is updated, and only then is
     * notifyDataSetChanged called. If no tab matches or the list is null, nothing changes and no
     * notification is sent. For example, calling it with 5 sets that tab's cartNum to 5, and the
     * next getTitleView shows "5".
     */
    public void updateCartNumber(int cartNum) {
        if (tabs == null) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            //更新购物车数据角标
            if (TextUtils.equals(tabs.get(i).fragmentTag, "cart_fragment_tag")) {
                tabs.get(i).cartNum = cartNum;
                notifyDataSetChanged();
                break;
            }
        }
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the clicked tab's entity, its position and a flag that is true for clicks.
     */
    public interface OnTabClickListener {
        void onTabClick(TabImageEntity tabImageEntity, int position, boolean isClick);
    }
}
