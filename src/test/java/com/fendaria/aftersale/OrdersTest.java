/*
 * Drives the order screens against the test server. Each test signs in, opens a screen by its
 * router path with the extras the app's own callers pass, acts through taps and dialogs, then
 * waits until the stored rows and the shown texts reflect the step. Several tests first change a
 * stored order, such as its status, createtime or guoqishijian, so that the screen loads the state
 * under test. They put values into the map row returns and, after the step, read the server's
 * change back from that same map.
 */
package com.fendaria.aftersale;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.mine.order.OrderDetailActivityOld;
import com.fendaria.presenter.order.CancelPresenter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tracking orders: the order lists Mine and the pay result open, the detail, parcels and logistics. */
public class OrdersTest extends AfterSaleTestBase {

    @Test
    public void receiveFromTheOrdersToReceive() throws Exception {
        signIn();
        // Mine's "待收货" tile.
        Activity list = open(route("/mine/MyCardOrderActivity").withString("order_type", "2"));
        waitFor("orders to receive", () -> texts(list).contains("订单编号：SH202612111440303"));
        // The to-receive tab must leave out this other order, so the tab filters by order state
        // and does not list everything.
        assertFalse(texts(list).contains("订单编号：SH202611301400202"));

        tap(list, "确认收货");
        tapDialog("确认");
        // Confirming receipt moves order 3 to status "3" in the store. The row leaving the list is
        // awaited separately, because the list only changes once it has the server's answer.
        waitFor("receipt", () -> "3".equals(row("orders", "3").get("status")));
        waitFor("row gone", () -> !texts(list).contains("订单编号：SH202612111440303"));
    }

    @Test
    public void detailShowsTheOrderAndItsLogistics() throws Exception {
        signIn();
        Activity detail = open(route("/mine/OrderDetailActivity").withString("orderId", "1"));
        waitFor("detail", () -> texts(detail).contains("SH202612100853201"));
        // Besides the order number, the detail shows the state text 等待签收 and the goods title.
        assertTrue(texts(detail).contains("等待签收"));
        assertTrue(texts(detail).contains("洗发水"));

        tap(detail, "查看物流");
        // follow picks up the logistics screen that the tap started, and that screen shows the
        // carrier and the tracking number.
        Activity logistics = follow();
        waitFor("logistics", () -> texts(logistics).contains("SF1234567890"));
        assertTrue(texts(logistics).contains("顺丰速运"));
    }

    @Test
    public void cancelFromTheDetailOfAnUnpaidOrder() throws Exception {
        signIn();
        Map<String, Object> order = row("orders", "1");
        // Order 1 becomes unpaid with a creation time of now in Unix seconds (millis / 1000), so
        // the detail shows it as waiting for payment.
        order.put("status", "0");
        order.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        Activity detail = open(route("/mine/OrderDetailActivity").withString("orderId", "1"));
        waitFor("unpaid", () -> texts(detail).contains("等待付款"));
        tap(detail, "取消订单");
        tapDialog("确认");
        // After the cancel, the screen shows 已过期 and the store holds status "-1".
        waitFor("cancelled", () -> texts(detail).contains("已过期"));
        assertEquals("-1", order.get("status"));
    }

