/*
 * Places orders through the order screen against the test server's store and reads back the stored
 * order, cart, coupon and user rows. Orders come either from ticked cart rows via the cart tab or
 * from buyNow, which routes to the order screen with a goods id and quantity. Each test records
 * the orders count before submitting, so placed can check that exactly one order was added and
 * return it. The coupon and points helpers drive their dialogs by the texts those dialogs show.
 */
package com.fendaria.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.mine.order.ChoosePayTypeActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filling in an order: from the cart or bought at once, address, coupon, vouchers, points. */
public class CheckoutTest extends CheckoutTestBase {

    /** The order screen for one goods bought at once, as the goods screen opens it. */
    static Activity buyNow(String goodsId, int total) throws Exception {
        // Both extras go as strings. Waiting for the default consignee means the server's preview
        // has arrived before the caller reads prices.
        ARouter.getInstance().build("/mine/FillOrderActivity").withString("id", goodsId)
                .withString("total", String.valueOf(total)).navigation();
        Activity fill = next();
        waitFor("the preview", () -> shown(fill).contains("张三"));
        return fill;
    }

    /** The order just placed (read once the app has the server's answer and moved on). */
    static Map<String, Object> placed(int ordersBefore) {
        List<Map<String, Object>> orders = server.store.table("orders");
        // Callers must read the count before tapping submit; a missing or extra order fails here
        // rather than returning a wrong row.
        assertEquals(ordersBefore + 1, orders.size());
        return orders.get(orders.size() - 1);
    }

    @Test
    public void cartCheckoutPlacesTheTickedRowsAndTakesThemOutOfTheCart() throws Exception {
        signIn();
        cartRow("1", "1", 2);
        cartRow("3", "0", 1);
        cartRow("2", "0", 1);
        cartRow("5", "0", 3);
        // Cart row 3 (goods 2) is unticked directly in the store, so the tab shows 2 + 1 + 3 = 6
        // ticked pieces.
        server.store.byId("cart", "3").put("selected", "0");
        HomeActivity home = cartTab();
        waitFor("the rows", () -> shown(home).contains("已选6件"));
        tap(home, "去结算");
        Activity fill = next();
        waitFor("the preview", () -> shown(fill).contains("共6件商品"));
        String preview = shown(fill);
        assertTrue(preview, preview.contains("张三, 13800000001, 默认, 广东省深圳市南山区, 科技园路1号"));
        // Goods 5 adds its shipping, and the amount reaches the shop's 满299减20.
        assertTrue(preview, preview.contains("商品金额,  ¥326.70") && preview.contains("实付款：, ¥312.70"));

        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        assertTrue(next() instanceof ChoosePayTypeActivity);
        Map<String, Object> order = placed(before);
        assertEquals("312.70", order.get("price"));
        // The status stays 0 until payment, while the vouchers-only test below gets 1. Only the
        // unticked goods 2 row stays in the cart.
        assertEquals("0", order.get("status"));
        assertEquals(1, server.store.table("cart").size());
        assertEquals("2", server.store.table("cart").get(0).get("goodsid"));
    }

    @Test
    public void couponAndVouchersArePricedByTheServerAndPaidWithTheOrder() throws Exception {
        signIn();
        // Two of goods 1 at ¥99.00 make ¥198.00. The ¥15 coupon brings it to ¥183.00 and the 20 of
        // vouchers to ¥163.00.
        Activity fill = buyNow("1", 2);
        assertTrue(shown(fill), shown(fill).contains("可用20购物券抵扣"));
        pickTheFirstCoupon(fill);
        waitFor("the coupon's price", () -> shown(fill).contains("满100减15元, 优惠券抵扣, - ¥15.00")
                && shown(fill).contains("实付款：, ¥183.00"));

        fill.findViewById(R.id.sb_msg_notification).performClick();
        waitFor("the vouchers' price", () -> shown(fill).contains("使用20购物券抵扣¥20")
                && shown(fill).contains("实付款：, ¥163.00"));

        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        assertTrue(next() instanceof ChoosePayTypeActivity);
        assertEquals("163.00", placed(before).get("price"));
        assertEquals("1", server.store.byId("member_coupons", "1").get("used"));
        // The whole voucher balance of 20 was spent, so it reaches 0.00.
        assertEquals("0.00", server.store.byId("users", "1").get("currency"));
    }

    @Test
    public void vouchersCoveringTheWholeAmountPayTheOrderAfterConfirming() throws Exception {
        signIn();
        // One of goods 2 costs ¥15.80, less than the 20 of vouchers, so nothing is left to pay.
        Activity fill = buyNow("2", 1);
        fill.findViewById(R.id.sb_msg_notification).performClick();
        waitFor("nothing left to pay", () -> shown(fill).contains("实付款：, ¥0.00"));
        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        // Confirming pays from vouchers alone: 20 − 15.80 leaves 4.20. The order is stored as paid
        // (status 1), and the app goes to the result screen instead of the pay types.
        tap(dialog("使用购物券抵扣支付此订单的全部金额后购物券余额为4.20").getWindow().getDecorView(), "确认");
        Activity result = next();
        assertEquals("1", placed(before).get("status"));
        assertEquals("4.20", server.store.byId("users", "1").get("currency"));
        waitFor("the paid order", () -> shown(result).contains("支付成功") && shown(result).contains("张三, 138****0001"));
    }

