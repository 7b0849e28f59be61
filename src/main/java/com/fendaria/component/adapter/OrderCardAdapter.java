/*
 * Renders each order as a card with its order number, a total line, a nested list of all its goods
 * and up to three action buttons whose labels, colours and handlers depend on the order's status
 * string. convert hands each row to bindOrder, which fills the common parts and then calls
 * bindOrderButtons when ptype is 0 or bindCouponButtons otherwise. Both button binders hide every
 * button first and then show only what the status needs, because card views are recycled and would
 * otherwise keep the previous order's buttons. Every button tap ends in the OrderActionListener
 * given to the constructor, passed the row position captured at bind time and the bound order.
 * Unpaid orders with a deadline also run a countdown on the third button.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.R;
import com.fendaria.component.widget.CountDownTextView;
import com.fendaria.model.entity.GoodsEntity;
import com.fendaria.model.entity.GoodsList;
import com.fendaria.model.entity.OrderEntity;
import com.fendaria.utils.FixValues;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderCardAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    /**
     * Callbacks for the card buttons. Each one receives the adapter position the row had when it
     * was last bound and the order shown in that row.
     */
    public interface OrderActionListener {
        public void pay(int position, OrderEntity entity);

        public void buyAgain(int position, OrderEntity entity);

        public void cancel(int position, OrderEntity entity);

        public void applyUse(int position, OrderEntity entity);

        public void trackLogistics(int position, OrderEntity entity);

        public void confirmReceipt(int position, OrderEntity entity);

        public void applyExpired(int position, OrderEntity entity);
    }

    /**
     * May be null. Every click helper checks it before calling, so a null listener makes all
     * buttons do nothing.
     */
    OrderActionListener actionListener;

    /**
     * Stores the context on the library's mContext field, which later binds use for string, colour
     * and drawable lookups. Each card is inflated from item_order.
     */
    public OrderCardAdapter(Context mContext, @Nullable List<OrderEntity> data, OrderActionListener listener) {
        super(R.layout.item_order, data);
        this.mContext = mContext;
        this.actionListener = listener;
    }

    /**
     * Replaced on every bind, so it only refers to the goods adapter of the most recently bound
     * card.
     */
    OrderItemAdapter itemAdapter;

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderEntity item) {
        bindOrder(helper, item);
    }

    protected void bindOrder(@NonNull BaseViewHolder helper, OrderEntity item) {
        // Read once at bind time. Every click lambda below captures this value, so callbacks
        // report the row's position as of its last bind.
        final int position = helper.getAdapterPosition();
        helper.setText(R.id.item_order_no, "订单编号：" + item.ordersn);
        helper.setGone(R.id.item_order_del, item.candelete);
        // order_money is a format string that takes the count normalised by FixValues and the
        // price formatted to two places. It is parsed as HTML so the resource can style parts of
        // the text.
        helper.setText(R.id.item_order_price, Html.fromHtml(String.format(mContext.getResources().getString(R.string.order_money), FixValues.fixStr2(item.count + ""), FixValues.formatDouble2(item.price))));

        RecyclerView rv = helper.getView(R.id.item_order_goods);
        // A new vertical layout manager and adapter are built on every bind, since the nested list
        // must show the goods of whichever order this recycled card now holds.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        // Flattens the order's goods groups into one list. item.goods and each group's goods list
        // must be non-null, or this loop throws. For example, two groups holding 2 goods and 1
        // good give a nested list of three rows.
        List<GoodsEntity> datas = new ArrayList<>();
        for (GoodsList l : item.goods)
            datas.addAll(l.goods);
        itemAdapter = new OrderItemAdapter(mContext, datas);
        rv.setAdapter(itemAdapter);

        // A ptype of 0 selects the shipping flow (receipt, logistics). Any other value selects the
        // flow with applying to use, review and expiry.
        if (item.ptype == 0)
            bindOrderButtons(helper, item.status, position, item);
        else
            bindCouponButtons(helper, item.status, position, item);

        // Tapping any goods row opens the order detail screen for this order's id. Any exception
        // thrown while navigating is caught and ignored, so the tap then does nothing.
        itemAdapter.setOnItemClickListener((adapter, view, position1) -> {
            try {
                ARouter.getInstance().
                        build("/mine/OrderDetailActivity").
                        withString("orderId", item.id).
                        navigation();
            } catch (Exception e) {
            }
        });
    }

    /**
     * Sets the status text and buttons for orders with a non-zero ptype. status must be non-null,
     * because a switch on a null String throws. A status that matches no case leaves all three
     * buttons hidden.
     */
    void bindCouponButtons(BaseViewHolder helper, String status, int position, OrderEntity item) {
        TextView btn1 = helper.getView(R.id.item_order_btn1);
        TextView btn2 = helper.getView(R.id.item_order_btn2);
        CountDownTextView btn3 = helper.getView(R.id.item_order_btn3);

        // setGone(id, true) shows a view and false sets it to GONE. Hiding everything first clears
        // state left over from the order this recycled card showed before.
        helper.setGone(R.id.item_order_btn1, false);
        helper.setGone(R.id.item_order_btn2, false);
        helper.setGone(R.id.item_order_btn3, false);
        helper.setGone(R.id.item_order_del, false);

        switch (status) {
            case "0"://待付款
                helper.setText(R.id.item_order_status, R.string.order_to_pay);
                helper.setGone(R.id.item_order_btn2, true);//取消订单
                helper.setText(R.id.item_order_btn2, "取消订单");
                btn2.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                helper.getView(R.id.item_order_btn2).setOnClickListener(v -> onCancelClick(position, item, v));
                helper.setGone(R.id.item_order_btn3, true);//付款
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);
                btn3.setEnabled(true);
                // A positive orderendtime is treated as a deadline in seconds and drives a
                // countdown. Otherwise the pay button is shown grey and disabled, with no
                // countdown.
                if (item.orderendtime > 0) {
                    // Remaining seconds are the deadline minus the current time in seconds. For
                    // example, a deadline of 10600 with a clock of 10000000 ms gives 10600 − 10000
                    // = 600.
                    long ts = new BigDecimal(item.orderendtime).longValue() - System.currentTimeMillis() / 1000;
                    // On each tick, showPayCountdown rewrites the label as the pay text plus the
                    // formatted remaining time. When time runs out, showOrderCancelled greys and
                    // disables the button.
                    btn3.setNormalText("付款")
                            .setCountDownTextSize(12).setCloseKeepCountDown(true)
                            .setCountDownClickable(false)
                            .setShowFormatTime(true)
                            .setOnCountDownTickListener((l, s, v) -> showPayCountdown(l, s, v))
                            .setOnCountDownFinishListener(() -> showOrderCancelled(btn3));
                    btn3.startCountDown(ts);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_white));
                    btn3.setEnabled(true);
                    helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onPayClick(position, item, v));
                } else {
                    helper.setText(R.id.item_order_btn3, "付款");
                    btn3.setEnabled(false);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
                }
                break;
            // The second button offers rebuy here.
            case "1"://待使用
                helper.setText(R.id.item_order_status, "待使用");
                helper.setGone(R.id.item_order_btn2, true);//再次购买
                btn2.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                btn2.setEnabled(true);
                helper.setText(R.id.item_order_btn2, "再次购买");
                helper.getView(R.id.item_order_btn2).setOnClickListener(v -> onRebuyClick(position, item, v));
                helper.setGone(R.id.item_order_btn3, true);//申请使用
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                btn3.setEnabled(true);
                // shenhe 4 shows a grey, disabled "under review" button with no countdown. Any
                // other value runs a countdown to guoqishijian.
                if (item.shenhe == 4) {
                    btn3.setText("审核中");
                    btn3.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                    btn3.setEnabled(false);
                } else {

                    // The trailing space keeps the label apart from the time appended on each
                    // tick. shenhe 3 swaps in the rejected label but keeps the same countdown.
                    String label = "申请使用 ";
                    if (item.shenhe == 3) {
                        label = "被驳回 ";
                    }
                    long ts = new BigDecimal(item.guoqishijian).longValue() - System.currentTimeMillis() / 1000;
                    // Copied into an effectively final local because label is reassigned above and
                    // so cannot be captured by the tick lambda.
                    final String countdownLabel = label;

                    // When the countdown to guoqishijian ends, onApplyExpired disables the button
                    // and reports applyExpired to the listener.
                    btn3.setNormalText(label)
                            .setCountDownTextSize(12).setCloseKeepCountDown(true)
                            .setCountDownClickable(false)
                            .setShowFormatTime(true)
                            .setOnCountDownTickListener((l, s, v) -> showApplyCountdown(countdownLabel, l, s, v))
                            .setOnCountDownFinishListener(() -> onApplyExpired(btn3, position, item));
                    btn3.startCountDown(ts);
                    btn3.setEnabled(true);
                    helper.setText(R.id.item_order_btn3, "申请使用");
                }
                // Attached in both branches. In the under-review branch the button is disabled, so
                // Android does not deliver the tap.
                helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onApplyUseClick(position, item, v));
                break;
            case "2"://已使用
                helper.setText(R.id.item_order_status, "已使用");
                helper.setGone(R.id.item_order_btn2, true);//再次购买
                btn2.setEnabled(true);
                btn2.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                helper.setText(R.id.item_order_btn2, "再次购买");
                helper.getView(R.id.item_order_btn2).setOnClickListener(v -> onRebuyClick(position, item, v));
                break;
            // Statuses "4" and "3" share the completed text and show a single rebuy button in the
            // first slot.
            case "4"://已完成
            case "3":
                helper.setText(R.id.item_order_status, R.string.order_done);
                helper.setText(R.id.item_order_btn1, "再次购买");
                helper.setGone(R.id.item_order_btn1, true);//再次购买
                btn1.setEnabled(true);
                btn1.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn1.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                helper.getView(R.id.item_order_btn1).setOnClickListener(v -> onRebuyDoneClick(position, item, v));
                break;
            // Expired orders offer rebuy on the third button rather than the first.
            case "-1"://已过期
                helper.setText(R.id.item_order_status, "已过期");
                helper.setGone(R.id.item_order_btn1, false);
                helper.setText(R.id.item_order_btn3, "再次购买");
                helper.setGone(R.id.item_order_btn3, true);//再次购买
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                btn3.setEnabled(true);
                helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onRebuyExpiredClick(position, item, v));
                break;


        }
    }

    private void onCancelClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.cancel(position, item);
    }

    /**
     * Tick callback. It shows the pay label followed by the remaining-time string already
     * formatted by the widget.
     */
    private static void showPayCountdown(long maxTime, String time, CountDownTextView tv) {
        tv.setText("付款 " + time);
    }

    /**
     * Finish callback for the pay countdown. It shows the cancelled label in grey and disables the
     * button, so the order can no longer be paid from the card once its deadline passes.
     */
    private void showOrderCancelled(CountDownTextView btn3) {
        btn3.setText("订单取消");
        btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
        btn3.setEnabled(false);
    }


    private void onPayClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.pay(position, item);
    }


    /**
     * Tick callback for the apply countdown. The label already ends with a space, so the time
     * follows it directly.
     */
    private static void showApplyCountdown(String label, long maxTime, String time, CountDownTextView tv) {
        tv.setText(label + time);
    }

    /**
     * Disables the button before the null check, so it stops taking taps even when no listener was
     * supplied.
     */
    private void onApplyExpired(CountDownTextView tv, int position, OrderEntity item) {
        tv.setEnabled(false);
        if (actionListener != null)
            actionListener.applyExpired(position, item);
    }

    private void onApplyUseClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.applyUse(position, item);
    }


    /**
     * This and the other rebuy helpers all forward to buyAgain; they differ only in which status
     * bound them.
     */
    private void onRebuyClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.buyAgain(position, item);
    }


    private void onRebuyDoneClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.buyAgain(position, item);
    }


    private void onRebuyExpiredClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.buyAgain(position, item);
    }

    /**
     * Sets the status text and buttons for ptype 0 orders. It follows the same reset-then-show
     * pattern and the same non-null status rule as bindCouponButtons, with shipping states in
     * place of use states.
     */
    void bindOrderButtons(BaseViewHolder helper, String status, int position, OrderEntity item) {
        TextView btn1 = helper.getView(R.id.item_order_btn1);
        TextView btn2 = helper.getView(R.id.item_order_btn2);
        CountDownTextView btn3 = helper.getView(R.id.item_order_btn3);

        helper.setGone(R.id.item_order_btn1, false);
        helper.setGone(R.id.item_order_btn2, false);
        helper.setGone(R.id.item_order_btn3, false);
        helper.setGone(R.id.item_order_del, false);

        switch (status) {
            case "0"://待付款
                helper.setText(R.id.item_order_status, R.string.order_to_pay);
                helper.setGone(R.id.item_order_btn2, true);//取消订单
                helper.setText(R.id.item_order_btn2, "取消订单");
                btn2.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                btn2.setEnabled(true);
                helper.getView(R.id.item_order_btn2).setOnClickListener(v -> onCancelOrderClick(position, item, v));
                helper.setGone(R.id.item_order_btn3, true);//付款
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);
                // The same deadline rule as the other flow applies: a countdown only for a
                // positive orderendtime, otherwise a grey, disabled pay button.
                if (item.orderendtime > 0) {
                    long ts = new BigDecimal(item.orderendtime).longValue() - System.currentTimeMillis() / 1000;
                    btn3.setNormalText("付款")
                            .setCountDownTextSize(12).setCloseKeepCountDown(true)
                            .setCountDownClickable(false)
                            .setShowFormatTime(true)
                            .setOnCountDownTickListener((l, s, v) -> showPayCountdownText(l, s, v))
                            .setOnCountDownFinishListener(() -> showCancelledState(btn3));
                    btn3.startCountDown(ts);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_white));
                    btn3.setEnabled(true);
                    helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onPayOrderClick(position, item, v));
                } else {
                    helper.setText(R.id.item_order_btn3, "付款");
                    btn3.setEnabled(false);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
                }
                break;
            // While awaiting shipment, only rebuy is offered.
            case "1"://待发货
                helper.setText(R.id.item_order_status, "待发货");
                helper.setGone(R.id.item_order_btn2, true);//再次购买
                btn2.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                btn2.setEnabled(true);
                helper.setText(R.id.item_order_btn2, "再次购买");
                helper.getView(R.id.item_order_btn2).setOnClickListener(v -> onRebuyPendingClick(position, item, v));
                break;
            // Awaiting receipt is the only state that shows all three buttons: logistics in the
            // first, rebuy in the second and confirm receipt in the third.
            case "2"://待收货
                helper.setText(R.id.item_order_status, "待收货");
                helper.setGone(R.id.item_order_btn2, true);//再次购买
                btn2.setEnabled(true);
                btn2.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                helper.setText(R.id.item_order_btn2, "再次购买");
                helper.setGone(R.id.item_order_btn3, true);//确认收货
                helper.setText(R.id.item_order_btn3, "确认收货");
                btn3.setEnabled(true);
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                helper.setGone(R.id.item_order_btn1, true);//查看物流
                helper.setText(R.id.item_order_btn1, "查看物流");
                btn1.setEnabled(true);
                btn1.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn1.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                helper.getView(R.id.item_order_btn2).setOnClickListener(v -> onRebuyReceivedClick(position, item, v));
                helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onConfirmReceiptClick(position, item, v));
                helper.getView(R.id.item_order_btn1).setOnClickListener(v -> onTrackLogisticsClick(position, item, v));
                break;
            case "4"://已完成
            case "3":
                helper.setText(R.id.item_order_status, R.string.order_done);
                helper.setGone(R.id.item_order_btn1, true);//再次购买
                btn1.setEnabled(true);
                helper.setText(R.id.item_order_btn1, "再次购买");
                btn1.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn1.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                helper.getView(R.id.item_order_btn1).setOnClickListener(v -> onRebuyDoneOrderClick(position, item, v));
                break;
            case "-1"://已过期
                helper.setText(R.id.item_order_status, "已过期");
                helper.setText(R.id.item_order_btn3, "再次购买");
                helper.setGone(R.id.item_order_btn3, true);//再次购买
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                btn3.setEnabled(true);
                helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onRebuyExpiredOrderClick(position, item, v));
                break;


        }
    }

    private void onCancelOrderClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.cancel(position, item);
    }

    /**
     * Tick callback. Like showPayCountdown, it puts the pay label before the formatted remaining
     * time.
     */
    private static void showPayCountdownText(long maxTime, String time, CountDownTextView tv) {
        tv.setText("付款 " + time);
    }

    /**
     * Finish callback with the same effect as showOrderCancelled: a grey, disabled cancelled
     * label.
     */
    private void showCancelledState(CountDownTextView btn3) {
        btn3.setText("订单取消");
        btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
        btn3.setEnabled(false);
    }

    private void onPayOrderClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.pay(position, item);
    }

    private void onRebuyPendingClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.buyAgain(position, item);
    }

    private void onRebuyReceivedClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.buyAgain(position, item);
    }

    /**
     * Forwards to confirmReceipt. Like every helper here, it does nothing when no listener was
     * supplied.
     */
    private void onConfirmReceiptClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.confirmReceipt(position, item);
    }

    private void onTrackLogisticsClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.trackLogistics(position, item);
    }

    private void onRebuyDoneOrderClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.buyAgain(position, item);
    }

    private void onRebuyExpiredOrderClick(int position, OrderEntity item, View v) {
        if (actionListener != null)
            actionListener.buyAgain(position, item);
    }
}
