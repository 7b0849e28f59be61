/*
 * Renders a list of orders as cards with a BaseQuickAdapter. Each bind writes the order number and
 * total, and flattens the order's grouped goods into a nested vertical list. It then sets the
 * status text, button labels, styles and click handlers from the order's status string. Button
 * taps go through small private handlers that pass the bound position and order to an
 * OrderActionListener supplied by the host, and do nothing if none was given. Tapping a goods row
 * opens the order detail screen through ARouter, and unpaid orders with an end time get a
 * countdown on the pay button.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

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

/**
 * Card adapter for OrderEntity items using the item_order layout; buttons are restyled per status
 * on each bind because holders are recycled between orders.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderEntity, BaseViewHolder> {
    /**
     * Replaced with a new OrderItemAdapter on every bind, so it only refers to the goods adapter
     * of the most recently bound card, not to any particular row.
     */
    OrderItemAdapter goodsAdapter;
    /**
     * May be null; every click handler checks it before forwarding, so taps are then ignored.
     */
    private OrderActionListener orderListener;

    /**
     * Assigns the library's mContext field directly, since the resource lookups and string formats
     * below read from it; the list may be null.
     */
    public OrderAdapter(Context mContext, @Nullable List<OrderEntity> list, OrderActionListener orderListener) {
        super(R.layout.item_order, list);
        this.mContext = mContext;
        this.orderListener = orderListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, OrderEntity item) {
        // The library calls this for each position being shown; all work is delegated to
        // bindOrder.
        bindOrder(helper, item);
    }

    protected void bindOrder(@NonNull BaseViewHolder holder, final OrderEntity order) {
        // Read once at bind time and captured by every click lambda, so callbacks get the position
        // as it was when the card was last bound.
        int pos = holder.getAdapterPosition();
        holder.setText(R.id.item_order_no, "订单编号：" + order.ordersn);
        // This flag is applied again, or overridden, inside each status case of bindStatusButtons,
        // which runs later in this method.
        holder.setGone(R.id.item_order_del, order.candelete);
        // order_money is a format string with two slots, filled with the normalised item count and
        // the price formatted by formatDouble2, then parsed as HTML so markup in the resource is
        // rendered.
        holder.setText(R.id.item_order_price, Html.fromHtml(String.format(mContext.getResources().getString(R.string.order_money), FixValues.fixStr2(order.count + ""),
                FixValues.formatDouble2(order.price))));
        RecyclerView goodsRv = (RecyclerView) holder.getView(R.id.item_order_goods);

        // A fresh layout manager and adapter are attached on each bind because the nested
        // RecyclerView is reused across orders.
        LinearLayoutManager idAddressLayoutManager = new LinearLayoutManager(mContext);
        idAddressLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        goodsRv.setLayoutManager(idAddressLayoutManager);
        // Orders group goods into GoodsList entries, which are joined in order into one flat list;
        // for example, groups of 2 and 3 goods give 5 rows. A null goods field would throw
        // NullPointerException in the loop.
        List<GoodsEntity> list = new ArrayList<>();
        for (GoodsList childList : order.goods) {
            list.addAll(childList.goods);
        }
        goodsAdapter = new OrderItemAdapter(mContext, list);
        goodsRv.setAdapter(goodsAdapter);
        bindStatusButtons(holder, order.status, pos, order);
        // Any goods row tap opens the detail of the card's whole order, not of the tapped product.
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> openOrderDetail(order, adapter, view, position));
    }

    /**
     * Navigation errors are caught and dropped, so a failed route leaves the user on the list with
     * no message.
     */
    private static void openOrderDetail(OrderEntity order, BaseQuickAdapter adapter, View view, int position) {
        try {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/mine/OrderDetailActivity").withString("orderId", order.id).navigation();
        } catch (Exception e) {

        }

    }

    /**
     * Sets the status label, three action buttons and the delete view for one card. Status is
     * matched as an exact string. A null status throws NullPointerException from the switch, and
     * any value other than 0, 1, 2, 3, 4 or -1 matches no case, so the views keep what the
     * previous bind set.
     */
    void bindStatusButtons(BaseViewHolder holder, String status, int position, OrderEntity item) {
        final TextView btn1 = (TextView) holder.getView(R.id.item_order_btn1),
                btn2 = (TextView) holder.getView(R.id.item_order_btn2);
        final CountDownTextView btn3 = (CountDownTextView) holder.getView(R.id.item_order_btn3);
        switch (status) {
            case "0":
                holder.setText(R.id.item_order_status, R.string.order_to_pay);
                holder.setGone(R.id.item_order_btn1, false);
                btn1.setEnabled(true);
                holder.setGone(R.id.item_order_btn2, true);
                btn2.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                btn2.setEnabled(true);
                holder.setText(R.id.item_order_btn2, "取消订单");

                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_light_red_big);
                // Without a positive end time there is no countdown, and the pay button is shown
                // grey and disabled.
                if (item.orderendtime > 0) {
                    // The end time is compared with the current time in whole seconds; for
                    // example, an end time 900 seconds after now gives a span of 900 seconds to
                    // count down.
                    long endSpan = new BigDecimal(item.orderendtime).longValue() - (System.currentTimeMillis() / 1000);
                    // The tick listener rewrites the text on each tick, and the finish listener
                    // greys out and disables the button, so an unpaid order whose time runs out
                    // can no longer be paid from this card.
                    btn3.setNormalText("付款").setCountDownTextSize(12).setShowFormatTime(true).setCloseKeepCountDown
                            (false).setCountDownClickable(true).setOnCountDownTickListener((time, text, view) -> {
                        showCountDown(time, text, view);
                    }).setOnCountDownFinishListener(() -> {
                        showOrderCancelled(btn3);
                    });
                    btn3.startCountDown(endSpan);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_white));
                    btn3.setEnabled(true);
                    // Set after the countdown is configured, so a tap sends onPay with this card's
                    // position.
                    btn3.setOnClickListener(v -> onPayClick(position, item, v));
                } else {
                    holder.setText(R.id.item_order_btn3, "付款");
                    btn3.setEnabled(false);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
                }
                // The delete view for unpaid orders is switched by a literal false here, replacing
                // the candelete value applied in bindOrder.
                holder.setGone(R.id.item_order_del, false);
                holder.getView(R.id.item_order_btn2).setOnClickListener(v -> onCancelUnpaidClick(position, item, v));
                break;
            case "1":// 待发货）
                holder.setText(R.id.item_order_status, R.string.order_to_send);
                holder.setGone(R.id.item_order_btn1, true);
                btn2.setEnabled(true);
                holder.setGone(R.id.item_order_btn2, false);
                btn2.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                holder.setText(R.id.item_order_btn1, "催单");
                holder.setText(R.id.item_order_btn2, "取消订单");
                holder.setText(R.id.item_order_btn3, "再次购买");
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                btn3.setEnabled(true);
                holder.setGone(R.id.item_order_del, false);

                // FixValues.fixStr2 normalises is_remind before the case-insensitive check; a
                // value of "1" disables btn1.
                if ("1".equalsIgnoreCase(FixValues.fixStr2(item.is_remind))) {
                    btn1.setEnabled(false);
                } else {
                    btn1.setEnabled(true);
                    holder.getView(R.id.item_order_btn1).setOnClickListener(v -> onRemindClick(position, item, v));
                }

                // This is the last listener set on btn1 in this case, so its taps reach remind
                // through onUrgeClick.
                holder.getView(R.id.item_order_btn1).setOnClickListener(v -> onUrgeClick(position, item, v));
                holder.getView(R.id.item_order_btn2).setOnClickListener(v -> onCancelUnshippedClick(position, item, v));
                holder.getView(R.id.item_order_btn3).setOnClickListener(v -> onBuyAgainClick(position, item, v));
                break;
            case "2":// 待收货
                holder.setText(R.id.item_order_status, R.string.order_to_receive);
                holder.setGone(R.id.item_order_btn2, true);
                holder.setGone(R.id.item_order_btn1, false);
                btn1.setEnabled(true);
                btn2.setEnabled(true);
                btn2.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn2.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                holder.setText(R.id.item_order_btn1, "查看物流");
                holder.setText(R.id.item_order_btn2, "再次购买");
                holder.setText(R.id.item_order_btn3, "确认收货");
                btn3.setEnabled(true);
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                holder.setGone(R.id.item_order_del, false);

                holder.getView(R.id.item_order_btn1).setOnClickListener(v -> onViewLogisticsClick(position, item, v));
                holder.getView(R.id.item_order_btn2).setOnClickListener(v -> onBuyAgainReceivedClick(position, item, v));
                holder.getView(R.id.item_order_btn3).setOnClickListener(v -> onConfirmReceiptClick(position, item, v));
                break;
            case "3":// 已完成
            // Statuses 3 and 4 share one display; a label is set on btn2, but btn2 is then hidden
            // with View.GONE.
            case "4":// 已完成
                holder.setText(R.id.item_order_status, R.string.order_done);
                holder.setGone(R.id.item_order_btn2, false);
                holder.setGone(R.id.item_order_btn1, true);
                btn1.setEnabled(true);
                holder.setText(R.id.item_order_btn1, "再次购买");
                holder.setText(R.id.item_order_btn2, "申请售后");
                btn2.setVisibility(View.GONE);
                holder.getView(R.id.item_order_btn1).setOnClickListener(v -> onBuyAgainDoneClick(position, item, v));
                // A false cancomment makes btn3 open the existing review; true makes it offer
                // writing one.
                if (!item.cancomment) {// 已评价状态
                    holder.setText(R.id.item_order_btn3, "查看评价");
                    btn3.setBackgroundResource(R.drawable.bg_btn_with_corner);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                    btn3.setEnabled(true);
                    holder.getView(R.id.item_order_btn3).setOnClickListener(v -> onViewReviewClick(position, item, v));
                } else {// 未评价状态
                    holder.setText(R.id.item_order_btn3, "评价有礼");
                    btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                    btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                    btn3.setEnabled(true);
                    holder.getView(R.id.item_order_btn3).setOnClickListener(v -> onWriteReviewClick(position, item, v));
                }
                // Only completed and cancelled cards attach a delete handler to item_order_del.
                holder.setGone(R.id.item_order_del, item.candelete);
                holder.getView(R.id.item_order_del).setOnClickListener(v -> onDeleteClick(position, item, v));
                // Applied after both review branches, so btn3's visibility flag is the same
                // whichever label was chosen.
                holder.setGone(R.id.item_order_btn3, true);
                break;
            case "-1":// 已取消
                holder.setText(R.id.item_order_status, R.string.order_cancel);
                holder.setGone(R.id.item_order_btn1, false);
                btn1.setEnabled(true);
                holder.setText(R.id.item_order_btn3, "再次购买");
                btn3.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                btn3.setEnabled(true);
                btn2.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                // Cancelled cards send taps on item_order_del to deleteOrder and on btn3 to
                // buyAgain, while btn2 is hidden.
                btn2.setVisibility(View.GONE);
                holder.setGone(R.id.item_order_del, true);
                holder.getView(R.id.item_order_del).setOnClickListener(v -> onDeleteCancelledClick(position, item, v));
                holder.getView(R.id.item_order_btn3).setOnClickListener(v -> onBuyAgainCancelledClick(position, item, v));
                break;
        }
    }

    /**
     * Called on each countdown tick with the formatted remaining time, which is appended to the
     * pay label.
     */
    private static void showCountDown(long time, String text, CountDownTextView view) {
        view.setText("付款 " + text);
    }

    /**
     * Runs when the countdown reaches its end; the button stays disabled until the card is bound
     * again.
     */
    private void showOrderCancelled(final CountDownTextView btn3) {
        btn3.setText("订单取消");
        btn3.setTextColor(mContext.getResources().getColor(R.color.common_color_grey));
        btn3.setEnabled(false);
    }

    /**
     * Each handler below passes the bound position and order to one listener method, and does
     * nothing when the listener is null.
     */
    private void onPayClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.onPay(pos, order);
    }

    private void onCancelUnpaidClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.cancelOrder(pos, order);
    }

    /**
     * onRemindClick and onUrgeClick both call remind, so either btn1 handler in the
     * awaiting-shipment case has the same effect.
     */
    private void onRemindClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.remind(pos, order);
    }

    private void onUrgeClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.remind(pos, order);
    }

    private void onCancelUnshippedClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.cancelOrder(pos, order);
    }

    private void onBuyAgainClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.buyAgain(pos, order);
    }

    private void onViewLogisticsClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.viewLogistics(pos, order);
    }

    private void onBuyAgainReceivedClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.buyAgain(pos, order);
    }

    private void onConfirmReceiptClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.confirmReceipt(pos, order);
    }

    private void onBuyAgainDoneClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.buyAgain(pos, order);
    }

    private void onViewReviewClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.viewReview(pos, order);
    }

    private void onWriteReviewClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.writeReview(pos, order);
    }

    private void onDeleteClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.deleteOrder(pos, order);
    }

    private void onDeleteCancelledClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.deleteOrder(pos, order);
    }

    private void onBuyAgainCancelledClick(int pos, OrderEntity order, View v) {
        if (orderListener != null) orderListener.buyAgain(pos, order);
    }

    /**
     * Implemented by the host; pos is the adapter position captured when the card was bound. onPay
     * comes from status 0, cancelOrder from 0 and 1, remind from 1, viewLogistics and
     * confirmReceipt from 2, the review calls from 3 and 4, deleteOrder from 3, 4 and -1, and
     * buyAgain from 1, 2, 3, 4 and -1.
     */
    public interface OrderActionListener {
        void onPay(int pos, OrderEntity order);

        void buyAgain(int pos, OrderEntity order);

        void remind(int pos, OrderEntity order);

        void cancelOrder(int pos, OrderEntity order);

        void writeReview(int pos, OrderEntity order);

        void viewReview(int pos, OrderEntity order);

        void viewLogistics(int pos, OrderEntity order);

        void confirmReceipt(int pos, OrderEntity order);

        void deleteOrder(int pos, OrderEntity order);
    }
}
