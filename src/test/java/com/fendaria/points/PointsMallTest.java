/*
 * Exercises the points mall against the test server: picking an option and paying for goods with
 * points, single-flight paging of the goods list, refusal of checkout without an address, vouchers
 * and points covering the cash part, and the exchange order list with receipt, tabs, detail and
 * logistics. Checkout tests share checkoutOfGoods202. Every test places or inspects orders in
 * credit_orders, whose fixture holds three rows, so a new order is found at index 3.
 */
package com.fendaria.points;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Points mall: goods with options, checkout paid with points, the exchange orders and their actions. */
public class PointsMallTest extends PointsTestBase {

    @Test
    public void redeemGoodsWithOptionForPoints() throws Exception {
        signIn();
        // Gives user 1 a 150.00 balance for the purchase.
        row("users", "1").put("credit1", "150.00");
        Activity mall = open("/good/integral/integralMallActivity");
        // The balance is matched with its leading space, as the mall renders it.
        waitOn(mall, "mall goods", () -> find(mall, "积分兑换·保温杯") != null && texts(mall).contains(" 150"));
        rowOf(mall.findViewById(R.id.rl_integral_list), "积分兑换·保温杯").performClick();
        Activity detail = follow();
        waitOn(detail, "detail", () -> "积分兑换·保温杯".equals(text(detail, R.id.integral_details_title)));
        detail.findViewById(R.id.integral_details_exchange).performClick();
        Dialog picker = dialog(R.id.rv_goods_picker);
        waitFor("specs", () -> find(picker.getWindow().getDecorView(), "黑色") != null);
        find(picker.getWindow().getDecorView(), "黑色").performClick();
        // Choosing the black option reprices the goods at 90.00 points.
        waitFor("option priced", () -> "90.00积分".equals(((android.widget.TextView) picker.findViewById(R.id.tv_good_price)).getText().toString()));
        picker.findViewById(R.id.tv_submit).performClick();
        Activity order = follow();
        // shown, not covered by a status view
        waitOn(order, "checkout", () -> texts(order).contains("消耗90积分") && texts(order).contains("科技园路1号"));
        // Places and pays the order.
        order.findViewById(R.id.fill_button).performClick();
        Activity result = next();
        waitOn(result, "paid", () -> "支付成功".equals(text(result, R.id.pay_result_txt)) && text(result, R.id.pay_result_price).contains("90"));
        // 150.00 − 90 leaves 60.00, and the stock of option 202 drops by one to 29.
        assertEquals("60.00", row("users", "1").get("credit1"));
        assertEquals("29", row("options", "202").get("stock"));
        Map<String, Object> placed = server.store.find("credit_orders", "optionid", "202");
        // A paid order is stored with status 2.
        assertEquals("2", placed.get("status"));
        result.findViewById(R.id.pay_result_order_detail).performClick();
        Activity orders = follow();
        waitFor("order listed", () -> texts(orders).contains("订单编号：" + placed.get("logno")));
    }

    /** Reaching the bottom twice before the next page comes in asks for that page once. */
    @Test
    public void theMallAsksForItsNextPageOncePerLoad() throws Exception {
        // Thirty copies of goods 203 with the id removed, so each one is stored as its own row and
        // the mall holds more than two pages of ten.
        for (int i = 0; i < 30; i++) {
            Map<String, Object> goods = new LinkedHashMap<>(row("goods", "203"));
            goods.remove("id");
            goods.put("title", "积分好物" + i);
            server.store.insert("goods", goods);
        }
        Activity mall = open("/good/integral/integralMallActivity");
        RecyclerView list = mall.findViewById(R.id.rl_integral_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitOn(mall, "first page", () -> adapter.getData().size() == 10);
        NestedScrollView scroll = mall.findViewById(R.id.integral_scroll);
        // The scroll range is the content height minus the viewport height; scrolling there counts
        // as reaching the bottom.
        int bottom = scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight();
        // Bottom, then top, then bottom again, all before the first request is answered, so the
        // bottom is reached twice.
        scroll.scrollTo(0, bottom);
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, bottom);
        waitOn(mall, "second page", () -> adapter.getData().size() >= 20);
        // Waits another half second so that any duplicate answer would have time to arrive and add
        // rows.
        long end = System.currentTimeMillis() + 500;
        waitFor("any later answer", () -> System.currentTimeMillis() > end);
        // Exactly one extra page of ten was added.
        assertEquals(20, adapter.getData().size());
    }

    @Test
    public void checkoutWithoutAddressIsRefused() throws Exception {
        signIn();
        // Deletes every address of user 1.
        server.store.remove("addresses", a -> "1".equals(a.get("uid")));
        Activity order = open(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/good/IntegralMallOrderActivity")
                .withString("id", "203").withString("total", "1").withString("optionid", ""));
        waitOn(order, "checkout", () -> "消耗60积分".equals(text(order, R.id.tv_consumption_points)));
        order.findViewById(R.id.fill_button).performClick();
        assertEquals("请填写收货人地址", toast());
        // No order was created, and the table still holds only the three seeded orders.
        assertEquals(3, server.store.table("credit_orders").size());
    }

