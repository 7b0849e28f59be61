/*
 * Covers points goods orders in xiaofei_orders: redeeming goods with the trading password, then
 * transferring an order at today's quote or using it after the form and agreement checks. Helpers
 * sign in with a trading password, insert a fresh order and open the order list by type.
 * Assertions read the inserted order maps directly, so they depend on the store updating those
 * same objects.
 */
package com.fendaria.points;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.model.bean.User;
import com.fendaria.model.user.UserSession;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Points goods orders: redeem with the trading password, then use or transfer the order. */
public class PointsOrdersTest extends PointsTestBase {

    /** The session of a user who has set a trading password (654321). */
    static void signInWithPayPassword() {
        User user = signIn();
        // Marks the session user as having a trading password and stores 654321 on the server row.
        user.pay_password = "1";
        UserSession.saveUser(user);
        row("users", "1").put("paypass", "654321");
    }

    /** A points goods order of user 1 redeemed just now, still to use and to transfer. */
    static Map<String, Object> freshOrder() {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("uid", "1");
        o.put("goodsid", "203");
        o.put("title", "积分兑换·体检代金卡");
        o.put("thumb", "@/files/placeholder.png");
        o.put("ordersn", "XF20270101");
        o.put("price", "60.00");
        o.put("code", "12345678");
        o.put("status", "1");
        // createtime is in seconds, so the order counts as placed just now.
        o.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        // Returns the stored map, which later assertions read directly.
        return server.store.insert("xiaofei_orders", o);
    }

    static Activity openOrders(int type) throws Exception {
        // The list type goes to the router as an int extra.
        return open(ARouter.getInstance().build("/mine/pointsorder/MyPointsOrderActivity").withInt("orderType", type));
    }

    @Test
    public void redeemPointsGoodsWithTradingPassword() throws Exception {
        signInWithPayPassword();
        Activity goods = open(ARouter.getInstance().build("/mine/pointsorder/PointsGoodsOrderActivity").withString("goodsId", "203"));
        // Waits until the goods price has loaded before redeeming.
        waitFor("goods", () -> "60.00消耗积分".equals(text(goods, R.id.tv_goods_price)));
        goods.findViewById(R.id.tv_now_change).performClick();
        ((TextView) goods.findViewById(R.id.tv_payment_password)).setText("111111");
        dialog(R.id.password_view).findViewById(R.id.tv_submit).performClick();
        // A wrong password only shows a toast, so the dialog has to be opened again.
        waitFor("wrong password", () -> "交易密码错误".equals(toast()));
        Thread.sleep(1100); // the button takes one tap a second
        goods.findViewById(R.id.tv_now_change).performClick();
        ((TextView) goods.findViewById(R.id.tv_payment_password)).setText("654321");
        dialog(R.id.password_view).findViewById(R.id.tv_submit).performClick();
        waitFor("redeemed", () -> "兑换成功".equals(toast()));
        // The 100.00 starting balance less the 60.00 price leaves 40.00.
        assertEquals("40.00", row("users", "1").get("credit1"));
        Activity orders = next();
        RecyclerView list = orders.findViewById(R.id.my_order_recycler_view);
        // The new order is the last row of the table.
        Map<String, Object> placed = server.store.table("xiaofei_orders").get(server.store.table("xiaofei_orders").size() - 1);
        waitFor("new order listed", () -> rowOf(list, "订单编号：" + placed.get("ordersn")) != null);
    }

    @Test
    public void transferOrderAtTodaysPrice() throws Exception {
        signIn();
        Map<String, Object> order = freshOrder();
        Activity orders = openOrders(1);
        RecyclerView list = orders.findViewById(R.id.my_order_recycler_view);
        waitFor("order", () -> rowOf(list, "订单编号：XF20270101") != null);
        rowOf(list, "订单编号：XF20270101").findViewById(R.id.item_order_btn2).performClick();
        Activity transfer = follow();
        // Today's quote of 60.00 pays out 57.00, which is 3.00 (5%) less.
        waitFor("quote", () -> text(transfer, R.id.tv_pconline).equals("今日报价60.00积分")
                && text(transfer, R.id.tv_message_tips).contains("转让实际到账积分为57.00积分"));
        transfer.findViewById(R.id.tv_register).performClick();
        dialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        waitFor("transferred", () -> "转让成功，57.00积分已到账".equals(toast()));
        // A transferred order is stored with status 2.
        assertEquals("2", order.get("status"));
        // 157.00 is the 100.00 starting balance plus the 57.00 paid out.
        assertEquals("157.00", row("users", "1").get("credit1"));
        // The transfer button is hidden once the transfer is done.
        assertEquals(View.GONE, transfer.findViewById(R.id.tv_register).getVisibility());
    }

    @Test
    public void useOrderAfterTheFormChecks() throws Exception {
        signIn();
        Map<String, Object> order = freshOrder();
        Activity orders = openOrders(1);
        RecyclerView list = orders.findViewById(R.id.my_order_recycler_view);
        waitFor("order", () -> rowOf(list, "订单编号：XF20270101") != null);
        rowOf(list, "订单编号：XF20270101").findViewById(R.id.item_order_btn1).performClick();
        Activity use = follow();
        ((EditText) use.findViewById(R.id.et_user_name)).setText("张三");
        ((EditText) use.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) use.findViewById(R.id.et_sex)).setText("男");
        ((EditText) use.findViewById(R.id.et_user_idcard)).setText("11010519491231002X");
        use.findViewById(R.id.tv_register).performClick();
        // Submitting without agreeing only shows a toast.
        assertEquals("请同意协议", toast());
        use.findViewById(R.id.cb_agreement).performClick();
        // Ticking the box also opens the agreement screen, which needs content 24. The test waits
        // for both before going on.
        waitFor("agreement shown", () -> server.store.byId("contents", "24") != null && agreementStarted());
        Thread.sleep(2100); // the submit button takes one tap in two seconds
        use.findViewById(R.id.tv_register).performClick();
        // A used order gets status 3, and the form closes.
        waitFor("used", () -> "3".equals(order.get("status")) && use.isFinishing());
        assertEquals("张三", order.get("name"));
    }

    private static boolean agreementStarted() {
        // Peeks at the next started intent without removing it.
        Intent next = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && "使用协议".equals(next.getStringExtra("title"));
    }
}
