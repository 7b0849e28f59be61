/*
 * Drives the after-sale screens of order 2 for signed-in user 1 in Robolectric against the test
 * server: applying for a return and refund or an exchange with a photo from the order detail, the
 * form's field checks, hiding the apply button for goods already in after-sale, sending the return
 * parcel back, confirming receipt of exchanged goods, and withdrawing an application. Several
 * tests seed a refunds row with the refund helper, then check how the screens and the server
 * change that row and the users and orders rows.
 */
package com.fendaria.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.fendaria.R;
import com.fendaria.component.ui.mine.order.ChooseDeliveryActivity;
import com.fendaria.component.ui.mine.order.PostSaleDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After-sale: return and refund or exchange of one goods of an order, the return parcel, the records. */
public class AfterSaleTest extends AfterSaleTestBase {

    @Test
    public void returnAndRefundWithAPhotoFromTheOrderDetail() throws Exception {
        signIn();
        Activity detail = open(route("/mine/OrderDetailActivity").withString("orderId", "2"));
        RecyclerView goods = detail.findViewById(R.id.order_detail_goods);
        waitFor("goods", () -> texts(detail).contains("坚果礼盒"));
        // The first goods row of the order detail holds the apply button; tapping it starts the
        // after-sale choice screen, which follow() builds.
        tap(goods.findViewHolderForAdapterPosition(0).itemView, "申请售后");
        Activity apply = follow();
        tap(apply, "申请退款");
        Activity form = follow();

        fillForm(form);
        tap(form, "提交申请");
        Activity confirm = follow();
        // The confirm screen shows the refund amount from the server before the application is
        // sent.
        waitFor("refund amount", () -> texts(confirm).contains("￥87.63"));
        tap(confirm, "提交申请");
        waitFor("submitted", () -> !server.store.table("refunds").isEmpty());

        // rtype 1 marks a return and refund; images holds the name of the uploaded photo, which
        // must exist as a file in the server's files directory.
        Map<String, Object> refund = server.store.table("refunds").get(0);
        assertEquals("1", refund.get("rtype"));
        assertEquals("商品质量问题", refund.get("reason"));
        assertEquals("87.63", refund.get("price"));
        assertTrue(new File(server.filesDir, (String) refund.get("images")).isFile());
        waitFor("progress opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The app starts the progress screen with the new application's id as refundid, and the
        // test launches it from that same intent.
        Intent next = nextStarted();
        assertEquals(refund.get("id"), next.getStringExtra("refundid"));
        Activity progress = launch(PostSaleDetailActivity.class, next);
        waitFor("steps", () -> texts(progress).contains("填写寄货信息"));
    }

    @Test
    public void exchangeWithAPhoto() throws Exception {
        signIn();
        Activity detail = open(route("/mine/OrderDetailActivity").withString("orderId", "2"));
        RecyclerView goods = detail.findViewById(R.id.order_detail_goods);
        waitFor("goods", () -> texts(detail).contains("鲜榨橙汁"));
        // Position 1 is the second goods of order 2, whose ordergoodsid is 3, as the assert below
        // checks.
        tap(goods.findViewHolderForAdapterPosition(1).itemView, "申请售后");
        tap(follow(), "申请换货");
        Activity form = follow();

        fillForm(form);
        tap(form, "提交申请");
        waitFor("submitted", () -> !server.store.table("refunds").isEmpty());
        Map<String, Object> exchange = server.store.table("refunds").get(0);
        assertEquals("2", exchange.get("rtype"));
        assertEquals("3", exchange.get("ordergoodsid"));
        waitFor("progress opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(exchange.get("id"), nextStarted().getStringExtra("refundid"));
    }

    /** Reason, description and a photo, given on a refund or exchange form. */
    private static void fillForm(Activity form) throws Exception {
        // Sets the reason, types a description, and taps the first cell of the photo grid so
        // picked can hand back a chosen image; the wait ends when the grid's adapter reports two
        // items.
        choose(form.findViewById(R.id.refund_choose_reason), "商品质量问题");
        ((EditText) form.findViewById(R.id.refund_content_et)).setText("盒子压坏了");
        tapRow(form.findViewById(R.id.refund_nine), 0);
        picked(form, picture("broken.png"));
        RecyclerView grid = form.findViewById(R.id.refund_nine);
        waitFor("photo shown", () -> grid.getAdapter().getItemCount() == 2);
    }

    @Test
    public void refundFormChecksItsFields() throws Exception {
        signIn();
        // RefundActivity is opened directly by route; each submit stops at the first missing
        // field, in the order reason, description, image.
        Activity form = open(route("/mine/RefundActivity").withString("orderId", "2").withString("ordergoodsid", "2"));
        tap(form, "提交申请");
        assertEquals("请选择退货原因", toast());
        choose(form.findViewById(R.id.refund_choose_reason), "商品与描述不符");
        tap(form, "提交申请");
        assertEquals("请填写退货详细描述", toast());
        ((EditText) form.findViewById(R.id.refund_content_et)).setText("与描述不符");
        tap(form, "提交申请");
        assertEquals("请选择图片", toast());
        // Every submit was refused, so no screen may have been started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
    }

    @Test
    public void goodsInAfterSaleOfferNoSecondApplication() throws Exception {
        signIn();
        // Seeds an agreed return for ordergoodsid 2, so the order detail hides the apply button on
        // that goods' row at position 0 and keeps it on the other.
        refund("2", "1", "1");
        Activity detail = open(route("/mine/OrderDetailActivity").withString("orderId", "2"));
        RecyclerView goods = detail.findViewById(R.id.order_detail_goods);
        waitFor("goods", () -> texts(detail).contains("鲜榨橙汁"));
        assertEquals(View.GONE, goods.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.order_detail_apply).getVisibility());
        assertEquals(View.VISIBLE, goods.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.order_detail_apply).getVisibility());
    }

