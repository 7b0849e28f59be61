/*
 * Binds one exchange-order row: order number, goods title, option, thumbnail, quantity and price,
 * status, up to three action buttons and a delete icon. bindOrder fills the common fields and sets
 * a fallback status text, then updateButtons overrides that text and configures the buttons for
 * status "2", "3" or "4". Each click goes through a small private handler that forwards the bound
 * position and order to the OrderActionListener, doing nothing when the listener is null. Three
 * different buttons all end in listener.exchange.
 */
package com.fendaria.component.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fendaria.HImageLoader;
import com.fendaria.R;
import com.fendaria.model.entity.ExchangeOrder;
import com.fendaria.utils.FixValues;

import java.util.List;

public class ExchangeOrderAdapter extends BaseQuickAdapter {

    /**
     * Supplied at construction and read at click time by every handler.
     */
    OrderActionListener listener;

    public ExchangeOrderAdapter(Context mContext, @Nullable List<ExchangeOrder> data, OrderActionListener listener) {
        super(R.layout.item_exchange_order, data);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Object item) {
        bindOrder(helper, (ExchangeOrder) item);
    }

    protected void bindOrder(@NonNull BaseViewHolder helper, final ExchangeOrder item) {
        // The literal is the receiver of equalsIgnoreCase, so a null argument compares false
        // instead of throwing. The status text set here stays only when updateButtons matches no
        // case, and the delete visibility set here from can_delete is hidden again in cases "2"
        // and "3".
        helper.setText(R.id.item_order_no, "订单编号：" + item.logno)
                .setGone(R.id.item_order_del, "1".equalsIgnoreCase(FixValues.fixStr2(item.can_delete)))
                .setText(R.id.item_order_goods_name, item.title)
                .setText(R.id.item_order_status, "2".equalsIgnoreCase(FixValues.fixStr2(item.status)) ? "待发货" : "2".equalsIgnoreCase(FixValues.fixStr2(item.status)) ? "待收货" : "已完成")
                .setText(R.id.item_order_goods_type, item.optiontitleg);
        // The thumbnail is requested with the size argument "400".
        HImageLoader.displayImageSized(mContext, item.thumb, (ImageView) helper.getView(R.id.item_goods_logo), "400");
        // The exchange_money resource is formatted with goods count then amount and parsed as
        // HTML, so markup in that string is rendered.
        helper.setText(R.id.item_order_price, Html.fromHtml(String.format(mContext.getResources().getString(R.string.exchange_money), FixValues.fixStr2(item.goods_num), FixValues.fixStr2(item.money))));
        // The position is taken once at bind time and captured by the click lambdas below.
        updateButtons(helper, FixValues.fixStr2(item.status), helper.getAdapterPosition(), item);
    }

    /**
     * Visibility, text, colours, enabled state and click handlers are set per case because the
     * same three buttons are reused across rows in different states. A status other than "2", "3"
     * or "4" matches no case and leaves the buttons as the recycled view had them.
     */
    void updateButtons(BaseViewHolder helper, String order_type, final int position, final ExchangeOrder order) {
        TextView btn_order_one = helper.getView(R.id.item_order_btn1);
        TextView btn_order_two = helper.getView(R.id.item_order_btn2);
        TextView btn_order_three = helper.getView(R.id.item_order_btn3);
        switch (order_type) {
            // Awaiting shipment: only button 3, "再次兑换", is shown; buttons 1 and 2 get their text
            // and handlers but stay gone.
            case "2"://待发货
                helper.setText(R.id.item_order_status, R.string.order_to_send);
                helper.setGone(R.id.item_order_btn1, false);
                btn_order_two.setEnabled(true);
                helper.setGone(R.id.item_order_btn2, false);
                helper.setGone(R.id.item_order_btn3, true);
                btn_order_two.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn_order_two.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));

                helper.setText(R.id.item_order_btn1, "催单");
                helper.setText(R.id.item_order_btn2, "取消订单");
                helper.setText(R.id.item_order_btn3, "再次兑换");
                btn_order_three.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn_order_three.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                btn_order_three.setEnabled(true);

