package com.fendaria.browse;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.fendaria.R;
import com.fendaria.component.fragment.SeckillListFragment;
import com.fendaria.component.ui.good.GoodsDetailsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Seckill sessions and reminders, limit-buy and new-people goods into the cart. */
public class PromoTest extends BrowseTestBase {

    static List<Map<String, Object>> cart(String goodsId) {
        return server.store.where("cart", c -> "1".equals(c.get("uid")) && goodsId.equals(c.get("goodsid")));
    }

    /** A seckill page that counts its loads, and whether each found its view and presenter. */
    public static class CountedSeckillPage extends SeckillListFragment {
        final List<Boolean> loads = new ArrayList<>();

        @Override
        protected void initData() {
            loads.add(contentView != null && presenter != null);
            super.initData();
        }
    }

    /** The pager marks its first page shown before the page is created: the page loads once, with its view. */
    @Test
    public void aPageShownBeforeItIsCreatedLoadsOnceWithItsView() throws Exception {
        Activity seckill = open(route("/good/seckill/seckillActivity"));
        CountedSeckillPage page = new CountedSeckillPage();
        Bundle arguments = new Bundle();
        arguments.putString("timeid", "1");
        arguments.putString("roomid", "1");
        arguments.putString("taskid", "1");
        page.setArguments(arguments);
        page.setUserVisibleHint(true);
        ((FragmentActivity) seckill).getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(Collections.singletonList(true), page.loads);
    }

    /** A session not yet started takes a reminder, and a second tap takes it back; a running one sells. */
    @Test
    public void seckillRemindAndBuy() throws Exception {
        signIn();
        // The last session starts a few minutes from now, whatever the time of day.
        Calendar now = Calendar.getInstance();
        double hours = now.get(Calendar.HOUR_OF_DAY) + now.get(Calendar.MINUTE) / 60.0;
        server.store.byId("seckill_times", "2").put("hour", String.valueOf(Math.max(0, hours - 1)));
        server.store.byId("seckill_times", "3").put("hour", String.valueOf(Math.min(23.99, hours + 0.05)));
        server.store.byId("seckill_times", "1").put("hour", "0");
        server.store.byId("seckill_times", "1").put("hours", String.valueOf(Math.max(0, hours - 1)));

        Activity seckill = open(route("/good/seckill/seckillActivity"));
        waitShows(seckill, "未开始");
        tap(seckill, "未开始");
        settle();
        waitShows(seckill, "提醒我");
        tap(seckill, "提醒我");
        waitShows(seckill, "已设置提醒");
        assertEquals(1, server.store.where("seckill_reminds", r -> "1".equals(r.get("uid")) && "3".equals(r.get("seckillid"))).size());
        tap(seckill, "已设置提醒");
        waitShows(seckill, "提醒我");
        assertTrue(server.store.where("seckill_reminds", "uid", "1").isEmpty());

        tap(seckill, "已开抢");
        waitShows(seckill, "立即抢购");
        tap(seckill, "立即抢购");
        Activity soon = next();
        waitShows(soon, "已开抢");
        tap(soon, "立即抢购");
        Activity detail = next();
        assertTrue(detail instanceof GoodsDetailsActivity);
        waitShows(detail, "薯片组合");
    }

    /**
     * Limit-buy goods go to the cart one at a time until the user's limit; the shop refuses more
     * (the screen takes any answer as success).
     */
    @Test
    public void limitBuyStopsAtTheLimit() throws Exception {
        signIn();
        Activity limit = open(route("/good/limitbuy/limitBuyActivity"));
        waitShows(limit, "限购2件");
        tap(limit.findViewById(R.id.iv_add_cart));
        waitFor("added", () -> "添加购物车成功".equals(toast()) && cart("8").size() == 1);
        int once = ShadowToast.shownToastCount();
        tap(limit.findViewById(R.id.iv_add_cart));
        waitFor("added twice", () -> "2".equals(cart("8").get(0).get("total")) && ShadowToast.shownToastCount() > once);
        int twice = ShadowToast.shownToastCount();
        tap(limit.findViewById(R.id.iv_add_cart));
        waitFor("the answer", () -> ShadowToast.shownToastCount() > twice);
        assertEquals("2", cart("8").get(0).get("total"));
    }

    /** The newest goods leads the new-people list, and goes to the cart from its row. */
    @Test
    public void newPeopleGoodsToCart() throws Exception {
        signIn();
        Map<String, Object> newest = server.store.where("goods", g -> !"0".equals(g.get("status"))).stream()
                .max((a, b) -> Integer.compare(Integer.parseInt((String) a.get("id")), Integer.parseInt((String) b.get("id")))).get();
        Activity page = open(route("/good/ExclusiveNewPeopleActivity"));
        waitShows(page.findViewById(R.id.new_people_exclusive), String.valueOf(newest.get("title")));
        tap(page.findViewById(R.id.iv_add_cart));
        waitFor("added", () -> "添加购物车成功".equals(toast()));
        assertEquals(1, cart(String.valueOf(newest.get("id"))).size());
    }
}
