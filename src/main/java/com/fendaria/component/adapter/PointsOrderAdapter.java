/*
 * Binds points-shop orders with their order number, title, thumbnail and total in points, then
 * picks a button row by status. Status 1 shows all three buttons and, when cut is non-zero, turns
 * the second one into a countdown started from the order's countdown value. Status 2 shows only
 * the third button, and any other status shows the third button plus the redemption code. All
 * three buttons are registered for child clicks, so the host decides what a tap does.
 */
package com.fendaria.component.adapter;

import android.support.annotation.NonNull;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.model.entity.MyPointsOrderEntity;
import com.fendaria.utils.NewSpannableStringUtils;

public class PointsOrderAdapter extends BaseQuickAdapter<MyPointsOrderEntity.ListDTO, BaseViewHolder> {

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MyPointsOrderEntity.ListDTO item) {
        bindPointsOrder(holder, item);
    }

    public PointsOrderAdapter() {
        super(R.layout.item_points_order);
    }

    protected void bindPointsOrder(@NonNull BaseViewHolder holder, MyPointsOrderEntity.ListDTO item) {
        holder.setText(R.id.item_order_no, String.format("订单编号：%s", item.ordersn));
        holder.setText(R.id.item_order_goods_name, item.title);
        ImageView item_goods_logo = holder.getView(R.id.item_goods_logo);
        HImageLoader.displayImageSized(mContext, item.thumb, item_goods_logo, "400");
        // The item count in the text is fixed at one whatever the order holds; a price of 300
        // reads as a total of 300 points.
        holder.setText(R.id.item_order_price, "共1件商品 合计："+item.price + "积分");
        TextView item_order_btn1 = holder.getView(R.id.item_order_btn1);
        CountDownTextView item_order_btn2 = holder.getView(R.id.item_order_btn2);
        TextView item_order_btn3 = holder.getView(R.id.item_order_btn3);
        // Every button and the code line are hidden first, so a recycled row starts clean before
        // the status branch reveals what it needs.
        holder.setGone(R.id.item_order_btn1, false);
        holder.setGone(R.id.item_order_btn2, false);
        holder.setGone(R.id.item_order_btn3, false);
        holder.setGone(R.id.item_order_goods_type,false);
        if (item.status == 1) {
            holder.setGone(R.id.item_order_btn1, true);
            holder.setGone(R.id.item_order_btn2, true);
            holder.setGone(R.id.item_order_btn3, true);
            // With cut 0 the second button is hidden again, leaving buttons one and three.
            if (item.cut == 0) {
                holder.setGone(R.id.item_order_btn2, false);
            } else {
                // The countdown button keeps its transfer label, shows formatted time, stays
                // clickable while counting and does not keep counting when closed; each tick
                // rewrites the text and the finish resets the button.
                item_order_btn2
                        .setNormalText("我要转让")
                        .setCountDownTextSize(12)
                        .setShowFormatTime(true)
                        .setCloseKeepCountDown(false)
                        .setCountDownClickable(true)
                        .setOnCountDownTickListener((timer,time,text)->showCountdown(timer,time,text))
                        .setOnCountDownFinishListener(() -> resetTransferButton(item_order_btn2));
                // Enabling before the start undoes the disabled state that resetTransferButton may
                // have left on this recycled view.
                item_order_btn2.setEnabled(true);
                item_order_btn2.startCountDown((long) item.countdown);
            }
        } else if (item.status == 2) {
            holder.setGone(R.id.item_order_btn3,true);
        } else {
            holder.setGone(R.id.item_order_goods_type,true);
            holder.setText(R.id.item_order_goods_type,String.format("兑换码:%s",item.code));
            holder.setGone(R.id.item_order_btn3, true);
        }
        holder.addOnClickListener(R.id.item_order_btn1);
        holder.addOnClickListener(R.id.item_order_btn2);
        holder.addOnClickListener(R.id.item_order_btn3);
    }

    /**
     * Rebuilds the button text on every tick: the transfer label followed by the remaining time in
     * brackets, drawn at 0.6 of normal size through setProportion.
     */
    private static void showCountdown(long time, String text, CountDownTextView countDownTextView){
        countDownTextView.setText(NewSpannableStringUtils.getBuilder("我要转让")
                .append("(剩余时间:" + text + ")").setProportion(0.6f)
                .create());
    }

    /**
     * Runs when the countdown ends, putting back the plain label and disabling the button so it
     * takes no further taps.
     */
    private static void resetTransferButton(CountDownTextView countDownTextView) {
        countDownTextView.setText("我要转让");
        countDownTextView.setEnabled(false);
    }
}
