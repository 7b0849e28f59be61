package com.fendaria.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fendaria.R;
import com.fendaria.component.ui.good.evaluate.EvaluateActivity;
import com.fendaria.component.ui.mine.order.FillOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail screen: spec picker, cart, buy now, favourite, reviews, bundles. */
public class GoodsDetailTest extends BrowseTestBase {

    static Activity detail(String goodsId) throws Exception {
        Activity detail = open(route("/good/goodsDetailsActivity").withString("goodsId", goodsId));
        waitShows(detail, String.valueOf(server.store.byId("goods", goodsId).get("title")));
        settle();
        return detail;
    }

    /** The picker the screen opened, once it shows. */
    static View picker() {
        waitFor("the spec picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提交") != null);
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    static List<Map<String, Object>> cart() {
        return server.store.where("cart", "uid", "1");
    }

    /** The spec the user picks is the option that goes into the cart; the cart badge counts it. */
    @Test
    public void addToCartWithPickedSpec() throws Exception {
        signIn();
        Activity detail = detail("1");
        tap(detail.findViewById(R.id.btn_add_cart));
        View picker = picker();
        tap(picker, "大盒");
        waitShows(picker, "¥169.00");
        tap(picker.findViewById(R.id.tv_submit));
        waitFor("the cart row", () -> cart().size() == 1);
        assertEquals("2", cart().get(0).get("optionid"));
        assertEquals("1", cart().get(0).get("total"));
        waitShows(detail, "1");
        assertTrue(texts(detail).contains("大盒+数量1盒"));
    }

    /** An option out of stock is refused with the server's reason, and nothing reaches the cart. */
    @Test
    public void soldOutSpecIsRefused() throws Exception {
        signIn();
        Activity detail = detail("7");
        tap(detail.findViewById(R.id.btn_add_cart));
        View picker = picker();
        tap(picker, "黑色");
        tap(picker, "L");
        waitShows(picker, "黑色+L");
        tap(picker.findViewById(R.id.tv_submit));
        waitFor("the refusal", () -> "纯棉T恤已售罄".equals(toast()));
        assertTrue(cart().isEmpty());
    }

    /** The heart adds the goods to the favourites, and a second tap takes it out again. */
    @Test
    public void favouriteAndUnfavourite() throws Exception {
        signIn();
        Activity detail = detail("2");
        tap(detail.findViewById(R.id.iv_like));
        waitFor("收藏成功", () -> "收藏成功".equals(toast()));
        assertEquals(1, server.store.where("favorites", f -> "1".equals(f.get("uid")) && "2".equals(f.get("goodsid"))).size());
        tap(detail.findViewById(R.id.iv_like));
        waitFor("取消收藏", () -> "取消收藏".equals(toast()));
        assertTrue(server.store.where("favorites", f -> "1".equals(f.get("uid")) && "2".equals(f.get("goodsid"))).isEmpty());
    }

    /** Buy now goes to the order form with the goods, its option and the quantity picked. */
    @Test
    public void buyNowOpensOrderForm() throws Exception {
        signIn();
        Activity detail = detail("2");
        tap(detail.findViewById(R.id.btn_now_buy));
        View picker = picker();
        tap(picker, "+");
        tap(picker.findViewById(R.id.tv_submit));
        waitFor("the order form", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent order = nextStarted();
        assertEquals(FillOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2", order.getStringExtra("id"));
        assertEquals("0", order.getStringExtra("optionid"));
        assertEquals("2", order.getStringExtra("total"));
    }

    /** All reviews of the goods, and those with pictures only. */
    @Test
    public void reviewsFilterByPictures() throws Exception {
        Activity detail = detail("1");
        waitShows(detail, "味道一般。");
        tap(detail, "查看全部评价");
        Activity reviews = next();
        assertTrue(reviews instanceof EvaluateActivity);
        waitShows(reviews, "味道一般。");
        assertTrue(texts(reviews).contains("坚果很新鲜，包装也好。"));
        tap(reviews, "有图");
        waitFor("pictures only", () -> !texts(reviews).contains("味道一般。"));
        assertTrue(texts(reviews).contains("坚果很新鲜，包装也好。"));
    }

    /** A bundle goes to the cart once each of its goods that has specs has one picked. */
    @Test
    public void bundleToCartNeedsSpecs() throws Exception {
        signIn();
        Activity suits = open(route("/good/discountSuitActivity").withString("goodsId", "1"));
        waitShows(suits, "坚果果汁套装");
        tap(suits, "加入购物车");
        assertEquals("请选择商品规格", toast());
        assertTrue(cart().isEmpty());

        tap(suits.findViewById(R.id.item_discount_suit_type));
        View picker = picker();
        tap(picker, "大盒");
        tap(picker.findViewById(R.id.tv_submit));
        waitShows(suits, "大盒");
        tap(suits, "加入购物车");
        waitFor("成功加入购物车", () -> "成功加入购物车".equals(toast()));
        assertEquals(2, cart().size());
        assertEquals("1", cart().get(0).get("bundleid"));
        assertEquals("2", cart().get(0).get("optionid"));
        assertEquals("2", cart().get(1).get("goodsid"));
    }
}
