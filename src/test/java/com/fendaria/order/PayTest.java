/*
 * Pays orders placed through CheckoutTest.buyNow and follows each pay type's path to its result.
 * payScreen submits one of a goods, keeps the stored order in the order field and waits for the
 * three pay types. choose then selects a type by position: 0 Alipay, 1 WeChat Pay, 2 balance card
 * pay. Tests then check the order's status, the user's balance and the screens that follow.
 */
package com.fendaria.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.fendaria.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an order: the pay types, card pay from the balance, Alipay and WeChat Pay, the result. */
public class PayTest extends CheckoutTestBase {
    /**
     * Set by payScreen to the newly placed row. Later checks read its status after payment, so
     * they expect the store to update this same map.
     */
    private Map<String, Object> order;

    /** Places an order for one goods as the order screen does, and opens the pay screen it leads to. */
    Activity payScreen(String goodsId) throws Exception {
        Activity fill = CheckoutTest.buyNow(goodsId, 1);
        int before = server.store.table("orders").size();
        tap(fill, "提交订单");
        Activity pay = next();
        order = CheckoutTest.placed(before);
        waitFor("the pay types", () -> shown(pay).contains("支付宝, 微信支付, 余额支付"));
        return pay;
    }

    static void choose(Activity pay, int type) {
        ((RecyclerView) pay.findViewById(R.id.rv_data)).getChildAt(type).performClick();
        tap(pay, "去支付");
    }

    @Test
    public void cardPayTakesTheBalanceAndOpensTheOrders() throws Exception {
        signIn();
        Activity pay = payScreen("3");
        choose(pay, 2);
        // Card pay shows the user's ¥50.00 balance, and paying the ¥39.00 order leaves 11.00 in
        // credit2.
        Dialog card = dialog("账户余额（可用 ¥50.00）");
        ((EditText) card.findViewById(R.id.tv_card_num)).setText("0001");
        ((EditText) card.findViewById(R.id.tv_name)).setText("张三");
        tap(card.getWindow().getDecorView(), "提交");
        assertEquals("com.fendaria.component.ui.mine.order.MyOrderActivity", next().getClass().getName());
        assertEquals("支付成功", toast());
        assertEquals("1", order.get("status"));
        assertEquals("11.00", server.store.byId("users", "1").get("credit2"));
        // The card number and name typed in are stored on the order.
        assertEquals("0001 张三", order.get("payeraccount") + " " + order.get("payerrealname"));
    }

    @Test
    public void cardPayChecksTheDigitsAndTheServerRefusesAShortBalance() throws Exception {
        signIn();
        server.store.byId("users", "1").put("credit2", "10.00");
        Activity pay = payScreen("3");
        choose(pay, 2);
        Dialog card = dialog("账户余额（可用 ¥10.00）");
        ((EditText) card.findViewById(R.id.tv_card_num)).setText("001");
        ((EditText) card.findViewById(R.id.tv_name)).setText("张三");
        tap(card.getWindow().getDecorView(), "提交");
        // A three-digit number is refused on the device with this toast, while 0001 goes on to the
        // server.
        assertEquals("卡号输入错误", toast());
        ((EditText) card.findViewById(R.id.tv_card_num)).setText("0001");
        tap(card.getWindow().getDecorView(), "提交");
        // ¥10.00 is below the ¥39.00 order, so the server refuses and the order stays unpaid at
        // status 0.
        waitFor("the refusal", () -> "余额不足，当前余额 ¥10.00".equals(toast()));
        assertEquals("0", order.get("status"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheResultSaysSoAndOffersToPayAgain() throws Exception {
        signIn();
        Activity pay = payScreen("3");
        choose(pay, 0);
        Activity result = next();
        // The result screen reports failure and shows the address, the masked phone and the ¥39.00
        // amount.
        waitFor("the unpaid order", () -> shown(result).contains("支付失败") && shown(result).contains("张三, 138****0001, 广东省深圳市南山区科技园路1号, ￥39.00"));
        assertTrue(shown(result), shown(result).contains("重新付款"));
        waitFor("the recommended goods", () -> shown(result).contains("鲜榨橙汁"));
        assertEquals("0", order.get("status"));
        tap(result, "重新付款");
        Activity again = next();
        waitFor("the pay types", () -> shown(again).contains("余额支付"));
    }

    @Test
    public void weChatsAnswerComesBackThroughItsEntryScreenToTheResult() throws Exception {
        signIn();
        Activity pay = payScreen("3");
        choose(pay, 1);
        // Waiting for the loading text to go means the pay request has been answered before the
        // reply is sent.
        waitFor("the pay request", () -> !shown(pay).contains("加载中"));
        // What the WeChat app sends back when the user leaves its pay screen without paying.
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.extData = "PAY_ORDER";
        weChatSends(resp, RuntimeEnvironment.getApplication().getPackageName() + ".wxapi.WXPayEntryActivity");
        // The entry screen passes the reply on and finishes, and the screen it starts next is the
        // result.
        Activity entry = next();
        assertTrue(entry.isFinishing());
        Activity result = next();
        waitFor("the unpaid order", () -> shown(result).contains("支付失败") && shown(result).contains("￥39.00"));
    }

    @Test
    public void vouchersPageShowsTheUsersVouchers() throws Exception {
        signIn();
        Activity money = route("/mine/MoneyActivity");
        // These 20 vouchers are the same balance the checkout tests offer as 可用20购物券抵扣.
        waitFor("the vouchers", () -> shown(money).contains("我的购物券, 当前购物券, 20, 购物券规则"));
    }
}
