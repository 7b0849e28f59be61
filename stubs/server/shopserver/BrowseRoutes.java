// Shop server stand-in: home feed and browsing routes (apps.get_banner, goods.*, xiaofei.*, shop.*, api.search.*).
package shopserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static shopserver.GoodsRoutes.cateTree;
import static shopserver.GoodsRoutes.item;
import static shopserver.GoodsRoutes.onSale;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Home feed and browsing: banners and entries, categories, goods lists (by category, shop,
 * keywords, sorted), search words (history per user, recorded by keyword searches), shops and
 * their followers, notices, and the older "xiaofei" home's category pages.
 */
final class BrowseRoutes {
    private BrowseRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("apps.get_banner", req -> {
            Map<String, Object> set = store.byId("settings", "home");
            if (set == null) {
                set = new LinkedHashMap<>();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("banner", banners(store, ""));
            List<Map<String, Object>> nav = new ArrayList<>();
            for (Map<String, Object> n : store.table("navs")) {
                nav.add(Store.pick(n, "id", "navname", "icon", "types", "linkurl", "merchid", "pid"));
            }
            data.put("nav", nav);
            data.put("cate", new ArrayList<>());
            List<Map<String, Object>> adv = new ArrayList<>();
            for (Map<String, Object> b : banners(store, "adv")) {
                Map<String, Object> a = Store.pick(b, "id", "thumb", "types", "pid");
                a.put("bannername", str(b, "advname"));
                a.put("linkurl", str(b, "link"));
                adv.add(a);
            }
            data.put("adv", adv);
            data.put("yingxiao", new ArrayList<>());
            Map<String, Object> rukou = Store.pick(set, "seckill_pic", "seckill_title", "seckill_name", "seckill_back",
                    "limitbuy_pic", "limitbuy_title", "limitbuy_name", "limitbuy_back", "seckill_btn");
            rukou.put("id", str(store.table("seckill_times").isEmpty() ? null : store.table("seckill_times").get(0), "taskid"));
            rukou.put("isseckill", store.table("seckill_goods").isEmpty() ? "0" : "1");
            rukou.put("islimitbuy", store.where("goods", g -> num(g, "usermaxbuy") > 0).isEmpty() ? "0" : "1");
            data.put("rukou", rukou);
            List<Map<String, Object>> videos = store.table("videos");
            if (!videos.isEmpty()) {
                Map<String, Object> v = videos.get(0);
                Map<String, Object> video = Store.pick(v, "title", "thumb", "video_url");
                video.put("videoid", str(v, "id"));
                String goodsid = str(v, "goods_id").isEmpty() ? str(v, "goodsid") : str(v, "goods_id");
                video.put("goodsid", goodsid);
                video.put("goodsthumb", str(store.byId("goods", goodsid), "thumb"));
                data.put("video", video);
            }
            data.put("popwindow", new ArrayList<>());
            return data;
        });

        // Home tabs: the categories by popularity (fans).
        s.route("xiaofei.getcategoryb", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("img", str(store.byId("settings", "home"), "category_img"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : byFans(store)) {
                list.add(category(c));
            }
            data.put("list", list);
            return data;
        });

        s.route("goods.getGoodsByClass", req -> req.pageOf(items(store, byCate(store, req.get("classid")))));

        s.route("xiaofei.leixing", req -> {
            String type = req.get("leixing", "0");
            List<Map<String, Object>> rows = store.where("goods", g -> onSale(g)
                    && ("2".equals(type) || type.equals(str(g, "leixing").isEmpty() ? "0" : str(g, "leixing"))));
            return req.pageOf(items(store, rows));
        });

        s.route("goods.goodsproducts", req -> {
            List<Map<String, Object>> rows = store.where("goods", GoodsRoutes::onSale);
            rows.sort(Comparator.comparingDouble(g -> -num(g, "sales")));
            return req.pageOf(items(store, rows));
        });

        // Every goods list: by category (cate), shop (merchid), keywords and coupon (couponid),
        // sorted by the field and direction given in by/order (either way round).
        s.route("goods.get_list", req -> {
            String merchid = req.get("merchid");
            String cate = req.get("cate");
            String keywords = req.get("keywords").trim();
            Map<String, Object> coupon = store.byId("coupons", req.get("couponid"));
            List<String> cates = cate.isEmpty() || "0".equals(cate) ? null : cateTree(store, cate);
            List<String> couponGoods = coupon == null || str(coupon, "goodsids").isEmpty() ? null
                    : Arrays.asList(str(coupon, "goodsids").split(","));
            List<Map<String, Object>> rows = store.where("goods", g -> onSale(g)
                    && (merchid.isEmpty() || "0".equals(merchid) || merchid.equals(str(g, "merchid")))
                    && (cates == null || cates.contains(str(g, "cate")))
                    && (couponGoods == null || couponGoods.contains(str(g, "id")))
                    && (keywords.isEmpty() || contains(str(g, "title") + " " + str(g, "subtitle"), keywords)));
            String field = "";
            boolean asc = false;
            for (String v : new String[]{req.get("by"), req.get("order")}) {
                if ("asc".equalsIgnoreCase(v) || "desc".equalsIgnoreCase(v)) {
                    asc = "asc".equalsIgnoreCase(v);
                } else if (!v.isEmpty()) {
                    field = v;
                }
            }
            String sortField = field.startsWith("sales") ? "sales" : "minprice".equals(field) ? "minprice"
                    : "isnew".equals(field) ? "id" : "";
            if (!sortField.isEmpty()) {
                int dir = asc ? 1 : -1;
                rows.sort((a, b) -> dir * Double.compare(num(a, sortField), num(b, sortField)));
            }
            Map<String, Object> user = req.user();
            if (!keywords.isEmpty() && user != null) {
                String uid = str(user, "id");
                store.remove("search_history", h -> uid.equals(str(h, "uid")) && keywords.equals(str(h, "keyword")));
                Map<String, Object> h = new LinkedHashMap<>();
                h.put("uid", uid);
                h.put("keyword", keywords);
                h.put("createtime", GoodsRoutes.now());
                store.insert("search_history", h);
            }
            return req.pageOf(items(store, rows));
        });

        // The user's recent searches and the most searched words (all users, plus seeded weights).
        s.route("api.search.hisandhot", req -> {
            String uid = str(req.user(), "id");
            List<String> his = new ArrayList<>();
            Map<String, Double> counts = new LinkedHashMap<>();
            for (Map<String, Object> h : store.table("search_hot")) {
                counts.merge(str(h, "keyword"), num(h, "weight"), Double::sum);
            }
            for (Map<String, Object> h : store.table("search_history")) {
                counts.merge(str(h, "keyword"), 1.0, Double::sum);
                if (!uid.isEmpty() && uid.equals(str(h, "uid"))) {
                    his.add(0, str(h, "keyword"));
                }
            }
            List<String> hot = new ArrayList<>(counts.keySet());
            hot.sort(Comparator.comparingDouble(k -> -counts.get(k)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("his", his.subList(0, Math.min(10, his.size())));
            data.put("hot", hot.subList(0, Math.min(10, hot.size())));
            data.put("total", String.valueOf(his.size()));
            return data;
        });

        s.route("api.search.deleteHistory", req -> {
            String uid = str(req.requireUser(), "id");
            store.remove("search_history", h -> uid.equals(str(h, "uid")));
            return null;
        });

        // Goods titles matching what is typed so far.
        s.route("goods.get_keyword", req -> {
            String key = req.get("keyword").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            if (!key.isEmpty()) {
                for (Map<String, Object> g : store.where("goods", g -> onSale(g) && contains(str(g, "title"), key))) {
                    list.add(Store.pick(g, "id", "title"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", String.valueOf(list.size()));
            data.put("list", list);
            return data;
        });

        // The category tab: top categories, each with its sub-categories and, under those, their
        // own sub-categories (isgoods 1) or, lacking any, their goods (isgoods 2).
        s.route("shop.get_category", req -> {
            List<Map<String, Object>> category = new ArrayList<>();
            for (Map<String, Object> top : store.where("categories", "pid", "0")) {
                List<Map<String, Object>> second = new ArrayList<>();
                for (Map<String, Object> c : store.where("categories", "pid", str(top, "id"))) {
                    List<Map<String, Object>> third = new ArrayList<>();
                    for (Map<String, Object> sub : store.where("categories", "pid", str(c, "id"))) {
                        Map<String, Object> t = Store.pick(sub, "id", "name", "thumb");
                        t.put("isgoods", 1);
                        third.add(t);
                    }
                    if (third.isEmpty()) {
                        for (Map<String, Object> g : store.where("goods", g -> onSale(g) && str(c, "id").equals(str(g, "cate")))) {
                            Map<String, Object> t = Store.pick(g, "id", "thumb");
                            t.put("name", str(g, "title"));
                            t.put("isgoods", 2);
                            third.add(t);
                        }
                    }
                    Map<String, Object> child = new LinkedHashMap<>();
                    child.put("goods", third);
                    Map<String, Object> row = Store.pick(c, "id", "name");
                    row.put("child", child);
                    second.add(row);
                }
                Map<String, Object> advert = new LinkedHashMap<>();
                advert.put("advimg", str(top, "thumb"));
                advert.put("advurl", "");
                advert.put("types", "8");
                advert.put("pid", str(top, "id"));
                Map<String, Object> child = new LinkedHashMap<>();
                child.put("adv", advert);
                child.put("goods", second);
                Map<String, Object> row = Store.pick(top, "id", "name");
                row.put("child", child);
                category.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("category", category);
            return data;
        });

        // The tabs of a category page: its sub-categories, or itself when it has none.
        s.route("goods.get_categoods", req -> {
            Map<String, Object> cate = store.byId("categories", req.get("cateid"));
            if (cate == null) {
                throw new Fail("分类不存在");
            }
            List<Map<String, Object>> subs = store.where("categories", "pid", str(cate, "id"));
            if (subs.isEmpty()) {
                subs.add(cate);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : subs) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", (int) num(c, "id"));
                row.put("name", str(c, "name"));
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // A shop: its name and logo, banners, whether the user follows it, and the categories of its goods.
        s.route("goods.getmerchDetail", req -> {
            Map<String, Object> merch = store.byId("merchs", req.get("merchid"));
            if (merch == null) {
                throw new Fail("店铺不存在");
            }
            String merchid = str(merch, "id");
            String uid = str(req.user(), "id");
            List<Map<String, Object>> goods = store.where("goods", g -> onSale(g) && merchid.equals(str(g, "merchid")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", merchid);
            data.put("merch", Store.pick(merch, "id", "merchname", "logo"));
            data.put("banner", banners(store, "merch" + merchid));
            data.put("is_subscribe", subscription(store, uid, merchid) == null ? 0 : 1);
            data.put("total", String.valueOf(goods.size()));
            Map<String, Map<String, Object>> tops = new LinkedHashMap<>();
            for (Map<String, Object> g : goods) {
                Map<String, Object> c = store.byId("categories", str(g, "cate"));
                Map<String, Object> top = c == null ? null : store.byId("categories", str(c, "pid"));
                if (top == null) {
                    top = c;
                }
                if (c == null) {
                    continue;
                }
                Map<String, Object> entry = tops.computeIfAbsent(str(top, "id"), k -> new LinkedHashMap<>());
                if (entry.isEmpty()) {
                    entry.putAll(Store.pick(top, "id", "name"));
                    entry.put("child", new ArrayList<Map<String, Object>>());
                }
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> child = (List<Map<String, Object>>) entry.get("child");
                Map<String, Object> sub = Store.pick(c, "id", "name");
                if (!child.contains(sub)) {
                    child.add(sub);
                }
            }
            data.put("list", new ArrayList<>(tops.values()));
            return data;
        });

        // Follows the shop cate_id (a merchid), or unfollows it when already followed.
        s.route("shop.cate_subscribe", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> merch = store.byId("merchs", req.get("cate_id"));
            if (merch == null) {
                throw new Fail("店铺不存在");
            }
            Map<String, Object> sub = subscription(store, uid, str(merch, "id"));
            if (sub == null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("merchid", str(merch, "id"));
                row.put("createtime", GoodsRoutes.now());
                store.insert("subscriptions", row);
            } else {
                store.table("subscriptions").remove(sub);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_subscribe", sub == null ? 1 : 0);
            return data;
        });

        s.route("shop.mySubscribe", req -> {
            String uid = str(req.requireUser(), "id");
            String keyword = req.get("keyword").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> sub : store.where("subscriptions", "uid", uid)) {
                Map<String, Object> merch = store.byId("merchs", str(sub, "merchid"));
                if (merch == null || !keyword.isEmpty() && !contains(str(merch, "merchname"), keyword)) {
                    continue;
                }
                String merchid = str(merch, "id");
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", merchid);
                row.put("merchid", merchid);
                row.put("brand_name", str(merch, "merchname"));
                row.put("brand_img", str(merch, "logo"));
                row.put("remark", store.where("goods", g -> onSale(g) && merchid.equals(str(g, "merchid"))).size() + "件在售商品");
                rows.add(0, row);
            }
            return req.pageOf(rows);
        });

        s.route("apps.indexnotices", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> n : store.table("notices")) {
                Map<String, Object> row = Store.pick(n, "id", "title", "img", "content", "author");
                row.put("createtime", GoodsRoutes.date(str(n, "createtime")));
                rows.add(0, row);
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("total", rows.size());
            data.put("current_page", req.page());
            data.put("last_page", Math.max(1, (rows.size() + req.pageSize() - 1) / req.pageSize()));
            return data;
        });

        // The new-member offer is open to a user who has no order yet, until the end of the day.
        s.route("apps.is_newmember", req -> {
            String uid = str(req.requireUser(), "id");
            Calendar end = Calendar.getInstance();
            end.set(Calendar.HOUR_OF_DAY, 23);
            end.set(Calendar.MINUTE, 59);
            end.set(Calendar.SECOND, 59);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("img", str(store.byId("settings", "home"), "newmember_img"));
            data.put("is_open", store.where("orders", "uid", uid).isEmpty() ? 1 : 0);
            data.put("endtime", end.getTimeInMillis() / 1000);
            return data;
        });

        // ---- the older home: categories as popularity rankings ----

        s.route("xiaofei.getcategory", req -> {
            List<Map<String, Object>> hot = new ArrayList<>();
            List<Map<String, Object>> nothot = new ArrayList<>();
            for (Map<String, Object> c : byFans(store)) {
                Map<String, Object> row = category(c);
                List<Map<String, Object>> goods = byCate(store, str(c, "id"));
                double min = 0;
                for (Map<String, Object> g : goods) {
                    double p = GoodsRoutes.minPrice(store, g);
                    min = min == 0 ? p : Math.min(min, p);
                }
                row.put("money", Store.money(min));
                row.put("favnum", goods.size());
                row.put("favnums", (int) num(c, "fans"));
                row.put("fav", 0);
                (hot.size() < 3 ? hot : nothot).add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("hot", hot);
            data.put("nothot", nothot);
            return data;
        });

        s.route("xiaofei.getcategorynew", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : byFans(store)) {
                rows.add(category(c));
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("total", rows.size());
            data.put("last_page", Math.max(1, (rows.size() + req.pageSize() - 1) / req.pageSize()));
            return data;
        });

        s.route("xiaofei.getcatepeople", req -> {
            Map<String, Object> c = store.byId("categories", req.get("id"));
            if (c == null) {
                throw new Fail("分类不存在");
            }
            Map<String, Object> data = Store.pick(c, "id", "name");
            List<Map<String, Object>> goods = byCate(store, str(c, "id"));
            data.put("subtitle", goods.size() + "件商品 · " + str(c, "fans") + "人关注");
            List<String> thumbs = new ArrayList<>();
            thumbs.add(str(c, "thumb"));
            data.put("thumb_url", thumbs);
            data.put("content", str(c, "content").isEmpty() ? "<p>" + str(c, "name") + "</p>" : str(c, "content"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                list.add(Store.pick(g, "id", "title", "thumb", "marketprice"));
            }
            data.put("list", list);
            return data;
        });

        // Goods of a category: type 1 for sale, type 2 those exchanged for points (goods with a credit price).
        s.route("xiaofei.gettablist", req -> {
            boolean points = "2".equals(req.get("type"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> g : byCate(store, req.get("id"))) {
                if (points && num(g, "credit") <= 0) {
                    continue;
                }
                Map<String, Object> row = Store.pick(g, "id", "title", "thumb");
                row.put("mid", str(g, "merchid"));
                row.put("marketprice", points ? str(g, "credit") : str(g, "marketprice"));
                out.add(row);
            }
            return out;
        });

        // ---- the "find goods" page: category tabs, goods with likes ----

        // The tabs of a find-goods page: the sub-categories of the category the id names (itself
        // when it has none), else the top categories whose name holds the id as a search word.
        s.route("goods.get_goods", req -> {
            String key = req.get("id").trim();
            Map<String, Object> cate = key.isEmpty() ? null : store.byId("categories", key);
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> tabs = cate == null ? store.where("categories", "pid", "0")
                    : store.where("categories", "pid", str(cate, "id"));
            if (cate != null && tabs.isEmpty()) {
                tabs.add(cate);
            }
            for (Map<String, Object> c : tabs) {
                if (cate != null || key.isEmpty() || contains(str(c, "name"), key)) {
                    list.add(Store.pick(c, "id", "name"));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        s.route("goods.get_goodslist", req -> {
            String uid = str(req.user(), "id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : byCate(store, req.get("id"))) {
                Map<String, Object> row = item(store, g);
                List<Map<String, Object>> likes = store.where("likes", "goodsid", str(g, "id"));
                row.put("total", likes.size());
                row.put("like", likes.stream().anyMatch(l -> uid.equals(str(l, "uid"))) ? 1 : 0);
                rows.add(row);
            }
            return req.pageOf(rows);
        });

        s.route("goods.get_like", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> g = GoodsRoutes.requireGoods(store, req.get("id"));
            boolean removed = store.remove("likes", l -> uid.equals(str(l, "uid")) && str(g, "id").equals(str(l, "goodsid")));
            if (!removed) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("goodsid", str(g, "id"));
                store.insert("likes", row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("like", removed ? 0 : 1);
            data.put("total", store.where("likes", "goodsid", str(g, "id")).size());
            return data;
        });
    }

    static boolean contains(String text, String key) {
        return text.toLowerCase(Locale.ROOT).contains(key.toLowerCase(Locale.ROOT));
    }

    static List<Map<String, Object>> items(Store store, List<Map<String, Object>> goods) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            out.add(item(store, g));
        }
        return out;
    }

    /** Goods on sale in the category or under it ("", "0" or unknown: all goods). */
    static List<Map<String, Object>> byCate(Store store, String cate) {
        List<String> cates = cate.isEmpty() || "0".equals(cate) ? null : cateTree(store, cate);
        return store.where("goods", g -> onSale(g) && (cates == null || cates.contains(str(g, "cate"))));
    }

    /** Banners of a place ("" the home carousel, "adv", "xlbuy", "merch<id>") in the banner shape. */
    static List<Map<String, Object>> banners(Store store, String place) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> b : store.where("banners", b -> place.equals(str(b, "place")))) {
            Map<String, Object> row = Store.pick(b, "id", "advname", "thumb", "types", "link");
            row.put("pid", str(b, "pid").isEmpty() ? str(b, "link") : str(b, "pid"));
            out.add(row);
        }
        return out;
    }

    private static List<Map<String, Object>> byFans(Store store) {
        List<Map<String, Object>> rows = new ArrayList<>(store.table("categories"));
        rows.sort(Comparator.comparingDouble(c -> -num(c, "fans")));
        return rows;
    }

    private static Map<String, Object> category(Map<String, Object> c) {
        Map<String, Object> row = Store.pick(c, "name", "thumb", "fans");
        row.put("id", (int) num(c, "id"));
        return row;
    }

    private static Map<String, Object> subscription(Store store, String uid, String merchid) {
        for (Map<String, Object> sub : store.where("subscriptions", "uid", uid)) {
            if (merchid.equals(str(sub, "merchid"))) {
                return sub;
            }
        }
        return null;
    }
}