    @Test
    public void olderDetailScreenShowsTheOrder() throws Exception {
        signIn();
        // Nothing in the app opens it: it is started by its class.
        Activity detail = launch(OrderDetailActivityOld.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivityOld.class).putExtra("orderId", "1"));
        waitFor("detail", () -> texts(detail).contains("SH202612100853201"));
        assertTrue(texts(detail).contains("洗发水"));
    }

    @Test
    public void splitShipmentListsItsParcels() throws Exception {
        signIn();
        Activity detail = open(route("/mine/OrderDetailActivity").withString("orderId", "3"));
        waitFor("detail", () -> texts(detail).contains("查看物流"));
        tap(detail, "查看物流");
        Activity packages = follow();
        // The parcels screen sums up order 3 as split into two parcels, both of them sent.
        waitFor("parcels", () -> texts(packages).contains("当前订单已拆分成2个包裹，2个已发出"));

        RecyclerView list = packages.findViewById(R.id.package_recycler_view);
        // Adapter position 1 is the second parcel. Its goods-to-detail control opens the logistics
        // for that parcel only, which shows the YD tracking number and its carrier.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.order_goods_to_detail).performClick();
        Activity logistics = follow();
        waitFor("second parcel", () -> texts(logistics).contains("YD1122334455"));
        assertTrue(texts(logistics).contains("韵达快递"));
    }

    @Test
    public void cancelAnUnpaidOrderThenDeleteIt() throws Exception {
        signIn();
        Map<String, Object> order = row("orders", "1");
        order.put("status", "0");
        // The same unpaid setup as the detail cancel, so that the all-orders list offers 取消订单 on
        // order 1.
        order.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        // The pay result's "my orders".
        Activity list = open(route("/mine/MyOrderActivity").withString("order_type", ""));
        waitFor("unpaid order", () -> texts(list).contains("取消订单"));

        tap(list, "取消订单");
        tapDialog("确认");
        waitFor("cancelled", () -> "-1".equals(order.get("status")));
        // A cancelled order changes its row's action from cancel to 删除订单.
        waitFor("delete offered", () -> texts(list).contains("删除订单"));

        tap(list, "删除订单");
        tapDialog("确认");
        // Deletion is checked through the userdeleted flag on the stored order, and the row then
        // leaves the list.
        waitFor("deleted", () -> "1".equals(order.get("userdeleted")));
        waitFor("row gone", () -> !texts(list).contains("订单编号：SH202612100853201"));
    }

    @Test
    public void remindTheShopToShipOnce() throws Exception {
        signIn();
        Activity list = open(route("/mine/MyOrderActivity").withString("order_type", "1"));
        waitFor("paid order", () -> texts(list).contains("催单"));
        tap(list, "催单");
        waitFor("reminded", () -> "商家已收到您的催单申请，请耐心等待".equals(toast()));
        // The reminder is recorded on order 4 as is_remind "1".
        assertEquals("1", row("orders", "4").get("is_remind"));

        Activity again = open(route("/mine/MyOrderActivity").withString("order_type", "1"));
        waitFor("list", () -> texts(again).contains("催单"));
        // On a fresh load the reminded order still shows 催单, but the button is disabled, so the
        // reminder can be sent only once.
        assertFalse(find(again.getWindow().getDecorView(), "催单").isEnabled());
    }

    @Test
    public void buyAgainPutsTheGoodsBackInTheCart() throws Exception {
        signIn();
        Activity list = open(route("/mine/MyOrderActivity").withString("order_type", "3"));
        waitFor("done order", () -> texts(list).contains("再次购买"));
        tap(list, "再次购买");
        // The wait checks that the next started screen is HomeActivity, not merely that some
        // screen started.
        waitFor("home opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null
                && HomeActivity.class.getName().equals(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getComponent().getClassName()));
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home is asked to open its cart tab, and the cart row for goods 2 holds total "2".
        assertEquals("cart_fragment_tag", home.getStringExtra("fragment_tag_key"));
        assertEquals("2", server.store.find("cart", "goodsid", "2").get("total"));
    }

    @Test
    public void buyAgainFromACardOrderWaitingToBeUsed() throws Exception {
        signIn();
        Activity list = open(route("/mine/MyCardOrderActivity").withString("order_type", "1"));
        waitFor("card order", () -> texts(list).contains("再次购买"));
        tap(list, "再次购买");
        waitFor("home opened", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals("cart_fragment_tag", nextStarted().getStringExtra("fragment_tag_key"));
        // Buying a card order again leaves that order's status at "1".
        assertEquals("1", row("orders", "4").get("status"));
    }

    @Test
    public void listLoadsMorePages() throws Exception {
        signIn();
        for (int i = 0; i < 10; i++) {
            // Inserts ten copies of order 2 with ids 100 to 109 and distinct order numbers. The
            // list then waits for 10 rows on its first page and 14 after the second, so the store
            // holds four more orders that this tab lists.
            Map<String, Object> copy = new java.util.LinkedHashMap<>(row("orders", "2"));
            copy.put("id", String.valueOf(100 + i));
            copy.put("ordersn", "SH2026" + (100 + i));
            server.store.insert("orders", copy);
        }
        Activity list = open(route("/mine/MyCardOrderActivity").withString("order_type", ""));
        RecyclerView recycler = list.findViewById(R.id.my_order_recycler_view);
        BaseQuickAdapter adapter = (BaseQuickAdapter) recycler.getAdapter();
        waitFor("first page", () -> adapter.getData().size() == 10);
        // Scrolling to the last row makes the adapter ask for the next page.
        recycler.scrollToPosition(adapter.getItemCount() - 1);
        waitFor("second page", () -> adapter.getData().size() == 14);
    }

    @Test
    public void searchFindsOrdersByGoodsAndPaysTheOneFound() throws Exception {
        signIn();
        Map<String, Object> order = row("orders", "2");
        // Order 2 is made unpaid so that its row shows the third button, which the test taps once
        // the search finds it.
        order.put("status", "0");
        order.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        Activity search = open(route("/mine/OrderSearchActivity"));
        ((EditText) search.findViewById(R.id.edit_search)).setText("橙汁");
        waitFor("found", () -> texts(search).contains("订单编号：SH202611301400202"));
        // The search matches on goods, so order 1, whose goods are different, must not appear.
        assertFalse(texts(search).contains("订单编号：SH202612100853201"));
        search.findViewById(R.id.item_order_btn3).performClick();
        // The found row's button starts the next screen with that row's orderId.
        assertEquals("2", nextStarted().getStringExtra("orderId"));
    }

    @Test
    public void applyToUseACardOrder() throws Exception {
        signIn();
        // Mine's "待使用" tile.
        Activity list = open(route("/mine/MyCardOrderActivity").withString("order_type", "1"));
        waitFor("card order", () -> texts(list).contains("申请使用"));
        tap(list, "申请使用");
        // The first confirm only opens the application form, and the second one after 提交 sends it.
        tapDialog("确认");
        Activity form = follow();
        fill(form, "张三", "11010519491231002X");
        tap(form, "提交");
        tapDialog("确认");
        waitFor("applied", () -> "申请成功，请等待审核。".equals(toast()));
        // The application sets order 4's shenhe to "4" and stores an applications row holding the
        // entered id card.
        assertEquals("4", row("orders", "4").get("shenhe"));
        assertEquals("11010519491231002X", server.store.find("applications", "orderid", "4").get("idcard"));

        Activity again = open(route("/mine/MyCardOrderActivity").withString("order_type", "1"));
        // On a fresh load the card order reads 审核中 in place of the apply button.
        waitFor("under review", () -> texts(again).contains("审核中"));
    }

    @Test
    public void anotherTabEndsTheCardRowsCountdown() throws Exception {
        signIn();
        Activity list = open(route("/mine/MyCardOrderActivity").withString("order_type", "1"));
        waitFor("card order", () -> texts(list).contains("订单编号：SH202612141053204"));
        // Switches the card list to the to-receive tab while the card row's countdown is still
        // running.
        list.findViewById(R.id.order_title4).performClick();
        waitFor("orders to receive", () -> texts(list).contains("订单编号：SH202612111440303"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // After two seconds of main-looper time, no shown text starts with 申请使用. The card row's
        // countdown therefore stopped writing into the list once the tab changed.
        assertTrue(texts(list).stream().noneMatch(text -> text.startsWith("申请使用")));
    }

    @Test
    public void aRowWhoseButtonIsHiddenEndsTheCountdownItShowedBefore() throws Exception {
        signIn();
        Map<String, Object> order = row("orders", "4");
        // Gives order 4 one minute left to use, so its row starts a countdown.
        order.put("guoqishijian", String.valueOf(System.currentTimeMillis() / 1000 + 60));
        Activity list = open(route("/mine/MyCardOrderActivity").withString("order_type", "1"));
        waitFor("card order", () -> texts(list).contains("订单编号：SH202612141053204"));
        // Switches to the done tab, which hides the card row that holds the countdown.
        list.findViewById(R.id.order_title5).performClick();
        waitFor("done orders", () -> texts(list).contains("订单编号：SH202611301400202"));
        order.put("guoqishijian", String.valueOf(System.currentTimeMillis() / 1000 - 1)); // the server would take an expiry now
        // Advances the main looper past the original 60 seconds, which is when the hidden
        // countdown would have reached zero.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        // The real pause gives any request sent by the countdown time to reach the store before
        // the final idle and the check.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Status must stay "1". An expiry triggered by the hidden row would have changed it, as it
        // does when the list loads an order that has run out.
        assertEquals("the card order expired from a row no longer on screen", "1", order.get("status"));
    }

    @Test
    public void applicationFormChecksItsFields() throws Exception {
        signIn();
        Activity form = open(route("/mine/ApplicationProcessActivity").withString("orderId", "4").withString("bohuicon", ""));
        // An empty name is refused before the id card is checked.
        fill(form, "", "11010519491231002X");
        tap(form, "提交");
        assertEquals("用户名不能为空", toast());
        // This id card differs from the accepted one only in its last character, and the form
        // rejects its format.
        fill(form, "张三", "110105194912310021");
        Thread.sleep(2100); // the button takes one tap in two seconds
        tap(form, "提交");
        assertEquals("身份证号格式有误", toast());
        // Neither refused submit stores an application.
        assertTrue(server.store.where("applications", "orderid", "4").isEmpty());
    }

    /**
     * Age and sex are fixed, so the tests vary only the name and the id card.
     */
    private static void fill(Activity form, String name, String idcard) {
        ((EditText) form.findViewById(R.id.et_user_name)).setText(name);
        ((EditText) form.findViewById(R.id.et_age)).setText("30");
        ((EditText) form.findViewById(R.id.et_sex)).setText("男");
        ((EditText) form.findViewById(R.id.et_user_idcard)).setText(idcard);
    }

    @Test
    public void cardOrderExpiresWhenItsTimeToUseRunsOut() throws Exception {
        signIn();
        // The time to use ran out a minute ago, and loading the list is enough to expire order 4
        // to status "-1" and drop its row.
        row("orders", "4").put("guoqishijian", String.valueOf(System.currentTimeMillis() / 1000 - 60));
        Activity list = open(route("/mine/MyCardOrderActivity").withString("order_type", "1"));
        waitFor("expired", () -> "-1".equals(row("orders", "4").get("status")));
        waitFor("list without it", () -> !texts(list).contains("订单编号：SH202612141053204"));
    }

    @Test
    public void applyToCancelAPaidOrderAndWithdraw() throws Exception {
        signIn();
        Map<String, Object> order = row("orders", "4");
        Activity apply = open(route("/mine/ApplyCancelOrderActivity").withString("orderId", "4"));
        tap(apply, "提交");
        // Submitting with no reason picked is refused with a toast.
        assertEquals("请选择取消原因", toast());
        // The reason picker keeps the options it was first opened with: wait for the shop's.
        CancelPresenter reasons = presenter(apply);
        // The reasons come from the server through the presenter's type list, and choosing too
        // early would find only the picker's first options.
        waitFor("reasons", () -> reasons.getTypeList() != null);
        choose(apply.findViewById(R.id.apply_cancel_reason), "卖家缺货");
        tap(apply, "提交");
        waitFor("applied", () -> "已接收到您的取消申请，请耐心等待".equals(toast()));
        // The application stores cancelstate "1" and the chosen reason on order 4.
        assertEquals("1", order.get("cancelstate"));
        assertEquals("卖家缺货", order.get("cancelreason"));

        Activity progress = open(route("/mine/CancelProgressActivity").withString("orderId", "4"));
        waitFor("progress", () -> texts(progress).contains("已提交取消申请，原因：卖家缺货"));
        progress.findViewById(R.id.cancel_progress_apply).performClick();
        // Withdrawing resets both cancelstate and refundstate to "0".
        waitFor("withdrawn", () -> "0".equals(order.get("cancelstate")) && "0".equals(order.get("refundstate")));
    }
}
