package com.fendaria.browse;

import android.app.Activity;
import android.support.v4.widget.NestedScrollView;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.good.GoodsDetailsActivity;
import com.fendaria.component.ui.good.HeatRankingDetailsActivity;
import com.fendaria.component.ui.good.NewGoodsDataActivity;
import com.fendaria.component.ui.good.NewPersonPreviewActivity;
import com.fendaria.component.ui.good.seckill.SeckillActivity;
import com.fendaria.component.ui.home.GetCouponActivity;

import org.junit.Test;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab's feed and what its banners, category strip and entries open. */
public class HomeFeedTest extends BrowseTestBase {

    /** The feed pages ten goods at a time as the user scrolls to its end; a goods opens its detail. */
    @Test
    public void feedPagesOnScrollAndOpensGoods() throws Exception {
        signIn();
        HomeActivity home = launch(HomeActivity.class);
        waitShows(home, "超值坚果礼盒");
        settle();
        List<Map<String, Object>> onSale = server.store.where("goods", g -> !"0".equals(g.get("status")));
        assertTrue("the seed has more than a page of goods", onSale.size() > 10);
        String last = "超值" + onSale.get(10).get("title");
        assertNull(find(home.getWindow().getDecorView(), last));

        NestedScrollView scroll = home.findViewById(R.id.nested_scroll_view);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        waitShows(home, last);

        tap(home, "超值鲜榨橙汁");
        Activity detail = next();
        assertTrue(detail instanceof GoodsDetailsActivity);
        waitShows(detail, "1L 装");
    }

    /** A banner of type 5 opens the seckill sessions, with the one on now selected. */
    @Test
    public void bannerOpensSeckill() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        waitShows(home, "超值坚果礼盒");
        tapBanner(home.findViewById(R.id.home_banner), 2);
        Activity seckill = next();
        assertTrue(seckill instanceof SeckillActivity);
        waitShows(seckill, "已开抢");
        waitShows(seckill, "薯片组合");
    }

    /** The home carousel's banner of type 9 opens the coupon centre. */
    @Test
    public void bannerOpensCouponCentre() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        waitShows(home, "超值坚果礼盒");
        tapBanner(home.findViewById(R.id.home_banner), 6);
        assertTrue(next() instanceof GetCouponActivity);
    }

    /** A category of the strip opens its ranking page; its points tab lists goods at their points price. */
    @Test
    public void categoryStripOpensRanking() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        waitShows(home, "家居");
        tap(home, "家居");
        Activity ranking = next();
        assertTrue(ranking instanceof HeatRankingDetailsActivity);
        waitShows(ranking, "限量保温杯");
        assertTrue(texts(ranking).contains("￥49.00"));

        tap(ranking, "积分商品");
        waitShows(ranking, "500积分");
    }

    /** 精品出游 lists the goods of that kind only. */
    @Test
    public void entryListsGoodsOfItsKind() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        waitShows(home, "精品出游");
        tap(home, "精品出游");
        Activity list = next();
        assertTrue(list instanceof NewGoodsDataActivity);
        waitShows(list, "超值限量保温杯");
        assertFalse(texts(list).contains("超值坚果礼盒"));
    }

    /** The new-people picture opens the list of categories by followers, each opening its ranking page. */
    @Test
    public void newPeopleListOpensRanking() throws Exception {
        HomeActivity home = launch(HomeActivity.class);
        waitShows(home, "家居");
        tap(home.findViewById(R.id.iv_new_person_preview));
        Activity list = next();
        assertTrue(list instanceof NewPersonPreviewActivity);
        waitShows(list, "120粉丝");
        tap(list, "饮品");
        Activity ranking = next();
        assertTrue(ranking instanceof HeatRankingDetailsActivity);
        waitShows(ranking, "鲜榨橙汁");
    }

    /** The notices, newest first. */
    @Test
    public void noticesNewestFirst() throws Exception {
        Activity notices = open(route("/home/NoticeActivity"));
        waitShows(notices, "商城上线公告");
        List<String> shown = texts(notices);
        assertTrue(shown.indexOf("新人优惠券上线") < shown.indexOf("商城上线公告"));
    }
}