                // An order already reminded ("1") gets a disabled remind button and no new click
                // handler.
                if ("1".equalsIgnoreCase(FixValues.fixStr2(order.is_remind))) {
                    btn_order_one.setEnabled(false);
                } else {
                    btn_order_one.setEnabled(true);
                    helper.getView(R.id.item_order_btn1).setOnClickListener(v -> onRemindClick(position, order, v));
                }
                // The delete icon is never shown while awaiting shipment.
                helper.setGone(R.id.item_order_del, false);
                helper.getView(R.id.item_order_btn2).setOnClickListener(v -> onCancelClick(position, order, v));
                helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onExchangeClick(position, order, v));
                break;
            // Awaiting receipt: button 1 is hidden, while button 2 (exchange again, routed to
            // exchange) and button 3 (confirm receipt) are shown in the red style.
            case "3"://待收货
                helper.setText(R.id.item_order_status, R.string.order_to_receive);
                helper.setGone(R.id.item_order_btn2, true);
                helper.setGone(R.id.item_order_btn3, true);
                helper.setGone(R.id.item_order_btn1, false);
                btn_order_one.setEnabled(true);
                btn_order_two.setEnabled(true);
                btn_order_two.setBackgroundResource(R.drawable.bg_btn_order_with_corner);
                btn_order_two.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));

                helper.setText(R.id.item_order_btn1, "查看物流");
                helper.setText(R.id.item_order_btn2, "再次兑换");
                helper.setText(R.id.item_order_btn3, "确认收货");
                btn_order_three.setEnabled(true);
                btn_order_three.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn_order_three.setTextColor(mContext.getResources().getColor(R.color.common_color_red));

                // Overrides the grey style set a few lines above, so button 2 ends up red in this
                // state.
                btn_order_two.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn_order_two.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                helper.setGone(R.id.item_order_del, false);
                helper.getView(R.id.item_order_btn1).setOnClickListener(v -> onLogisticsClick(position, order, v));
                helper.getView(R.id.item_order_btn2).setOnClickListener(v -> onExchangeAgainClick(position, order, v));
                //确认收货
                helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onConfirmReceiptClick(position, order, v));
                break;
            // Completed: only button 1, exchange again, is shown; button 3 gets its label and
            // handler from iscomment but stays gone.
            case "4": //已完成
                helper.setText(R.id.item_order_status, R.string.order_done);
                helper.setGone(R.id.item_order_btn1, true);
                helper.setGone(R.id.item_order_btn2, false);
                helper.setGone(R.id.item_order_btn3, false);

                btn_order_one.setEnabled(true);

                helper.setText(R.id.item_order_btn1, "再次兑换");
                btn_order_one.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                btn_order_one.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                // Same effect as hiding it with setGone above.
                btn_order_two.setVisibility(View.GONE);
                //再次兑换
                helper.getView(R.id.item_order_btn1).setOnClickListener(v -> onRepurchaseClick(position, order, v));
                // iscomment "1" or "2" means a review exists: grey "查看评价" opens it; any other
                // value gives red "评价有礼" to write one.
                if ("1".equalsIgnoreCase(FixValues.fixStr2(order.iscomment)) || "2".equalsIgnoreCase(FixValues.fixStr2(order.iscomment))) {
                    helper.setText(R.id.item_order_btn3, "查看评价");
                    btn_order_three.setBackgroundResource(R.drawable.bg_btn_with_corner);
                    btn_order_three.setTextColor(mContext.getResources().getColor(R.color.common_color_grey1));
                    btn_order_three.setEnabled(true);
                    helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onViewReviewClick(position, order, v));
                } else {
                    helper.setText(R.id.item_order_btn3, "评价有礼");
                    btn_order_three.setBackgroundResource(R.drawable.bg_btn_with_corner_red_in_white);
                    btn_order_three.setTextColor(mContext.getResources().getColor(R.color.common_color_red));
                    btn_order_three.setEnabled(true);
                    helper.getView(R.id.item_order_btn3).setOnClickListener(v -> onReviewClick(position, order, v));
                }

                // Hidden first, then shown only when can_delete is "1".
                helper.setGone(R.id.item_order_del, false);
                helper.setGone(R.id.item_order_del, "1".equalsIgnoreCase(FixValues.fixStr2(order.can_delete)));
                helper.getView(R.id.item_order_del).setOnClickListener(v -> onDeleteClick(position, order, v));
                break;
        }
    }

    //提醒
    private void onRemindClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.remind(position, order);
        }
    }

    //取消订单
    private void onCancelClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.cancel(position, order);
        }
    }

    //开始兑换
    private void onExchangeClick(int position, ExchangeOrder order, View v) {
        // The clicked view is not passed on; only position and order reach the listener.
        if (listener != null) {
            listener.exchange(position, order);
        }
    }

    //物流
    private void onLogisticsClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.logistics(position, order);
        }
    }

    //再次兑换
    private void onExchangeAgainClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.exchange(position, order);
        }
    }

    //确认收货
    private void onConfirmReceiptClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.confirmReceipt(position, order);
        }
    }

    //重新购买
    private void onRepurchaseClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.exchange(position, order);
        }
    }

    //查看评价
    private void onViewReviewClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.viewReview(position, order);
        }
    }

    //评价
    private void onReviewClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.review(position, order);
        }
    }

    //删除
    private void onDeleteClick(int position, ExchangeOrder order, View v) {
        if (listener != null) {
            listener.delete(position, order);
        }
    }

    /**
     * Callbacks for the row actions; each receives the bind-time position and the order object of
     * that row.
     */
    public interface OrderActionListener {
        void exchange(int position, ExchangeOrder order);

        void remind(int position, ExchangeOrder order);

        void cancel(int position, ExchangeOrder order);

        void review(int position, ExchangeOrder order);

        void viewReview(int position, ExchangeOrder order);

        void logistics(int position, ExchangeOrder order);

        void confirmReceipt(int position, ExchangeOrder order);

        /**
         * The delete icon's click handler is set only in case "4".
         */
        void delete(int position, ExchangeOrder order);
    }
}
