/*
 * Builds the tab strip for the find-goods screen from a list of categories. Each title is an
 * inflated layout with a name and an underline view, sized from the container width. Selection
 * switches the name between bold and normal and shows or hides a coloured underline. A click
 * passes its index to the listener registered through setOnItemClickListener. The built-in
 * indicator line is set to zero height, so selection is drawn only by each title's own views.
 */
package com.fendaria.component.adapter.indicator;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.fendaria.model.entity.FindGoodsEntity;

import java.util.List;

public class FindGoodsNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * The caller's list is held by reference. Its size decides the title count and the width per
     * title.
     */
    private List<FindGoodsEntity.ListBean> items;
    private OnNavigatorItemClickListener itemClickListener;
    /**
     * Container width in pixels that is divided among the titles.
     */
    private int containerWidth = 0;

    public FindGoodsNavigatorAdapter(List<FindGoodsEntity.ListBean> items, int containerWidth) {
        this.items = items;
        this.containerWidth = containerWidth;
    }

    @Override
    public int getCount() {
        // A null list yields zero titles.
        return items == null ? 0 : items.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_find_goods_navigator);


        final LinearLayout titleContainer = (LinearLayout) commonPagerTitleView.findViewById(R.id.item_find_goods);
        // 设置宽度
        if (items.size() > 4) {
            int width = containerWidth / 5;
            titleContainer.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            int width = containerWidth / items.size();
            titleContainer.setLayoutParams(new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        titleContainer.setGravity(Gravity.CENTER);


        final TextView titleText = (TextView) commonPagerTitleView.findViewById(R.id.tv_good_title);
        titleText.setText(items.get(index).getName());
        final TextView lineView = (TextView) commonPagerTitleView.findViewById(R.id.tv_goods_line);
        // The progress callbacks are empty. Styling changes only when a title becomes selected or
        // deselected.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
            }

            @Override
            public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
            }

            // 选中样式
            @Override
            public void onSelected(int index, int totalCount) {
                // Both states set the same text size, so only the weight and the underline colour
                // differ between them. Setting the size on each change keeps it fixed whatever the
                // layout declared.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_26px));
                titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                lineView.setBackgroundColor(context.getResources().getColor(R.color.color_56eaf3));
            }

            // 未选中样式
            @Override
            public void onDeselected(int index, int totalCount) {
                // Normal weight and a transparent underline mark an unselected title. The
                // underline still takes up its space.
                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.text_size_26px));
                titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                lineView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        });
        // The click handler captures the index the title was built for. It reports true as the
        // second argument.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are dropped while no listener is registered.
                if (itemClickListener != null) {
                    itemClickListener.navigatorAdapterClick(index, true);
                }
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // The shared indicator is given zero line height, so it draws nothing. Each title's own
        // underline shows the selection.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(0);
        return indicator;
    }

    public void setOnItemClickListener(OnNavigatorItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the index of a clicked title and a flag set to true for clicks.
     */
    public interface OnNavigatorItemClickListener {
        void navigatorAdapterClick(int position, boolean isCheck);
    }
}
