/*
 * Walks through the online-doctor, health-check and credit-card screens of the mine module, with
 * the test server's store seeding answers and recording results. Screens are reached by ARouter
 * paths, and follow() returns the activity that each navigation or click starts. Because answers
 * arrive asynchronously, tests wait on view text or the latest toast with waitFor, then assert on
 * the rows the server stored in doctor_orders, health_cards and credit_applies. Receiving a gift
 * goes through HomeActivity with the link's id and key as extras. The SMS failure case briefly
 * points the base URL elsewhere and restores it.
 */
package com.fendaria.doctor;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.host.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The online doctor (package page, purchase, my plans), the health check (plans bought, a gift
 * claimed from its link) and the credit-card application.
 */
public class DoctorTest extends ShopTest {

    /**
     * navigation() only asks for the start; follow() turns the started intent into the running
     * activity that the tests act on.
     */
    static Activity open(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return follow();
    }

    /**
     * Matches a substring, unlike texts(a).contains, which needs one view's whole text to be
     * equal; used where a label carries more words than the checked part.
     */
    static boolean shows(Activity a, String part) {
        return texts(a).stream().anyMatch(t -> t.contains(part));
    }

    /**
     * A wrong id fails at once: a missing view gives NullPointerException and a view that is not a
     * TextView gives ClassCastException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Package page → 立即购买 → vouchers cut the price (up to half); WeChat (absent) leaves the order unpaid. */
    @Test
    public void buyDoctorPackage() throws Exception {
        signIn();
        Activity page = open("/mine/DoctorActivity");
        waitFor("package", () -> text(page, R.id.doctor_title).contains("视频医生年卡"));
        page.findViewById(R.id.btn_now_buy).performClick();
        Activity pay = follow();
        // The preview shows 199.00. Turning on the voucher switch takes off 20.00, so 199.00 -
        // 20.00 = 179.00, which must also be the stored order amount.
        waitFor("preview", () -> text(pay, R.id.doctor_must_money).equals("￥199.00"));
        pay.findViewById(R.id.sb_doctor).performClick();
        waitFor("vouchers", () -> text(pay, R.id.doctor_must_money).equals("￥179.00"));
        assertEquals("-￥20.00", text(pay, R.id.doctor_money));
        // Submitting stores the order before payment. With WeChat absent nothing pays it, so
        // status stays 0, with paytype 21 for that choice.
        pay.findViewById(R.id.doctor_fill_button).performClick();
        waitFor("order", () -> !server.store.table("doctor_orders").isEmpty());
        Map<String, Object> order = server.store.table("doctor_orders").get(0);
        assertEquals("0", order.get("status"));
        assertEquals("21", order.get("paytype"));
        assertEquals("179.00", order.get("amount"));
    }

