/*
 * Drives the shop page, a category banner's tabbed goods and the category tab through the app's
 * screens against the test server, whose store the tests read back to check what was saved. Each
 * test reaches a screen with the BrowseTestBase helpers (launch, tap, next, waitShows), follows
 * the activity each tap starts, and checks the texts shown. The shop and like tests sign in first,
 * so the server records rows for user 1. prices reduces the visible texts to price labels, so the
 * shop's sort can be checked by their order.
 */
package com.fendaria.browse;

import android.app.Activity;
import android.content.Intent;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.good.FindGoodActivity;
import com.fendaria.component.ui.good.GoodsDetailsActivity;
import com.fendaria.component.ui.good.GoodsNewListActivity;
import com.fendaria.component.ui.good.GoodsSearchActivity;
import com.fendaria.component.ui.good.GoodsTypeListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A shop's page, a category's tabbed goods, and the category tree. */
public class ShopCategoryTest extends BrowseTestBase {

    /** The shop of a goods lists its goods, sorts them by price, and can be followed and unfollowed. */
    @Test
    public void shopSortsAndSubscribes() throws Exception {
        signIn();
        // Opens goods 2's detail page; its 进入店铺 link leads to that goods' shop, which the
        // subscription checks below expect to be merchant 1.
        Activity detail = GoodsDetailTest.detail("2");
        tap(detail, "进入店铺");
        Activity shop = next();
        assertTrue(shop instanceof GoodsNewListActivity);
        waitShows(shop, "自营旗舰店");
        waitShows(shop, "坚果礼盒");

        tap(shop, "价格");
        // prices is read again on each poll because the list reloads after the sort tap; the size
        // guard keeps get(0) from throwing while the list is still empty.
        waitFor("cheapest first", () -> prices(shop).size() > 0 && "¥15.80起".equals(prices(shop).get(0)));

        // Subscribing toggles: the label flips between 订阅 and 已订阅, and the store holds exactly one
        // row for user 1 and merchant 1 until the second tap removes it.
        tap(shop, "订阅");
        waitShows(shop, "已订阅");
        assertEquals("订阅成功", toast());
        assertEquals(1, server.store.where("subscriptions", s -> "1".equals(s.get("uid")) && "1".equals(s.get("merchid"))).size());
        tap(shop, "已订阅");
        waitShows(shop, "订阅");
        assertTrue(server.store.where("subscriptions", s -> "1".equals(s.get("uid")) && "1".equals(s.get("merchid"))).isEmpty());
    }

    /**
     * Keeps only the texts that end in 起, the suffix of a price label such as ¥15.80起, in screen
     * order, so index 0 is the first goods' price.
     */
    static List<String> prices(Activity a) {
        List<String> out = texts(a);
        out.removeIf(t -> !t.endsWith("起"));
        return out;
    }

    /** A category banner opens the category's tabs, one per sub-category, each with its goods. */
    @Test
    public void categoryBannerOpensTabs() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        waitShows(home, "超值坚果礼盒");
        // Banner index 5 of the home carousel opens a category page, as the next assertion checks.
        tapBanner(home.findViewById(R.id.home_banner), 5);
        Activity cate = next();
        assertTrue(cate instanceof GoodsTypeListActivity);
        waitShows(cate, "食品馆");
        waitShows(cate, "薯片组合");
        // Switching to the 饮品 tab loads that sub-category's goods into the same activity.
        tap(cate, "饮品");
        waitShows(cate, "绿茶饮料");
    }

    /** The category tab: a top category shows its sub-categories with their goods, which open. */
    @Test
    public void categoryTreeOpensGoodsAndSearch() throws Exception {
        // The fragment_tag_key extra makes HomeActivity open on the category tab rather than on
        // the feed.
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragment_tag_key", "classify_fragment_tag"));
        waitShows(home, "坚果礼盒");
        tap(home, "日用");
        waitShows(home, "洗发水");
        // Once 日用 is chosen, the goods of the first category are gone, so only the chosen
        // category's goods are listed.
        assertFalse(texts(home).contains("坚果礼盒"));
        tap(home, "洗发水");
        Activity detail = next();
        assertTrue(detail instanceof GoodsDetailsActivity);
        waitShows(detail, "500ml");

        // The category tab stays on HomeActivity, so 查看更多 is tapped there; the search it opens
        // shows that category's goods only, and the T-shirt is absent.
        tap(home, "查看更多");
        Activity search = next();
        assertTrue(search instanceof GoodsSearchActivity);
        waitShows(search, "牙膏套装");
        assertTrue(texts(search).contains("洗发水"));
        assertFalse(texts(search).contains("纯棉T恤"));
    }

    /** 发现好物 in the category tree opens its tabs of goods, which the user can like. */
    @Test
    public void findGoodsLikes() throws Exception {
        signIn();
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragment_tag_key", "classify_fragment_tag"));
        waitShows(home, "发现好物");
        tap(home, "发现好物");
        Activity find = next();
        assertTrue(find instanceof FindGoodActivity);
        waitShows(find, "零食");
        waitShows(find, "坚果礼盒");
        // The first row's like button; one like adds exactly one likes row for user 1 and goods 1
        // and turns the count label into 1人喜欢.
        tap(find.findViewById(R.id.iv_like_num));
        waitShows(find, "1人喜欢");
        assertEquals(1, server.store.where("likes", l -> "1".equals(l.get("uid")) && "1".equals(l.get("goodsid"))).size());
    }
}
