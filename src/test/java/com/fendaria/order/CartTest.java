/*
 * Exercises the cart tab and the cart page against the test server's cart table. The tests cover
 * rows grouped by shop with totals, ticking, quantity and spec changes, and deletion in edit mode.
 * They also cover a checkout refused for stock, the logged-out state and the separate cart page.
 * Most tests seed rows with cartRow before opening the tab. cartWithTheSecondRowUnticked builds
 * the shared two-row state, waiting first for the server row and then for the screen totals.
 */
package com.fendaria.order;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart tab and the cart page: rows, ticks, quantities, specs, removal, checkout. */
public class CartTest extends CheckoutTestBase {

    @Test
    public void cartTabListsRowsPerShopWithTotalsAndRecommendations() {
        signIn();
        cartRow("1", "1", 2);
        cartRow("3", "0", 1);
        HomeActivity home = cartTab();
        // 洗发水 is also among the recommended goods: wait for the cart's own rows.
        waitFor("the rows", () -> shown(home).contains("自营旗舰店, 坚果礼盒, 小盒, ¥99.00, -, 2, +, 日用百货店, 洗发水"));
        String cart = shown(home);
        // Two 小盒 at ¥99.00 plus one of goods 3 at ¥39.00 gives ¥237.00. The count sums quantities,
        // 2 plus 1, to 3.
        assertTrue(cart, cart.contains("合计:¥237.00") && cart.contains("已选3件"));
        waitFor("the recommended goods", () -> shown(home).contains("为你推荐, 鲜榨橙汁"));
    }

    @Test
    public void ticksQuantityAndSpecChangesReachTheServerAndTheTotals() {
        HomeActivity home = cartWithTheSecondRowUnticked();
        RecyclerView rows = home.findViewById(R.id.fragment_recycler_view);

        // One more on the ticked first row makes 3 × ¥99.00 = ¥297.00, while the unticked row
        // stays out of the total.
        rows.getChildAt(0).findViewById(R.id.iv_add).performClick();
        waitFor("one more", () -> "3".equals(server.store.byId("cart", "1").get("total")));
        waitFor("the totals", () -> shown(home).contains("合计：¥297.00, 已选3件"));

        rows.getChildAt(0).findViewById(R.id.item_home_cart_type).performClick();
        Dialog specs = dialog("大盒");
        tap(specs.getWindow().getDecorView(), "大盒");
        specs.findViewById(R.id.dialog_cart_confirm).performClick();
        waitFor("the other spec", () -> "2".equals(server.store.byId("cart", "1").get("optionid")));
        waitFor("its price", () -> shown(home).contains("坚果礼盒, 大盒, ¥169.00"));

        // Select-all must reach the server as well, ticking the second row (cart id 2).
        home.findViewById(R.id.all_checkbox).performClick();
        waitFor("all ticked", () -> "1".equals(server.store.byId("cart", "2").get("selected")));
    }

    @Test
    public void editModeRemovesTheTickedRowsAfterConfirming() {
        HomeActivity home = cartWithTheSecondRowUnticked();
        tap(home, "编辑");
        tap(home, "删除");
        tap(dialog("确定删除所选商品").getWindow().getDecorView(), "确认");
        // Only the first row is ticked, so one row, goods 3, remains.
        waitFor("the removal", () -> server.store.table("cart").size() == 1);
        assertEquals("3", server.store.table("cart").get(0).get("goodsid"));
        waitFor("the row gone", () -> !shown(home).contains("坚果礼盒, 小盒"));
    }

    @Test
    public void checkoutTheShopRefusesShowsItsReasonAndReloads() {
        signIn();
        // Six of goods 7 are asked for while its stock shows five, so checkout is refused with the
        // server's reason.
        cartRow("7", "5", 6);
        HomeActivity home = cartTab();
        waitFor("the stock note", () -> shown(home).contains("当前库存数量仅剩5件"));
        tap(home, "去结算");
        Dialog tip = dialog("纯棉T恤库存不足，最多购买5件");
        tap(tip.getWindow().getDecorView(), "确定");
        waitFor("the cart again", () -> shown(home).contains("纯棉T恤"));
    }

    @Test
    public void loggedOutCartOffersTheLogin() throws Exception {
        // There is no signIn here, so the cart offers the login instead of rows.
        HomeActivity home = cartTab();
        waitFor("the empty cart", () -> shown(home).contains("去登录"));
        tap(home, "去登录");
        assertEquals("com.fendaria.component.ui.account.NewLoginActivity", next().getClass().getName());
    }

    @Test
    public void cartPageFromTheGoodsScreenShowsTheCartAndGoesBack() throws Exception {
        signIn();
        cartRow("2", "0", 3);
        Activity page = route("/home/CartActivity");
        // Three of goods 2 make ¥47.40, so one costs ¥15.80.
        waitFor("the cart", () -> shown(page).contains("鲜榨橙汁") && shown(page).contains("合计:¥47.40"));
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** The cart tab with two rows, the second unticked on the server and then on the screen. */
    private static HomeActivity cartWithTheSecondRowUnticked() {
        signIn();
        cartRow("1", "1", 2);
        cartRow("3", "0", 1);
        HomeActivity home = cartTab();
        RecyclerView rows = home.findViewById(R.id.fragment_recycler_view);
        waitFor("the rows", () -> rows.getChildCount() == 2);
        // Tapping this view in the second row unticks cart row 2. That leaves 2 × ¥99.00 = ¥198.00
        // and two pieces selected.
        rows.getChildAt(1).findViewById(R.id.item_home_goods).performClick();
        waitFor("the unticked row", () -> "0".equals(server.store.byId("cart", "2").get("selected")));
        // The screen unticks the row when the server's answer arrives, just after the server stores it.
        waitFor("the totals", () -> shown(home).contains("合计：¥198.00, 已选2件"));
        return home;
    }
}