    @Test
    public void vouchersAndPointsCoverTheCashPart() throws Exception {
        signIn();
        Activity order = checkoutOfGoods202();
        // Opens the deduction dialog.
        order.findViewById(R.id.tv_input_points_deduction).performClick();
        Dialog deduction = dialog(R.id.et_consumer_coupon);
        ((EditText) deduction.findViewById(R.id.et_consumer_coupon)).setText("20");
        deduction.findViewById(R.id.tv_submit).performClick();
        // 20 in vouchers alone exceeds what may be deducted from the ￥14.90 cash part, so the
        // dialog shows the error and stays open.
        assertEquals("消费券+消费积分需小于等于可抵扣的积分", ((TextView) deduction.findViewById(R.id.tv_error_info)).getText().toString());
        ((EditText) deduction.findViewById(R.id.et_consumer_coupon)).setText("10");
        ((EditText) deduction.findViewById(R.id.et_vanguard_integral)).setText("4.90");
        // 10 in vouchers plus 4.90 in points is exactly 14.90, so no cash is left to pay.
        deduction.findViewById(R.id.tv_submit).performClick();
        assertEquals("￥0.00", text(order, R.id.order_all_money));
        order.findViewById(R.id.fill_button).performClick();
        Activity result = next();
        waitOn(result, "paid", () -> "支付成功".equals(text(result, R.id.pay_result_txt)));
        // Vouchers fall by the 10 used, from 20.00 to 10.00 (the unticked test shows the 20.00
        // start).
        assertEquals("10.00", row("users", "1").get("currency"));
        assertEquals("55.10", row("users", "1").get("credit1"));
        // Index 3 is the fourth row, which is the order placed here after the three seeded ones.
        Map<String, Object> placed = server.store.table("credit_orders").get(3);
        assertEquals("2", placed.get("status"));
        assertEquals("0.00", placed.get("money"));
    }

    @Test
    public void anUntickedDeductionSpendsNoVouchers() throws Exception {
        signIn();
        Activity order = checkoutOfGoods202();
        order.findViewById(R.id.fill_button).performClick();
        // Waits until the fourth order row exists.
        waitFor("the order", () -> server.store.table("credit_orders").size() == 4);
        // Without the dialog, vouchers stay at 20.00 and the whole ￥14.90 remains cash on the
        // order.
        assertEquals("20.00", row("users", "1").get("currency"));
        assertEquals("14.90", server.store.table("credit_orders").get(3).get("money"));
    }

    @Test
    public void exchangeOrdersReceiveAndLogistics() throws Exception {
        signIn();
        Activity orders = open("/mine/PointsExchangeActivity");
        RecyclerView list = orders.findViewById(R.id.my_exchange_recycler_view);
        // All three seeded orders are listed.
        waitOn(orders, "orders", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 3);
        assertEquals("共1件商品，合计¥9.90", ((TextView) rowOf(list, "订单编号：CS202611200002").findViewById(R.id.item_order_price)).getText().toString());
        View shipped = rowOf(list, "订单编号：CS202612010001");
        find(shipped, "确认收货").performClick();
        dialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        // Confirming receipt moves order 1001 to status 4.
        waitFor("received", () -> "4".equals(row("credit_orders", "1001").get("status")));
        orders.findViewById(R.id.exchange_title4).performClick();
        // After receipt, the to-receive tab has no orders left.
        waitOn(orders, "to-receive tab empty", () -> texts(orders).contains("还没有积分订单哦～"));
        orders.findViewById(R.id.exchange_title5).performClick();
        // The received order now appears under the done tab.
        waitOn(orders, "done tab", () -> rowOf(list, "订单编号：CS202612010001") != null);
        rowOf(list, "订单编号：CS202611200002").performClick();
        Activity detail = follow();
        waitOn(detail, "detail", () -> "交易完成".equals(text(detail, R.id.order_detail_title)));
        detail.findViewById(R.id.order_detail_tips).performClick();
        Activity logistics = follow();
        waitOn(logistics, "logistics", () -> texts(logistics).contains("您的快件已签收，感谢使用中通快递"));
    }

    /** The checkout of one goods 202 (￥14.90), once its price and the address have loaded. */
    private static Activity checkoutOfGoods202() throws Exception {
        Activity order = open(com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/good/IntegralMallOrderActivity")
                .withString("id", "202").withString("total", "1").withString("optionid", ""));
        // Waits for both the price and the address, so callers act only on a fully loaded
        // checkout.
        waitOn(order, "checkout", () -> "￥14.90".equals(text(order, R.id.order_all_money)) && texts(order).contains("科技园路1号"));
        return order;
    }
}
