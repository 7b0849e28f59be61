/*
 * Renders flash-sale goods rows: thumbnail, struck-through original price, title, sale price,
 * follower count, a sales progress bar and buttons whose visibility depends on timestatus and
 * progress. Clicks on the remind and buy buttons are registered through BaseQuickAdapter's
 * child-click mechanism, so the hosting screen handles them. toggleRemind flips an entry's
 * reminder flag and rebinds that row so the remind text follows.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.model.entity.SeckillList;
import com.fendaria.utils.BigDecimalUtils;
import com.fendaria.utils.DecimalFormatUtils;

/**
 * 秒杀列表
 */
public class SeckillListAdapter extends BaseQuickAdapter<SeckillList.GoodsBean, BaseViewHolder> {


    public SeckillListAdapter(Context mContext) {
        super(R.layout.item_seckill_list);
        // Keeps the caller's context in mContext for Picasso and resource lookups.
        this.mContext = mContext;
    }

    @Override protected void convert(@NonNull BaseViewHolder helper, SeckillList.GoodsBean item) {
        bindItem(helper, item);
    }

    protected void bindItem(@NonNull BaseViewHolder helper, SeckillList.GoodsBean item) {
        final ImageView iv_logo = helper.getView(R.id.iv_logo);
        try {
            // Load failures show the error drawable; the catch covers exceptions thrown while
            // building the request, such as an empty path that Picasso rejects, and then loads the
            // fallback drawable directly.
            Picasso.with(mContext).load(item.getThumb())
                    .error(R.mipmap.img_err_sqare)
                    .placeholder(R.mipmap.img_err_sqare)
                    .into(iv_logo);
        } catch (Exception e) {
            Picasso.with(mContext).load(R.mipmap.img_err_sqare)
                    .error(R.mipmap.img_err_sqare)
                    .placeholder(R.mipmap.img_err_sqare)
                    .into(iv_logo);
        }
        TextView tv_old_price = helper.getView(R.id.tv_old_price);
        // The raw marketprice is shown after the label, without money formatting.
        helper.setText(R.id.tv_old_price, "原价:￥" + item.getMarketprice());
        tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);  //加删除线
        // setVisible keeps the space when hiding. Hiding depends on marketprice being empty or
        // formatting to "0.00", matching the marketprice shown in the text.
        if (TextUtils.isEmpty(item.getMarketprice()) ||
                "0.00".equals(DecimalFormatUtils.formatMoney(item.getMarketprice()))) {   //原价为空不显示
            helper.setVisible(R.id.tv_old_price, false);
        } else {
            helper.setVisible(R.id.tv_old_price, true);
        }
        helper.setText(R.id.tv_title, item.getTitle()); //标题
        helper.setText(R.id.tv_seckill_price, "￥" + item.getPrice()); //当前秒杀价格
        // Follower count comes from remind_nums.
        helper.setText(R.id.tv_follow_number, item.getRemind_nums() + "人已关注");
        //点击事件
        helper.addOnClickListener(R.id.tv_remind);
        helper.addOnClickListener(R.id.tv_old_price_buy);
        helper.addOnClickListener(R.id.tv_now_price_buy);
        helper.addOnClickListener(R.id.tv_now_rob);
        // Both button groups start hidden and the timestatus branches below reveal what applies,
        // so a recycled row does not keep its previous groups.
        helper.setGone(R.id.ll_starting_type, false); //起抢类型规则 或者
        helper.setGone(R.id.ll_or_type, false);
        //进度条逻辑
        final ProgressBar pb_process = helper.getView(R.id.pb_process);
        // Percent sold: sales_num divided by total to two decimals, then times 100 with no
        // decimals. Example: 37 sold of 50 gives 0.74, then 74. The product must be a plain
        // integer string for parseInt to succeed.
        final int progress = Integer.parseInt(BigDecimalUtils.mul(BigDecimalUtils.div(String.valueOf(item.getSales_num()),
                String.valueOf(item.getTotal()), 2), "100", 0));
        pb_process.setProgress(progress);
        // 99 percent or more counts as sold out.
        if (progress >= 99) {
            helper.setText(R.id.tv_process, "已抢完"); //进度百分比文字
        } else {
            helper.setText(R.id.tv_process, "已抢" + progress + "%");
        }
        final TextView tv_seckill_price = helper.getView(R.id.tv_seckill_price); //当前秒杀价格
        // Reset to green on each bind; status 0 and the last branch recolour it, and status 1
        // leaves it green.
        tv_seckill_price.setTextColor(mContext.getResources().getColor(R.color.seckill_green));   //默认绿色
        // Status 0 shows the rob button, or the buy button once sold out. Status 1 shows the
        // or-type group, with remind text matching is_remind. Any other status shows the buy
        // button.
        if (item.getTimestatus() == 0) {   //起抢类型 抢购中调用
            helper.setGone(R.id.ll_starting_type, true);  //显示
            helper.setGone(R.id.tv_now_price_buy, false); //隐藏
            helper.setGone(R.id.tv_now_rob, true);        //显示
            tv_seckill_price.setTextColor(mContext.getResources().getColor(R.color.detail_orange_red));
            if (progress >= 99) {   //修改状态为已抢完
                helper.setText(R.id.tv_process, "已抢完"); //进度百分比文字
                helper.setGone(R.id.ll_or_type, false);
                helper.setGone(R.id.ll_starting_type, true);  //显示
                helper.setGone(R.id.tv_now_price_buy, true); //显示
                helper.setGone(R.id.tv_now_rob, false);        //隐藏
            }
        } else if (item.getTimestatus() == 1) { //预告 活动未开始 显示或 显示
            helper.setGone(R.id.ll_or_type, true);  //显示
            if (item.isIs_remind()) {
                helper.setText(R.id.tv_remind, R.string.seckill_remind_me_ok); //重置提醒我按钮
            } else {
                helper.setText(R.id.tv_remind, R.string.seckill_remind_me); //重置提醒我按钮
            }
        } else {
            tv_seckill_price.setTextColor(mContext.getResources().getColor(R.color.detail_orange_red));
            helper.setGone(R.id.ll_starting_type, true);  //显示
            helper.setGone(R.id.tv_now_price_buy, true); //显示
            helper.setGone(R.id.tv_now_rob, false);        //隐藏
        }
    }

    /**
     * 提醒我按钮切换逻辑
     */
    public void toggleRemind(int position) {
        // position serves both as the mData index and as the adapter position that is notified.
        mData.get(position).setIs_remind(!mData.get(position).isIs_remind());
        notifyItemChanged(position);
    }
}
