// Shop server stand-in: goods detail routes (goods.get_detail, goods.get_picker, member.favorite.*).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Goods detail routes (detail, spec picker, reviews, favourites, bundles, the cart's spec dialog),
 * and the goods helpers the browse, cart and promotion routes share: stock and price of a goods or
 * one of its options, the purchase limits, and a goods row in the app's list shape.
 */
final class GoodsRoutes {
    private GoodsRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("goods.get_detail", req -> {
            Map<String, Object> g = requireGoods(store, req.get("id"));
            Map<String, Object> user = req.user();
            String uid = str(user, "id");
            Map<String, Object> set = store.byId("settings", "goods");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", str(g, "id"));
            d.put("merchid", (int) num(g, "merchid"));
            for (String f : new String[]{"title", "subtitle", "thumb", "marketprice", "productprice", "unit",
                    "manufacturer", "manufacturercon", "content", "params", "question"}) {
                d.put(f, str(g, f));
            }
            d.put("minprice", money(minPrice(store, g)));
            List<Map<String, Object>> top = new ArrayList<>();
            for (String img : images(s, str(g, "thumb") + "," + str(g, "thumbs"))) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("img", img);
                t.put("isimg", true);
                top.add(t);
            }
            d.put("topthumb", top);
            d.put("total", stock(store, g, null));
            d.put("sales", (int) num(g, "sales"));
            d.put("minbuy", (int) num(g, "minbuy"));
            // The most one order may hold: the goods' own cap, or else its stock.
            d.put("maxbuy", num(g, "maxbuy") > 0 ? (int) num(g, "maxbuy") : stock(store, g, null));
            d.put("maxbuytotals", user == null ? limit(g) : limitLeft(store, uid, g));
            d.put("isfavorite", user != null && favorite(store, uid, str(g, "id")) != null);
            d.put("cartcount", user == null ? 0 : cartCount(store, uid));
            List<Map<String, Object>> promotion = new ArrayList<>();
            for (Map<String, Object> c : store.table("coupons")) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("title", "优惠券");
                p.put("value", str(c, "couponname"));
                promotion.add(p);
            }
            d.put("promotion", promotion);
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("title", str(g, "title"));
            share.put("imgUrl", str(g, "thumb"));
            share.put("link", PointsRoutes.page(s, "goods-" + str(g, "id") + ".html", str(g, "title"),
                    "<p>" + PointsRoutes.esc(str(g, "subtitle")) + "</p><p>￥" + money(minPrice(store, g)) + "</p>"));
            d.put("share", share);
            d.put("jifen", str(set, "jifen"));
            d.put("huobi", str(set, "huobi"));
            d.put("integral", zengyu(g));
            d.put("zengyu", zengyu(g));
            d.put("newsales", str(g, "newsales").isEmpty() ? "0" : str(g, "newsales"));
            return d;
        });

        s.route("goods.get_picker", req -> {
            Map<String, Object> g = requireGoods(store, req.get("id"));
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("specs", specs(store, str(g, "id")));
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> o : options(store, str(g, "id"))) {
                Map<String, Object> row = Store.pick(o, "id", "title", "specs", "marketprice", "stock");
                row.put("thumb", str(g, "thumb"));
                row.put("credit", str(o, "credit"));
                options.add(row);
            }
            list.put("options", options);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // The cart's "change spec" dialog: the goods with its specs and options.
        s.route("bodycheck.dataDetail", req -> {
            Map<String, Object> g = requireGoods(store, req.get("id"));
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("goods", item(store, g));
            list.put("specs", specs(store, str(g, "id")));
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> o : options(store, str(g, "id"))) {
                Map<String, Object> row = Store.pick(o, "id", "goodsid", "title", "specs", "stock", "marketprice");
                row.put("productprice", str(g, "productprice"));
                row.put("thumb", str(g, "thumb"));
                options.add(row);
            }
            list.put("options", options);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // Reviews of a goods, newest first; level "all", "good" (4-5 stars), "normal" (3), "bad" (1-2) or "pic".
        s.route("goods.get_comment_list", req -> {
            String level = req.get("level", "all");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : store.where("comments", "goodsid", req.get("id"))) {
                int stars = (int) num(c, "level");
                List<String> imgs = images(s, str(c, "images"));
                boolean keep = "good".equals(level) ? stars >= 4 : "normal".equals(level) ? stars == 3
                        : "bad".equals(level) ? stars <= 2 : !"pic".equals(level) || !imgs.isEmpty();
                if (!keep) {
                    continue;
                }
                Map<String, Object> row = Store.pick(c, "id", "nickname", "headimgurl", "content");
                row.put("level", String.valueOf(Math.max(stars, 0)));
                row.put("createtime", date(str(c, "createtime")));
                List<Map<String, Object>> list = new ArrayList<>();
                for (String img : imgs) {
                    Map<String, Object> i = new LinkedHashMap<>();
                    i.put("img", img);
                    i.put("isimg", true);
                    list.add(i);
                }
                row.put("images", list);
                rows.add(0, row);
            }
            return req.pageOf(rows);
        });

        // Adds (isfavorite=1) or removes (0) the goods from the user's favourites.
        s.route("member.favorite.toggle", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> g = requireGoods(store, req.get("id"));
            Map<String, Object> fav = favorite(store, uid, str(g, "id"));
            boolean add = !"0".equals(req.get("isfavorite", "1"));
            if (add && fav == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("goodsid", str(g, "id"));
                row.put("createtime", now());
                store.insert("favorites", row);
            } else if (!add && fav != null) {
                store.table("favorites").remove(fav);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isfavorite", add);
            return data;
        });

        // Removes favourites by goods id (the list sends each favourite's goods id as its id).
        s.route("member.favorite.remove", req -> {
            String uid = str(req.requireUser(), "id");
            List<String> ids = req.list("ids");
            if (ids.isEmpty()) {
                throw new Fail("请选择要取消收藏的商品");
            }
            store.remove("favorites", f -> uid.equals(str(f, "uid")) && ids.contains(str(f, "goodsid")));
            return null;
        });

        s.route("member.favorite.get_list", req -> {
            String uid = str(req.requireUser(), "id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : store.where("favorites", "uid", uid)) {
                Map<String, Object> g = store.byId("goods", str(f, "goodsid"));
                if (g == null) {
                    continue;
                }
                Map<String, Object> row = Store.pick(g, "title", "subtitle", "thumb", "marketprice", "productprice", "merchid");
                row.put("id", str(g, "id"));
                row.put("goodsid", str(g, "id"));
                row.put("merchname", str(store.byId("merchs", str(g, "merchid")), "merchname"));
                row.put("status", onSale(g) ? "1" : "0");
                row.put("islimitbuy", limit(g) > 0 ? 1 : 0);
                rows.add(0, row);
            }
            return req.pageOf(rows);
        });

        // The bundles (table bundles {id, name, price, goodsids "1,4"}) the goods is part of.
        s.route("goods.getGroup", req -> {
            String goodsid = req.get("goodsid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> b : store.table("bundles")) {
                List<Map<String, Object>> goods = bundleGoods(store, b);
                boolean has = false;
                double sum = 0;
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> g : goods) {
                    has |= goodsid.equals(str(g, "id"));
                    sum += num(g, "marketprice");
                    Map<String, Object> row = Store.pick(g, "id", "title", "thumb", "marketprice", "merchid");
                    row.put("hasoption", options(store, str(g, "id")).isEmpty() ? "0" : "1");
                    list.add(row);
                }
                if (has) {
                    Map<String, Object> row = Store.pick(b, "id", "name", "price");
                    row.put("marketprice", money(sum));
                    row.put("goods", list);
                    out.add(row);
                }
            }
            return out;
        });
    }

    // ---- helpers shared by the route groups of this area ----

    static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /** A unix time in seconds as the app shows dates; other text unchanged. */
    static String date(String unix) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(unix) * 1000));
        } catch (NumberFormatException e) {
            return unix;
        }
    }

    /** Image list from a comma list or a JSON array; uploaded keys become this server's file URLs. */
    static List<String> images(ShopServer s, String value) {
        List<String> out = new ArrayList<>();
        List<String> parts = new ArrayList<>();
        if (value.trim().startsWith("[")) {
            JsonArray arr = JsonParser.parseString(value).getAsJsonArray();
            for (JsonElement e : arr) {
                parts.add(e.getAsString());
            }
        } else {
            for (String p : value.split(",")) {
                parts.add(p);
            }
        }
        for (String p : parts) {
            p = p.trim();
            if (!p.isEmpty()) {
                out.add(p.startsWith("http") || p.startsWith("@/") ? p : s.fileUrl(p));
            }
        }
        return out;
    }

    static Map<String, Object> requireGoods(Store store, String id) throws Fail {
        Map<String, Object> g = store.byId("goods", id);
        if (g == null) {
            throw new Fail("商品不存在");
        }
        return g;
    }

    static boolean onSale(Map<String, Object> g) {
        return !"0".equals(str(g, "status"));
    }

    static List<Map<String, Object>> options(Store store, String goodsid) {
        return store.where("options", "goodsid", goodsid);
    }

    /** The goods' option by id; null for "0"/empty or an option of another goods. */
    static Map<String, Object> option(Store store, String goodsid, String optionid) {
        Map<String, Object> o = store.byId("options", optionid);
        return o != null && goodsid.equals(str(o, "goodsid")) ? o : null;
    }

    /** Stock of one option, or of the goods (the sum of its options' stock when it has options). */
    static int stock(Store store, Map<String, Object> g, Map<String, Object> option) {
        if (option != null) {
            return (int) num(option, "stock");
        }
        List<Map<String, Object>> options = options(store, str(g, "id"));
        if (options.isEmpty()) {
            return (int) num(g, "total");
        }
        int sum = 0;
        for (Map<String, Object> o : options) {
            sum += (int) num(o, "stock");
        }
        return sum;
    }

    static double price(Map<String, Object> g, Map<String, Object> option) {
        return option != null ? num(option, "marketprice") : num(g, "marketprice");
    }

    static double minPrice(Store store, Map<String, Object> g) {
        double min = num(g, "minprice") > 0 ? num(g, "minprice") : num(g, "marketprice");
        for (Map<String, Object> o : options(store, str(g, "id"))) {
            min = Math.min(min, num(o, "marketprice"));
        }
        return min;
    }

    static String zengyu(Map<String, Object> g) {
        return str(g, "zengyu").isEmpty() ? "0" : str(g, "zengyu");
    }

    /** The specs of a goods in the picker's shape: {id, title, items[{id, specid, title, thumb}]}. */
    static List<Map<String, Object>> specs(Store store, String goodsid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> sp : store.where("specs", "goodsid", goodsid)) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String it : str(sp, "items").split("\\|")) {
                int colon = it.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", it.substring(0, colon));
                item.put("specid", str(sp, "id"));
                item.put("title", it.substring(colon + 1));
                item.put("thumb", "");
                items.add(item);
            }
            Map<String, Object> row = Store.pick(sp, "id", "goodsid", "title");
            row.put("items", items);
            out.add(row);
        }
        return out;
    }

    /** The category and all categories under it. */
    static List<String> cateTree(Store store, String cate) {
        List<String> out = new ArrayList<>();
        out.add(cate);
        for (int i = 0; i < out.size(); i++) {
            for (Map<String, Object> c : store.where("categories", "pid", out.get(i))) {
                out.add(str(c, "id"));
            }
        }
        return out;
    }

    /** A goods in the app's list shape (goods lists, search, recommendations, cart spec dialog). */
    static Map<String, Object> item(Store store, Map<String, Object> g) {
        Map<String, Object> row = Store.pick(g, "id", "title", "subtitle", "thumb", "marketprice", "productprice",
                "sales", "manufacturer", "merchid", "unit");
        row.put("goodsid", str(g, "id"));
        row.put("minprice", money(minPrice(store, g)));
        row.put("salesreal", str(g, "sales"));
        row.put("total", String.valueOf(stock(store, g, null)));
        row.put("stock", String.valueOf(stock(store, g, null)));
        row.put("zengyu", zengyu(g));
        row.put("corner_img", str(g, "corner_img"));
        List<String> labels = new ArrayList<>();
        for (String l : str(g, "lablename").split(",")) {
            if (!l.trim().isEmpty()) {
                labels.add(l.trim());
            }
        }
        row.put("lablename", labels);
        row.put("merchname", str(store.byId("merchs", str(g, "merchid")), "merchname"));
        row.put("hasoption", options(store, str(g, "id")).isEmpty() ? "0" : "1");
        row.put("status", onSale(g) ? "1" : "0");
        return row;
    }

    static List<Map<String, Object>> bundleGoods(Store store, Map<String, Object> bundle) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : str(bundle, "goodsids").split(",")) {
            Map<String, Object> g = store.byId("goods", id.trim());
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    static Map<String, Object> favorite(Store store, String uid, String goodsid) {
        for (Map<String, Object> f : store.where("favorites", "uid", uid)) {
            if (goodsid.equals(str(f, "goodsid"))) {
                return f;
            }
        }
        return null;
    }

    /** The per-user purchase limit of a limit-buy goods; -1 when it has none. */
    static int limit(Map<String, Object> g) {
        int max = (int) num(g, "usermaxbuy");
        return max > 0 ? max : -1;
    }

    /** How many of the goods the user has ordered (orders not cancelled). */
    static int bought(Store store, String uid, String goodsid) {
        int n = 0;
        for (Map<String, Object> o : store.where("orders", "uid", uid)) {
            if ("-1".equals(str(o, "status"))) {
                continue;
            }
            for (Map<String, Object> og : store.where("order_goods", "orderid", str(o, "id"))) {
                if (goodsid.equals(str(og, "goodsid"))) {
                    n += (int) num(og, "total");
                }
            }
        }
        return n;
    }

    /** What the user may still buy of a limit-buy goods; -1 for goods without a limit. */
    static int limitLeft(Store store, String uid, Map<String, Object> g) {
        int max = limit(g);
        return max < 0 ? -1 : Math.max(0, max - bought(store, uid, str(g, "id")));
    }

    /**
     * Why the user can't have this quantity of the goods/option in the cart, or null when it can:
     * off the shelf, a missing option, out of stock, below the minimum, above the order or user limit.
     */
    static String check(Store store, String uid, Map<String, Object> g, Map<String, Object> option, int total) {
        String title = str(g, "title");
        if (!onSale(g)) {
            return title + "已下架";
        }
        if (option == null && !options(store, str(g, "id")).isEmpty()) {
            return "请选择商品规格";
        }
        int stock = stock(store, g, option);
        if (stock <= 0) {
            return title + "已售罄";
        }
        if (total > stock) {
            return title + "库存不足，最多购买" + stock + "件";
        }
        int minbuy = (int) num(g, "minbuy");
        if (total < Math.max(1, minbuy)) {
            return title + "最少购买" + Math.max(1, minbuy) + "件";
        }
        int maxbuy = (int) num(g, "maxbuy");
        if (maxbuy > 0 && total > maxbuy) {
            return title + "每单最多购买" + maxbuy + "件";
        }
        int left = limitLeft(store, uid, g);
        if (left >= 0 && total > left) {
            return left == 0 ? title + "已达限购数量" : title + "限购，还可购买" + left + "件";
        }
        return null;
    }

    /** The number of goods in the user's cart (each row's quantity). */
    static int cartCount(Store store, String uid) {
        int n = 0;
        for (Map<String, Object> c : store.where("cart", "uid", uid)) {
            n += (int) num(c, "total");
        }
        return n;
    }
}
