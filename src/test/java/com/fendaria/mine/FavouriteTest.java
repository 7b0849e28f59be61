/*
 * Drives the Mine tab's tool tiles and the favourites and subscription screens against the test
 * server, tapping views through the MineTestBase helpers. Each test checks both what the screens
 * show and what the server's store holds afterwards. Each test starts from a signed-in user,
 * either through the Mine tab or by opening a screen's route directly. It waits on list counts or
 * toasts before asserting, since the lists fill after the screens open.
 */
package com.fendaria.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.good.GoodsDetailsActivity;
import com.fendaria.component.ui.mine.score.MyScoreActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The Mine tab's tools: the points centre tile, my favourite goods, and my shop subscriptions. */
public class FavouriteTest extends MineTestBase {

    @Test
    public void pointsCentreTileOpensThePointsCentre() throws Exception {
        HomeActivity home = mineTab();
        // Tool row 0 is the points centre tile; the test checks only the intent the app asked to
        // start and does not launch that screen.
        tap(row(home.findViewById(R.id.rv_tool), 0));
        assertEquals(MyScoreActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void favouritesAreListedRemovedAndOpened() throws Exception {
        HomeActivity home = mineTab();
        tap(row(home.findViewById(R.id.rv_tool), 1));
        Activity favourites = open();
        RecyclerView rows = favourites.findViewById(R.id.collection_recycler_view);
        // The seeded store gives two favourites here; the wait is needed because the list fills
        // only after the screen has opened.
        waitFor("the favourites", () -> count(rows) == 2);
        assertEquals("绿茶饮料", ((TextView) row(rows, 0).findViewById(R.id.item_collection_name)).getText().toString());

        // Deleting row 0 removes the favourite for goods id 6 and leaves the one for goods id 5 as
        // the only row, which the next tap opens.
        tap(row(rows, 0).findViewById(R.id.item_collection_delete));
        tap(dialog().findViewById(R.id.confirm));
        waitFor("the removal", () -> "已取消收藏".equals(toast()));
        assertTrue(server.store.where("favorites", "goodsid", "6").isEmpty());
        assertEquals(1, count(rows));

        tap(row(rows, 0));
        Intent goods = started();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("5", goods.getStringExtra("goodsId"));

        // Emptying the favourites table and forcing a refresh shows the empty text; count reads 0
        // because the adapter's data leaves out its empty view.
        server.store.remove("favorites", f -> true);
        ((SmartRefreshLayout) favourites.findViewById(R.id.collection_refresh_layout)).autoRefresh();
        waitFor("the emptied list", () -> count(rows) == 0 && texts(favourites).contains("您还没有收藏商品~"));
    }

    @Test
    public void subscribedShopsAreListedAndUnsubscribed() throws Exception {
        signIn();
        Activity shops = open("/mine/SubscriptionActivity");
        RecyclerView rows = shops.findViewById(R.id.sub_recycler_view);
        waitFor("the shops", () -> count(rows) == 1
                && find(rows, "日用百货店") != null);
        // The status view on a row is the unsubscribe control; confirming its dialog empties the
        // subscriptions table and the screen falls back to its empty text.
        tap(row(rows, 0).findViewById(R.id.item_sub_status));
        tap(dialog().findViewById(R.id.confirm));
        waitFor("the unsubscribe", () -> "已取消订阅".equals(toast()));
        assertTrue(server.store.table("subscriptions").isEmpty());
        assertTrue(texts(shops).contains("您还没有订阅的品牌~"));
    }
}