    @Test
    public void returnParcelBringsTheMoneyBack() throws Exception {
        signIn();
        Map<String, Object> refund = refund("2", "1", "1");
        // credit2 is read before the return so the refund can be checked as an increase of that
        // balance.
        double balance = Double.parseDouble(String.valueOf(row("users", "1").get("credit2")));
        Activity records = open(route("/mine/PostSaleActivity"));
        waitFor("records", () -> texts(records).contains("待寄回商品"));
        tapRow(records.findViewById(R.id.post_recycler_view), 0);
        Activity progress = follow();
        waitFor("steps", () -> texts(progress).contains("填写寄货信息"));
        tap(progress, "填写寄货信息");
        Activity returnInfo = follow();

        tap(returnInfo, "选择快递");
        // The courier list is launched from the intent the return screen started, and its result
        // intent is handed back with receiveResult, as the system would once it finishes.
        Intent choose = nextStarted();
        Activity companies = launch(ChooseDeliveryActivity.class, choose);
        waitFor("companies", () -> texts(companies).contains("中通快递"));
        tapRow(companies.findViewById(R.id.delivery_recyclerview), 1);
        shadowOf(returnInfo).receiveResult(choose, Activity.RESULT_OK, shadowOf(companies).getResultIntent());
        ((EditText) returnInfo.findViewById(R.id.et_return_name)).setText("张三");
        ((EditText) returnInfo.findViewById(R.id.et_return_phone)).setText("13800000001");
        ((EditText) returnInfo.findViewById(R.id.et_return_no)).setText("ZT0001112223");
        tap(returnInfo, "提交");
        waitFor("sent back", () -> "提交成功".equals(toast()));
        // After submitting, the seeded row reads status 5 with the chosen courier, and credit2 has
        // grown by the refund's 87.63; the 0.001 delta allows for floating-point error in the sum.
        assertEquals("5", refund.get("status"));
        assertEquals("中通快递", refund.get("expresscom"));
        assertEquals(87.63 + balance, Double.parseDouble(String.valueOf(row("users", "1").get("credit2"))), 0.001);
    }

    @Test
    public void exchangeGoodsReceived() throws Exception {
        signIn();
        // Seeds an agreed exchange for ordergoodsid 3; setting both shipping times puts it in the
        // shipped state, so the progress screen offers confirming receipt.
        Map<String, Object> exchange = refund("3", "2", "3");
        exchange.put("sendtime", exchange.get("createtime"));
        exchange.put("reshiptime", exchange.get("createtime"));
        Activity records = open(route("/mine/PostSaleActivity"));
        waitFor("records", () -> texts(records).contains("换货商品已发出"));
        tapRow(records.findViewById(R.id.post_recycler_view), 0);
        Activity progress = follow();
        waitFor("steps", () -> texts(progress).contains("确认收货"));
        tap(progress, "确认收货");
        waitFor("received", () -> "已收到您的确认".equals(toast()));
        assertEquals("5", exchange.get("status"));
    }

    @Test
    public void withdrawAnApplicationFromTheRecords() throws Exception {
        signIn();
        Map<String, Object> refund = refund("2", "1", "1");
        // Marks the order as having an after-sale open, so the test can see withdrawal reset
        // refundstate to 0.
        row("orders", "2").put("refundstate", "1");
        Activity records = open(route("/mine/PostSaleActivity"));
        waitFor("records", () -> texts(records).contains("待寄回商品"));
        tap(records, "删除");
        tapDialog("确定");
        // Withdrawal sets the row's status to -2, and the records list then drops the entry.
        waitFor("withdrawn", () -> "-2".equals(refund.get("status")));
        assertEquals("0", row("orders", "2").get("refundstate"));
        waitFor("row gone", () -> !texts(records).contains("待寄回商品"));
    }

    /** An application already agreed by the shop: return and refund (rtype 1) or exchange (2). */
    private static Map<String, Object> refund(String ordergoodsid, String rtype, String status) {
        // Builds the row the server keeps for an application of user 1 on order 2; insert returns
        // the stored row, which the tests hold and read later.
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("uid", "1");
        r.put("orderid", "2");
        r.put("ordergoodsid", ordergoodsid);
        r.put("refundno", "SR2026113014002021");
        r.put("rtype", rtype);
        r.put("reason", "商品质量问题");
        // An exchange refunds no money, so its price is 0.00, while a return and refund carries
        // 87.63.
        r.put("price", "2".equals(rtype) ? "0.00" : "87.63");
        r.put("currency", "0.00");
        r.put("status", status);
        // createtime is stored as text in seconds since the epoch.
        r.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        return server.store.insert("refunds", r);
    }
}