    @Test
    public void anAddressPickedFromTheListIsTheOneTheOrderGoesTo() throws Exception {
        signIn();
        Activity fill = buyNow("3", 1);
        tap(fill, "张三");
        waitFor("the address list", () -> shadowOf(fill).peekNextStartedActivityForResult() != null);
        // The request is read before nextForResult takes it off the queue, because receiveResult
        // needs that same intent to match the result to its request.
        Intent request = shadowOf(fill).peekNextStartedActivityForResult().intent;
        Activity list = nextForResult(fill);
        waitFor("the addresses", () -> shown(list).contains("李四"));
        tap(list, "李四");
        assertTrue(list.isFinishing());
        // Robolectric does not carry a finished screen's result back by itself, so the list's
        // result code and intent are handed to the order screen here.
        shadowOf(fill).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        waitFor("the picked address", () -> shown(fill).contains("李四, 13900000002"));
        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        assertTrue(next() instanceof ChoosePayTypeActivity);
        // The order carries the picked address, id 2, not the default.
        assertEquals("2", placed(before).get("addressid"));
    }

    @Test
    public void pointsTypedInLowerTheAmountAndAreTakenWithTheOrder() throws Exception {
        signIn();
        Activity fill = buyNow("3", 1);
        // The points dialog is found by its text 39, the price of one of goods 3. Ten points bring
        // ¥39.00 down to ¥29.00.
        typePoints(fill, "39", "10");
        waitFor("the lower amount", () -> shown(fill).contains("-10") && shown(fill).contains("实付款：, ¥29.00"));
        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        assertTrue(next() instanceof ChoosePayTypeActivity);
        assertEquals("29.00", placed(before).get("price"));
        // The ten points come off the user's credit1, which ends at 90.00.
        assertEquals("90.00", server.store.byId("users", "1").get("credit1"));
    }

    @Test
    public void pointsTypedInAfterACouponComeOffTheCouponPrice() throws Exception {
        signIn();
        Activity fill = buyNow("1", 2);
        pickTheFirstCoupon(fill);
        waitFor("the coupon's price", () -> shown(fill).contains("实付款：, ¥183.00"));
        // Points apply on top of the coupon price: ¥183.00 − 10 = ¥173.00.
        typePoints(fill, "确定", "10");
        waitFor("the lower amount", () -> shown(fill).contains("实付款：, ¥173.00"));
        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        assertTrue(next() instanceof ChoosePayTypeActivity);
        assertEquals("173.00", placed(before).get("price"));
    }

    @Test
    public void withoutAnAddressTheOrderIsNotPlaced() throws Exception {
        signIn();
        // With no address rows, the preview offers to add one and submit must stop at the app's
        // check.
        server.store.table("addresses").clear();
        ARouter.getInstance().build("/mine/FillOrderActivity").withString("id", "3").withString("total", "1").navigation();
        Activity fill = next();
        waitFor("the preview", () -> shown(fill).contains("添加收货地址"));
        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        assertEquals("请填写收货人地址", toast());
        assertEquals(before, server.store.table("orders").size());
    }

    @Test
    public void aBundleSetFromTheCartIsPricedAtItsSetPrice() throws Exception {
        signIn();
        cartRow("1", "1", 2);
        cartRow("2", "0", 2);
        // Both rows get the same group, bundle id and set price, so the tab and the order screen
        // price them as one set.
        for (Map<String, Object> row : server.store.table("cart")) {
            row.put("groupid", "g1");
            row.put("bundleid", "1");
            row.put("groupname", "坚果果汁套装");
            row.put("groupprice", "105.00");
        }
        HomeActivity home = cartTab();
        // ¥210.00 is twice the ¥105.00 set price and replaces the rows' own prices. Both rows are
        // ordered, which leaves the cart empty.
        waitFor("the set", () -> shown(home).contains("套装价￥105.00") && shown(home).contains("合计:¥210.00"));
        tap(home, "去结算");
        Activity fill = next();
        waitFor("the preview", () -> shown(fill).contains("商品金额,  ¥210.00"));
        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        assertTrue(next() instanceof ChoosePayTypeActivity);
        assertEquals("210.00", placed(before).get("price"));
        assertTrue(server.store.table("cart").isEmpty());
    }

    /** Picks the first coupon of the coupon dialog ("满100减15元") and confirms. */
    private static void pickTheFirstCoupon(Activity fill) {
        // 2张 is the coupon count the order screen shows for goods 1, and tapping it opens the
        // coupon dialog.
        tap(fill, "2张");
        Dialog coupons = dialog("满100减15元");
        ((RecyclerView) coupons.findViewById(R.id.dialog_delivery_recycler_view)).getChildAt(0).performClick();
        tap(coupons.getWindow().getDecorView(), "确定");
    }

    /** Types the points into the points dialog (found by a text it shows) and confirms. */
    private static void typePoints(Activity fill, String dialogText, String points) {
        tap(fill, "请输入积分");
        // dialogText lets each caller match whichever text this dialog shows in its case, the
        // amount or the 确定 button.
        Dialog dialog = dialog(dialogText);
        ((EditText) dialog.findViewById(R.id.tv_input_integral)).setText(points);
        dialog.findViewById(R.id.confirm).performClick();
    }
}
