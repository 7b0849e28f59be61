// Shop server stand-in: cart routes (member.cart.*).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.GoodsRoutes.check;
import static shopserver.GoodsRoutes.option;
import static shopserver.GoodsRoutes.requireGoods;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Cart routes over the table cart {id, uid, goodsid, optionid, total, selected, merchid}. Rows of a
 * bundle added as one set also carry groupid ("g"-prefixed, one per set in the cart), groupname and
 * groupprice; the set is listed, selected, counted and removed as one entry.
 */
final class CartRoutes {
    private CartRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        // Envelope: code "0" and msg on failure, data = the new cart count on success.
        s.route("member.cart.add", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> g = requireGoods(store, req.get("id"));
            String goodsid = str(g, "id");
            Map<String, Object> option = option(store, goodsid, req.get("optionid"));
            int add = req.getInt("total", 1);
            if (add < 1) {
                throw new Fail("请选择购买数量");
            }
            String optionid = option == null ? "0" : str(option, "id");
            Map<String, Object> row = null;
            for (Map<String, Object> c : store.where("cart", "uid", uid)) {
                if (str(c, "groupid").isEmpty() && goodsid.equals(str(c, "goodsid")) && optionid.equals(str(c, "optionid"))) {
                    row = c;
                }
            }
            int total = add + (row == null ? 0 : (int) num(row, "total"));
            String error = check(store, uid, g, option, total);
            if (error != null) {
                throw new Fail(error);
            }
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("goodsid", goodsid);
                row.put("optionid", optionid);
                row.put("merchid", str(g, "merchid"));
                row.put("groupid", "");
                store.insert("cart", row);
            }
            row.put("total", String.valueOf(total));
            row.put("selected", "1");
            return new ShopServer.Envelope("1", "加入购物车成功", String.valueOf(GoodsRoutes.cartCount(store, uid)));
        });

        s.route("member.cart.get_cart", req -> cart(store, str(req.requireUser(), "id")));

        // New quantity (and option, from the spec dialog) of a row, or new count of a bundle set.
        s.route("member.cart.update", req -> {
            String uid = str(req.requireUser(), "id");
            List<Map<String, Object>> rows = rows(store, uid, req.get("id"));
            int total = req.getInt("total", 0);
            if (total < 1) {
                throw new Fail("购买数量不能小于1");
            }
            if (rows.size() == 1 && str(rows.get(0), "groupid").isEmpty()) {
                Map<String, Object> row = rows.get(0);
                Map<String, Object> g = requireGoods(store, str(row, "goodsid"));
                String optionid = req.get("optionid").isEmpty() ? str(row, "optionid") : req.get("optionid");
                Map<String, Object> option = option(store, str(g, "id"), optionid);
                String error = check(store, uid, g, option, total);
                if (error != null) {
                    throw new Fail(error);
                }
                String newOption = option == null ? "0" : str(option, "id");
                // Another row already holding that option takes this row's quantity.
                for (Map<String, Object> c : store.where("cart", "uid", uid)) {
                    if (c != row && str(c, "groupid").isEmpty() && str(c, "goodsid").equals(str(g, "id"))
                            && newOption.equals(str(c, "optionid"))) {
                        total += (int) num(c, "total");
                        if ((error = check(store, uid, g, option, total)) != null) {
                            throw new Fail(error);
                        }
                        store.table("cart").remove(c);
                        break;
                    }
                }
                row.put("optionid", newOption);
                row.put("total", String.valueOf(total));
            } else {
                for (Map<String, Object> row : rows) {
                    Map<String, Object> g = requireGoods(store, str(row, "goodsid"));
                    String error = check(store, uid, g, option(store, str(g, "id"), str(row, "optionid")), total);
                    if (error != null) {
                        throw new Fail(error);
                    }
                }
                for (Map<String, Object> row : rows) {
                    row.put("total", String.valueOf(total));
                }
            }
            return null;
        });

        // id = row id or set id with merch "all"; id "all" with a merchid (or "all") = that shop (or everything).
        s.route("member.cart.select", req -> {
            String uid = str(req.requireUser(), "id");
            String id = req.get("id", "all");
            String merch = req.get("merch", "all");
            String select = "1".equals(req.get("select")) ? "1" : "0";
            List<Map<String, Object>> rows;
            if ("all".equals(id)) {
                rows = store.where("cart", c -> uid.equals(str(c, "uid")) && ("all".equals(merch)
                        || str(c, "groupid").isEmpty() && merch.equals(str(c, "merchid"))));
            } else {
                rows = rows(store, uid, id);
            }
            for (Map<String, Object> row : rows) {
                row.put("selected", select);
            }
            return null;
        });

        s.route("member.cart.remove", req -> {
            String uid = str(req.requireUser(), "id");
            List<String> ids = req.list("ids");
            List<String> groups = req.list("groupids");
            if (ids.isEmpty() && groups.isEmpty()) {
                throw new Fail("请选择要删除的商品");
            }
            store.remove("cart", c -> uid.equals(str(c, "uid"))
                    && (ids.contains(str(c, "id")) || groups.contains(str(c, "groupid"))));
            return null;
        });

        // Checks the selected rows before checkout; code 2 carries the reason the app shows in its dialog.
        s.route("member.cart.submit", req -> {
            String uid = str(req.requireUser(), "id");
            List<Map<String, Object>> rows = store.where("cart",
                    c -> uid.equals(str(c, "uid")) && "1".equals(str(c, "selected")));
            if (rows.isEmpty()) {
                throw new Fail("请选择要结算的商品");
            }
            for (Map<String, Object> row : rows) {
                Map<String, Object> g = store.byId("goods", str(row, "goodsid"));
                if (g == null) {
                    throw new Fail("2", "购物车中有商品已不存在，请删除后再结算");
                }
                String error = check(store, uid, g, option(store, str(g, "id"), str(row, "optionid")),
                        (int) num(row, "total"));
                if (error != null) {
                    throw new Fail("2", error);
                }
            }
            return null;
        });

        // A bundle as one set: goods[i][goodsid], goods[i][optionid] for each goods of bundle id.
        s.route("member.cart.groupAdd", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> bundle = store.byId("bundles", req.get("id"));
            if (bundle == null) {
                throw new Fail("套餐不存在");
            }
            List<Map<String, String>> picked = req.rows("goods");
            List<Map<String, Object>> bundleGoods = GoodsRoutes.bundleGoods(store, bundle);
            if (picked.size() != bundleGoods.size()) {
                throw new Fail("套餐商品不完整");
            }
            List<String> options = new ArrayList<>();
            for (int i = 0; i < picked.size(); i++) {
                Map<String, Object> g = bundleGoods.get(i);
                if (!str(g, "id").equals(picked.get(i).get("goodsid"))) {
                    throw new Fail("套餐商品不匹配");
                }
                Map<String, Object> option = option(store, str(g, "id"), String.valueOf(picked.get(i).get("optionid")));
                String error = check(store, uid, g, option, 1);
                if (error != null) {
                    throw new Fail(error);
                }
                options.add(option == null ? "0" : str(option, "id"));
            }
            // The same set with the same options already in the cart: one more of it.
            for (Map<String, Object> c : store.where("cart", "uid", uid)) {
                String gid = str(c, "groupid");
                if (gid.isEmpty() || !str(bundle, "id").equals(str(c, "bundleid"))) {
                    continue;
                }
                List<String> have = new ArrayList<>();
                for (Map<String, Object> r : rows(store, uid, gid)) {
                    have.add(str(r, "optionid"));
                }
                if (have.equals(options)) {
                    int total = (int) num(c, "total") + 1;
                    for (Map<String, Object> r : rows(store, uid, gid)) {
                        Map<String, Object> g = store.byId("goods", str(r, "goodsid"));
                        String error = check(store, uid, g, option(store, str(g, "id"), str(r, "optionid")), total);
                        if (error != null) {
                            throw new Fail(error);
                        }
                    }
                    for (Map<String, Object> r : rows(store, uid, gid)) {
                        r.put("total", String.valueOf(total));
                    }
                    return null;
                }
            }
            String gid = "g" + store.nextId("cart_groups");
            for (int i = 0; i < bundleGoods.size(); i++) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("goodsid", str(bundleGoods.get(i), "id"));
                row.put("optionid", options.get(i));
                row.put("total", "1");
                row.put("selected", "1");
                row.put("merchid", str(bundleGoods.get(i), "merchid"));
                row.put("groupid", gid);
                row.put("bundleid", str(bundle, "id"));
                row.put("groupname", str(bundle, "name"));
                row.put("groupprice", str(bundle, "price"));
                store.insert("cart", row);
            }
            return null;
        });
    }

    /** The user's rows addressed by a row id, or all rows of a set by its "g" id. */
    private static List<Map<String, Object>> rows(Store store, String uid, String id) throws Fail {
        List<Map<String, Object>> rows = store.where("cart", c -> uid.equals(str(c, "uid"))
                && (id.startsWith("g") ? id.equals(str(c, "groupid")) : id.equals(str(c, "id"))));
        if (rows.isEmpty()) {
            throw new Fail("购物车中没有该商品");
        }
        return rows;
    }

    /** The cart as CartData: entries per shop (and per bundle set), the selection and its totals. */
    static Map<String, Object> cart(Store store, String uid) {
        Map<String, Map<String, Object>> entries = new LinkedHashMap<>();
        int chosen = 0;
        double price = 0;
        boolean all = true;
        List<Map<String, Object>> rows = store.where("cart", "uid", uid);
        for (Map<String, Object> c : rows) {
            Map<String, Object> g = store.byId("goods", str(c, "goodsid"));
            if (g == null) {
                continue;
            }
            Map<String, Object> option = option(store, str(g, "id"), str(c, "optionid"));
            String gid = str(c, "groupid");
            String key = gid.isEmpty() ? "m" + str(c, "merchid") : gid;
            Map<String, Object> entry = entries.get(key);
            if (entry == null) {
                entry = new LinkedHashMap<>();
                entry.put("id", gid.isEmpty() ? str(c, "merchid") : gid);
                entry.put("merchid", str(c, "merchid"));
                entry.put("merchname", gid.isEmpty() ? str(store.byId("merchs", str(c, "merchid")), "merchname") : str(c, "groupname"));
                entry.put("group", gid.isEmpty() ? 0 : 1);
                entry.put("total", gid.isEmpty() ? "" : str(c, "total"));
                entry.put("marketprice", gid.isEmpty() ? "" : str(c, "groupprice"));
                entry.put("ischeckall", true);
                entry.put("list", new ArrayList<Map<String, Object>>());
                entries.put(key, entry);
            }
            int stock = GoodsRoutes.stock(store, g, option);
            Map<String, Object> item = Store.pick(c, "id", "goodsid", "total", "selected", "optionid", "merchid");
            item.put("title", str(g, "title"));
            item.put("thumb", str(g, "thumb"));
            item.put("marketprice", money(GoodsRoutes.price(g, option)));
            item.put("optiontitle", str(option, "title"));
            item.put("specs", str(option, "specs"));
            item.put("stock", String.valueOf(stock));
            item.put("minbuy", String.valueOf(Math.max(1, (int) num(g, "minbuy"))));
            int maxbuy = (int) num(g, "maxbuy");
            int left = GoodsRoutes.limitLeft(store, uid, g);
            item.put("totalmaxbuy", String.valueOf(left > 0 && (maxbuy <= 0 || left < maxbuy) ? left : maxbuy));
            item.put("unit", str(g, "unit"));
            item.put("status", GoodsRoutes.onSale(g) ? "1" : "0");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) entry.get("list");
            list.add(item);
            boolean selected = "1".equals(str(c, "selected"));
            boolean available = GoodsRoutes.onSale(g) && stock > 0;
            if (selected && available) {
                int n = (int) num(c, "total");
                chosen += n;
                price += gid.isEmpty() ? GoodsRoutes.price(g, option) * n : 0;
            }
            if (!selected) {
                entry.put("ischeckall", false);
                all = false;
            }
        }
        // A selected set costs its set price per set.
        for (Map<String, Object> entry : entries.values()) {
            if ((int) entry.get("group") == 1 && (boolean) entry.get("ischeckall")) {
                price += num(entry, "marketprice") * num(entry, "total");
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("empty", entries.isEmpty());
        data.put("ischeckall", !entries.isEmpty() && all);
        data.put("total", String.valueOf(chosen));
        data.put("totalprice", money(price));
        data.put("merch_list", new ArrayList<>(entries.values()));
        data.put("can_sync_goodscircle", false);
        return data;
    }
}
