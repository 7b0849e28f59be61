/*
 * Builds the category tab strip for a goods list. Each title is an inflated layout holding a name
 * and an underline view, and its width is computed from the container width and the item count.
 * Selection callbacks recolour the name and underline. Clicks are forwarded with the tab index to
 * a listener set through setOnItemClickListener. The built-in line indicator is given zero height,
 * so each title's own underline is the only selection mark.
 */
package com.fendaria.component.adapter.indicator;

import android.content.Context;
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
import com.fendaria.model.entity.CateGoodsEntity;

import java.util.List;

public class CateGoodsNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * The caller's list is used without copying. getCount reads its current size, and getTitleView
     * reads names by index from it.
     */
    private List<CateGoodsEntity.ListBean> items;
    private CateNavigatorItemClickListener itemClickListener;
    /**
     * Total width in pixels that is shared among the visible titles.
     */
    private int containerWidth = 0;

    public CateGoodsNavigatorAdapter(List<CateGoodsEntity.ListBean> items, int containerWidth) {
        this.items = items;
        this.containerWidth = containerWidth;
    }

    @Override
    public int getCount() {
        // A null list counts as zero titles.
        return items == null ? 0 : items.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        commonPagerTitleView.setContentView(R.layout.layout_find_goods_navigator);

        final LinearLayout titleContainer = (LinearLayout) commonPagerTitleView.findViewById(R.id.item_find_goods);
        // 设置宽度
        if (items.size() > 5) {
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
        // Only the selected and deselected states matter here. The scroll-progress callbacks are
        // left empty, so colours switch at once rather than fading.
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
                // The underline and the text both turn orange when selected.
                lineView.setBackgroundColor(context.getResources().getColor(R.color.goods_list_orange));
                titleText.setTextColor(context.getResources().getColor(R.color.goods_list_orange));
            }

            // 未选中样式
            @Override
            public void onDeselected(int index, int totalCount) {
                // Deselecting restores the grey text and makes the underline transparent. This way
                // the underline keeps its space without being seen.
                titleText.setTextColor(context.getResources().getColor(R.color.integral_grey_shore));
                lineView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        });
        // index is the final parameter captured when the title was built. The second argument is
        // always true for user clicks.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks are ignored.
                if (itemClickListener != null) {
                    itemClickListener.navigatorAdapterClick(index, true);
                }
            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        // A line height of zero hides the shared sliding indicator, leaving each title's own
        // underline view to show the selection.
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setLineHeight(0);
        return indicator;
    }

    public void setOnItemClickListener(CateNavigatorItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Callback for title clicks. It receives the clicked index and a flag marking the call as
     * coming from a click.
     */
    public interface CateNavigatorItemClickListener {
        void navigatorAdapterClick(int position, boolean isClick);
    }
}
