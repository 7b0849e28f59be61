/*
 * Supplies the tab views for a navigator of home categories: getCount sizes the strip from the
 * entity list, getTitleView builds one tab per entity from a layout, and getIndicator returns an
 * indicator that draws no line. The list is held by reference, not copied. Taps on a tab go to the
 * listener set through setOnNavigatorClickListener, together with that tab's position.
 */
package com.fendaria.component.adapter.indicator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.fendaria.model.entity.HomeCateEntity;

import java.util.List;

public class HomeCategoryIndicatorAdapter extends CommonNavigatorAdapter {

    public interface OnNavigatorClickListener{
        void navigatorAdapterClick(int position, boolean bClick);
    }

    private Context context;
    private List<HomeCateEntity> items;
    private OnNavigatorClickListener listener;

    public HomeCategoryIndicatorAdapter(Context context, List<HomeCateEntity> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero tabs instead of failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Each call inflates a fresh layout_home_indicator view; position indexes the entity list, so
     * it must be below getCount.
     */
    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        commonPagerTitleView.setContentView(R.layout.layout_home_indicator);
        TextView title =  commonPagerTitleView.findViewById(R.id.title_text);
        title.setText(items.get(position).title);
        // textColor must be a colour string Color.parseColor accepts, such as #RRGGBB; an
        // unparseable value throws IllegalArgumentException.
        title.setTextColor(Color.parseColor(items.get(position).textColor));
        ImageView iv_bg = (ImageView)commonPagerTitleView.findViewById(R.id.iv_shop_bg);
        HImageLoader.displayResource(context,items.get(position).imgBg,iv_bg);
        ImageView iv_logo = (ImageView)commonPagerTitleView.findViewById(R.id.iv_shop_logo);
        HImageLoader.displayResource(context,items.get(position).imgUrl,iv_logo);
        // The title variable is reused for the subtitle view, which shows sec_title.
        title = commonPagerTitleView.findViewById(R.id.sub_title_text);
        title.setText(items.get(position).sec_title);

        // All four callbacks are empty, so selecting or scrolling leaves the tab's look unchanged.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {

            }

            @Override
            public void onDeselected(int index, int totalCount) {

            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        // position is final so the anonymous listener can capture it; bClick is always true from
        // this path.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (listener != null)
                    listener.navigatorAdapterClick(position,true);
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // A zero line height keeps the indicator from drawing anything under the selected tab.
        indicator.setLineHeight(0);
        return indicator;
    }

    public void setOnNavigatorClickListener(OnNavigatorClickListener l){
        this.listener = l;
    }
}
