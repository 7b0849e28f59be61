/*
 * Builds the time-slot tabs of a flash-sale navigator from a list of TimesBean entries. Each tab
 * shows its slot's start time as HH:mm and a status label. Tabs are sized so that up to five share
 * the screen width given to the constructor, and a tab changes background when selected. Taps go
 * to the listener registered through setOnSeckillClickListener, with the tab's position.
 */
package com.fendaria.component.adapter.indicator;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.fendaria.component.widget.magicIndicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.fendaria.model.entity.SeckillTimeListEntity;
import com.fendaria.utils.DateUtil;
import com.fendaria.utils.ScreenUtil;

import java.util.List;

public class SeckillIndicatorAdapter extends CommonNavigatorAdapter {

    private List<SeckillTimeListEntity.TimesBean> times;
    /**
     * Width in pixels that the tabs divide among themselves; it is fixed at construction.
     */
    private int screenWidth = 0;
    private OnSeckillClickListener listener;
    public interface OnSeckillClickListener{
        void onSeckillClick(int position, boolean bClick);
    }
    public SeckillIndicatorAdapter(List<SeckillTimeListEntity.TimesBean> times, int screenWidth){
        this.times = times;
        this.screenWidth = screenWidth;
    }
    @Override
    public int getCount() {
        return times == null ? 0 : times.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int position) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

        commonPagerTitleView.setContentView(R.layout.layout_seckill_indicator);

        RelativeLayout relativeLayout = commonPagerTitleView.findViewById(R.id.rl_start_seckill);
        LinearLayout linearLayout = commonPagerTitleView.findViewById(R.id.item_secjill);

        // With more than four slots each tab takes a fifth of the width and the strip scrolls;
        // otherwise the width is split evenly, e.g. 1080 px gives 216 px per tab for six slots and
        // 360 px each for three.
        if (times.size() > 4){
            FrameLayout.LayoutParams  params   =   new FrameLayout.LayoutParams (screenWidth /5, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            // The inner block gets the same width and a fixed 50 dp height converted to pixels.
            LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(screenWidth/5, ScreenUtil.dip2px(context,50));
            relativeLayout.setLayoutParams(rlParams);
        } else {
            FrameLayout.LayoutParams  params   =   new FrameLayout.LayoutParams (screenWidth /times.size(), LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(params);
            LinearLayout.LayoutParams rlParams = new LinearLayout.LayoutParams(screenWidth/times.size(), ScreenUtil.dip2px(context,50));
            relativeLayout.setLayoutParams(rlParams);
        }

        TextView textView = commonPagerTitleView.findViewById(R.id.tv_start_seckill);
        // starttime is multiplied by 1000L in long arithmetic to turn seconds into milliseconds;
        // an int product would overflow past 2,147,483,647, e.g. 3,000,000 * 1000.
        textView.setText(DateUtil.getDateToString(times.get(position).starttime * 1000L,"HH:mm"));
        TextView tvStatus = commonPagerTitleView.findViewById(R.id.tv_status_seckill);

        int nStatus = times.get(position).status;

        // Status 0 shows the started label, 1 not started, and -1 ended; any other value leaves
        // the text as the layout set it.
        if (nStatus == 0)
            tvStatus.setText("已开抢");
        else if (nStatus == 1)
            tvStatus.setText("未开始");
        else if (nStatus == -1)
            tvStatus.setText("已结束");


        TextView textBlank = commonPagerTitleView.findViewById(R.id.id_reverse_one);

        // Highlight the selected time slot
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {

            @Override
            public void onSelected(int index, int totalCount) {
                // Selection paints the block #D51F24 and swaps in layer_list_reverse_red;
                // onDeselected undoes both with #999999 and the _white drawable.
                relativeLayout.setBackgroundColor(Color.parseColor("#D51F24"));
                textBlank.setBackground(context.getResources().getDrawable(R.drawable.layer_list_reverse_red));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                relativeLayout.setBackgroundColor(Color.parseColor("#999999"));
                textBlank.setBackground(context.getResources().getDrawable(R.drawable.layer_list_reverse_white));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });

        // The position captured at creation is reported; bClick is always true from this path.
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onSeckillClick(position,true);
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Zero line height hides the indicator, so selection shows only through the background
        // colours.
        indicator.setLineHeight(0);
        return indicator;
    }

    public void setOnSeckillClickListener(OnSeckillClickListener listener){
        this.listener = listener;
    }
}