    /** The one-package page → 立即购买 → Alipay, whose stand-in answers unpaid: the code's own message. */
    @Test
    public void alipayUnpaid() throws Exception {
        signIn();
        open("/mine/DoctorOneActivity").findViewById(R.id.btn_now_buy).performClick();
        Activity pay = follow();
        waitFor("preview", () -> text(pay, R.id.doctor_must_money).equals("￥199.00"));
        // Choosing Alipay before submitting stores paytype 22 instead of the 21 seen when no
        // method is picked.
        pay.findViewById(R.id.charge_alipay).performClick();
        pay.findViewById(R.id.doctor_fill_button).performClick();
        // This toast comes from the client when the payment answer is not a success; the order row
        // stays unpaid.
        waitFor("unpaid", () -> "您已取消支付或者支付失败".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, Object> order = server.store.table("doctor_orders").get(0);
        assertEquals("22", order.get("paytype"));
        assertEquals("0", order.get("status"));
    }

    /** My plans: the bought tab, then the gifted one. */
    @Test
    public void myPlans() throws Exception {
        signIn();
        Activity plans = open("/mine/MyDoctorPlanActivity");
        waitFor("plans", () -> shows(plans, "小王"));
        // my_doctor2 is the second tab; clicking it replaces the bought plans with the gifted
        // ones.
        plans.findViewById(R.id.my_doctor2).performClick();
        waitFor("gifts", () -> shows(plans, "小李"));
    }

    /** 健康体检 lists the plans; a row buys one from the balance, short of it the server's own message. */
    @Test
    public void buyHealthCheck() throws Exception {
        signIn();
        Activity health = open("/mine/HealthActivity");
        waitFor("plans", () -> shows(health, "深度体检套餐"));
        // Whole-text match, so the count label must read exactly this.
        assertTrue(texts(health).contains("可体检次数：2次"));
        RecyclerView list = health.findViewById(R.id.health_list);
        // A row click opens an alert of payment choices, and item 0 pays from the balance; with
        // the seeded 50.00 the server refuses, and its message reaches the toast word for word.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("short", () -> "余额不足，当前余额 ¥50.00".equals(ShadowToast.getTextOfLatestToast()));

        // Changing the balance in the store takes effect on the next request, so the same row and
        // choice now succeed. The 201.00 left means a price of 500.00 - 201.00 = 299.00.
        server.store.byId("users", "1").put("credit2", "500.00");
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("paid", () -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, server.store.where("health_cards", "uid", "1").size());
        assertEquals("201.00", server.store.byId("users", "1").get("credit2"));
    }

    /** A friend's gift link (id and key, forwarded by the start screen) → 领取: a wrong key is refused, the right one gives the user a card. */
    @Test
    public void receiveHealthGift() throws Exception {
        signIn();
        // Seeds a card owned by another user, 101, and a send row pointing at it with key k123.
        // insert puts the assigned id into each map, which is why card.get("id") and
        // send.get("id") can be read afterwards.
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("uid", "101");
        card.put("packageid", "1");
        card.put("type", "1");
        card.put("lave_nums", "0");
        card.put("used_num", "0");
        card.put("createtime", "1796403307");
        server.store.insert("health_cards", card);
        Map<String, Object> send = new LinkedHashMap<>();
        send.put("uid", "101");
        send.put("cardid", card.get("id"));
        send.put("key", "k123");
        send.put("status", "1");
        send.put("createtime", "1796403307");
        server.store.insert("health_sends", send);

        // A wrong key still opens the receive screen; only the claim is refused, with the server's
        // message.
        Activity wrong = receive(send, "k999");
        wrong.findViewById(R.id.receive_health_receive).performClick();
        waitFor("refused", () -> "领取码不正确".equals(ShadowToast.getTextOfLatestToast()));

        // With the right key, the screen shows the gifted package, and the claim gives user 1
        // exactly one card whose fromuid is 101.
        Activity receive = receive(send, "k123");
        waitFor("gift", () -> shows(receive, "基础体检套餐"));
        receive.findViewById(R.id.receive_health_receive).performClick();
        waitFor("received", () -> shows(receive, "领取成功"));
        assertEquals(1, server.store.where("health_cards", "uid", "1").stream()
                .filter(c -> "101".equals(c.get("fromuid"))).count());
    }

    /**
     * Launches HomeActivity with the gift's id and key as string extras; home forwards them to the
     * receive screen, which follow() returns without any tap.
     */
    static Activity receive(Map<String, Object> send, String key) throws Exception {
        launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("healthId", String.valueOf(send.get("id"))).putExtra("healthKey", key));
        return follow();
    }

    /** 申请: the form's checks, the SMS code, then the application the server holds; 办卡进度 opens its page. */
    @Test
    public void applyCreditCard() throws Exception {
        signIn();
        Activity credit = open("/mine/CreditActivity");
        waitFor("cards", () -> shows(credit, "青春信用卡"));
        RecyclerView list = credit.findViewById(R.id.credit_list);
        // Position 1 is the second card, whose product code CC002 the stored application must
        // carry. Its apply button opens the form as the latest dialog.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_credit_apply).performClick();
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.credit_apply_name)).setText("张三");
        ((EditText) form.findViewById(R.id.credit_apply_idcard)).setText("110105194912310021");
        // The first ID number is refused by a check on the device, before any request; the second
        // one passes.
        form.findViewById(R.id.credit_apply_submit).performClick();
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.credit_apply_idcard)).setText("11010519491231002X");
        ((EditText) form.findViewById(R.id.credit_apply_phone)).setText("13800000001");
        // Setting fendaria.base.url to this address makes the SMS request fail, so the failure
        // toast can be checked. The finally block restores the server's URL even if the wait times
        // out, because later steps need it.
        System.setProperty("fendaria.base.url", "http://127.0.0.1:1/"); // no server answers there
        try {
            form.findViewById(R.id.credit_apply_send).performClick();
            waitFor("the failure", () -> "验证码发送失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            System.setProperty("fendaria.base.url", server.baseUrl());
        }
        // Against the real server, the code is kept in smsCodes under the phone number, and the
        // test types that same code back.
        form.findViewById(R.id.credit_apply_send).performClick();
        waitFor("code", () -> server.store.smsCodes.containsKey("13800000001"));
        ((EditText) form.findViewById(R.id.credit_apply_code)).setText(server.store.smsCodes.get("13800000001"));
        form.findViewById(R.id.credit_apply_submit).performClick();
        waitFor("applied", () -> !server.store.table("credit_applies").isEmpty());
        Map<String, Object> apply = server.store.table("credit_applies").get(0);
        assertEquals("CC002", apply.get("product_code"));
        assertEquals("11010519491231002X", apply.get("idcard"));
        waitFor("submitted", () -> "申请已提交".equals(ShadowToast.getTextOfLatestToast()));

        // base_right_word is the title bar's right-hand text. The intent it starts is checked for
        // the 办卡进度 title without being followed.
        credit.findViewById(R.id.base_right_word).performClick();
        waitFor("progress", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("办卡进度", nextStarted().getStringExtra("title"));
    }
}
