// Shop server stand-in: checkout routes (order.create, order.create.*, sale.coupon.query, sale.coupon.my.*).
package shopserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Checkout routes: the order preview (the selected cart rows, or one goods bought at once), the
 * totals with a coupon and shopping vouchers (users.currency, 1 voucher = ¥1), coupons, the points
 * that may pay part of a goods, and placing the order. Prices are always the shop's own (goods or
 * option marketprice), never the ones the app sends back. Each user's last preview is kept in
 * table {@code checkouts} (whether it came from the cart, and its goods amount).
 */
final class CheckoutRoutes {
    private CheckoutRoutes() {
    }

    /**
     * One goods of a checkout: the goods row, its option (or null), the count and the app's id. A
     * goods of a bundle set from the cart also has the set's cart id and its price per set.
     */
    static final class Line {
        Map<String, Object> goods;
        Map<String, Object> option;
        int total;
        String id;
        String set;
        double setPrice;

        double amount() {
            return unitPrice(goods, option) * total;
        }
    }

    static void register(ShopServer s) {
        Store store = s.store;

        // With id/total/optionid: buy one goods now; with openid alone: the selected cart rows.
        s.route("order.create", req -> {
            Map<String, Object> user = req.requireUser();
            List<Line> lines = new ArrayList<>();
            boolean fromCart = req.get("id").isEmpty();
            if (!fromCart) {
                lines.add(line(store, req.get("id"), req.get("optionid"), req.getInt("total", 1), req.get("id")));
            } else {
                for (Map<String, Object> c : store.where("cart", "uid", user.get("id"))) {
                    if ("1".equals(str(c, "selected"))) {
                        lines.add(inSet(line(store, str(c, "goodsid"), str(c, "optionid"), (int) num(c, "total"), str(c, "id")), c));
                    }
                }
                if (lines.isEmpty()) {
                    throw new Fail("请先选择要结算的商品");
                }
            }
            checkStock(lines);
            double goodsprice = goodsPrice(lines);
            int count = 0;
            // One entry per shop, and one per bundle set (keyed by its cart id, "g...").
            Map<String, List<Line>> byShop = new LinkedHashMap<>();
            for (Line l : lines) {
                count += l.total;
                byShop.computeIfAbsent(l.set != null ? l.set : str(l.goods, "merchid"), k -> new ArrayList<>()).add(l);
            }
            Map<String, Object> checkout = new LinkedHashMap<>();
            checkout.put("id", str(user, "id"));
            checkout.put("uid", str(user, "id"));
            checkout.put("source", fromCart ? "cart" : "buy");
            checkout.put("goodsprice", money(goodsprice));
            store.remove("checkouts", r -> str(r, "id").equals(str(user, "id")));
            store.insert("checkouts", checkout);

            List<Map<String, Object>> groups = new ArrayList<>();
            byShop.forEach((key, shopLines) -> {
                Line first = shopLines.get(0);
                String merchid = str(first.goods, "merchid");
                Map<String, Object> merch = store.byId("merchs", merchid);
                List<Map<String, Object>> goods = new ArrayList<>();
                int n = 0;
                for (Line l : shopLines) {
                    goods.add(lineEntity(l));
                    n += l.total;
                }
                String name = first.set != null ? str(store.find("cart", "groupid", first.set), "groupname") : str(merch, "merchname");
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("id", key);
                g.put("merchid", merchid);
                g.put("merchname", name);
                g.put("shopname", name);
                // A set: its price per set and the number of sets, as the cart shows them.
                g.put("marketprice", money(first.set != null ? first.setPrice : goodsPrice(shopLines)));
                g.put("total", String.valueOf(first.set != null ? first.total : n));
                g.put("ischeckall", true);
                g.put("group", first.set != null ? 1 : 0);
                g.put("goods", goods);
                groups.add(g);
            });
            double currency = num(user, "currency");
            double[] extra = extras(store, lines, goodsprice);
            double realprice = OrderRoutes.round(goodsprice + extra[0] - extra[1]);
            Map<String, Object> d = new LinkedHashMap<>();
            Map<String, Object> address = defaultAddress(store, user);
            d.put("address", address == null ? new LinkedHashMap<>() : address);
            d.put("goods", groups);
            d.put("total", String.valueOf(count));
            d.put("goodsprice", money(goodsprice));
            d.put("totalprice", money(goodsprice));
            d.put("price", money(goodsprice));
            d.put("realprice", money(realprice));
            d.put("dispatch_price", money(extra[0]));
            d.put("taskdiscountprice", money(extra[1]));
            d.put("discountprice", money(extra[1]));
            d.put("coupon_deductprice", "0.00");
            d.put("couponcount", String.valueOf(usableCoupons(store, user, goodsprice).size()));
            d.put("currency", money(currency));
            d.put("later_currency", money(currency));
            d.put("deductmoneynum", money(Math.min(currency, realprice)));
            d.put("c2m_open", currency > 0 ? "1" : "0");
            d.put("consumeIntegral", "0");
            d.put("sumpoint", money(num(user, "credit1")));
            d.put("inputavailable", String.valueOf((int) Math.floor(Math.min(num(user, "credit1"), realprice))));
            d.put("fromcart", fromCart ? "1" : "0");
            d.put("fromquick", "0");
            d.put("showAddress", true);
            return d;
        });

        // Totals for the chosen coupon (couponid: the user's coupon, "0" none) and vouchers (hflag 1).
        s.route("order.create.caculate", req -> {
            Map<String, Object> user = req.requireUser();
            List<Line> lines = lines(store, req.rows("goods"));
            double goodsprice = goodsPrice(lines);
            Map<String, Object> coupon = coupon(store, user, req.get("couponid"), goodsprice);
            double deduct = couponDeduct(store, coupon, goodsprice);
            double[] extra = extras(store, lines, goodsprice);
            double rest = OrderRoutes.round(goodsprice + extra[0] - extra[1] - deduct);
            double currency = num(user, "currency");
            double vouchers = "1".equals(req.get("hflag")) ? Math.min(currency, rest) : 0;
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("goodsprice", money(goodsprice));
            d.put("dispatch_price", money(extra[0]));
            d.put("coupon_deductprice", money(deduct));
            d.put("couponcount", String.valueOf(usableCoupons(store, user, goodsprice).size()));
            d.put("realprice", money(rest));
            d.put("currency", money(currency));
            d.put("deductmoneynum", money(Math.min(currency, rest)));
            d.put("rehuobi", money(vouchers));
            d.put("dkcurrency", money(vouchers));
            d.put("endprice", money(rest - vouchers));
            d.put("later_currency", money(currency - vouchers));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", d);
            return data;
        });

        // The user's coupons usable for the last preview's goods amount.
        s.route("sale.coupon.query", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> checkout = store.byId("checkouts", user.get("id"));
            double goodsprice = checkout != null ? num(checkout, "goodsprice") : goodsPrice(lines(store, req.rows("goods")));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> mc : usableCoupons(store, user, goodsprice)) {
                list.add(couponView(store, mc, "0"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("total", String.valueOf(list.size()));
            return data;
        });

        // My coupons: cate "" usable, "used", "past" (expired unused).
        s.route("sale.coupon.my.getlist", req -> {
            Map<String, Object> user = req.requireUser();
            String cate = req.get("cate");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> mc : store.where("member_coupons", "uid", user.get("id"))) {
                Map<String, Object> c = store.byId("coupons", mc.get("couponid"));
                if (c == null) {
                    continue;
                }
                boolean used = "1".equals(str(mc, "used"));
                String check = used ? "1" : expired(c, mc) ? "2" : "0";
                if (("used".equals(cate) && "1".equals(check)) || ("past".equals(cate) && "2".equals(check))
                        || (!"used".equals(cate) && !"past".equals(cate) && "0".equals(check))) {
                    list.add(couponView(store, mc, check));
                }
            }
            return req.pageOf(list);
        });

        // The points one goods line may use: up to the user's points and the line's amount.
        s.route("order.create.getkexuan", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> goods = store.byId("goods", req.get("gid"));
            double price = goods != null ? num(goods, "marketprice") : Double.parseDouble(req.get("gprice", "0"));
            double points = num(user, "credit1");
            double max = Math.floor(Math.min(points, price * Math.max(1, req.getInt("total", 1))));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("jid", "1");
            item.put("jname", "积分抵扣");
            item.put("maxpoints", String.valueOf((int) max));
            item.put("ischeck", 0);
            item.put("take", max > 0 ? "0" : "1");
            item.put("inputPoint", "0");
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(item);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("maxpoints", String.valueOf((int) Math.floor(points)));
            data.put("list", list);
            return data;
        });

        // Places the order: vouchers (buobimoney > 0) and points (sumpoint) pay what they can; the
        // ordered cart rows leave the cart. ispay false: nothing left to pay, the order is paid.
        s.route("order.create.submit", req -> {
            Map<String, Object> user = req.requireUser();
            List<Line> lines = lines(store, req.rows("goods"));
            if (lines.isEmpty()) {
                throw new Fail("请选择商品");
            }
            checkStock(lines);
            Map<String, Object> addr = store.byId("addresses", req.get("addressid"));
            if (addr == null || !str(addr, "uid").equals(str(user, "id"))) {
                throw new Fail("请填写收货人地址");
            }
            double goodsprice = goodsPrice(lines);
            Map<String, Object> coupon = coupon(store, user, req.get("couponid"), goodsprice);
            double deduct = couponDeduct(store, coupon, goodsprice);
            double[] extra = extras(store, lines, goodsprice);
            double rest = OrderRoutes.round(goodsprice + extra[0] - extra[1] - deduct);
            double vouchers = parse(req.get("buobimoney")) > 0 ? Math.min(num(user, "currency"), rest) : 0;
            rest = OrderRoutes.round(rest - vouchers);
            double points = Math.floor(parse(req.get("sumpoint")));
            if (points > num(user, "credit1")) {
                throw new Fail("积分不足");
            }
            points = Math.min(points, Math.floor(rest));
            rest = OrderRoutes.round(rest - points);

            long now = OrderRoutes.now();
            String id = store.nextId("orders");
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", id);
            o.put("uid", str(user, "id"));
            o.put("ordersn", "SH" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now * 1000)) + id);
            o.put("status", rest > 0 ? "0" : "1");
            o.put("price", money(rest));
            o.put("goodsprice", money(goodsprice));
            o.put("dispatchprice", money(extra[0]));
            o.put("deductenough", money(extra[1]));
            o.put("couponprice", money(deduct));
            o.put("currency", money(vouchers));
            o.put("deductcredit", money(points));
            o.put("addressid", str(addr, "id"));
            for (String f : new String[]{"realname", "mobile", "province", "city", "area", "address"}) {
                o.put(f, str(addr, f));
            }
            o.put("couponid", coupon == null ? "" : str(coupon, "id"));
            o.put("remark", req.get("remark").trim());
            o.put("createtime", String.valueOf(now));
            o.put("paytime", rest > 0 ? "" : String.valueOf(now));
            o.put("paytype", rest > 0 ? "" : "currency");
            o.put("refundstate", "0");
            store.insert("orders", o);
            for (Line l : lines) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("orderid", id);
                g.put("goodsid", str(l.goods, "id"));
                g.put("optionid", l.option == null ? "0" : str(l.option, "id"));
                g.put("optiontitle", str(l.option, "title"));
                g.put("title", str(l.goods, "title"));
                g.put("thumb", str(l.goods, "thumb"));
                g.put("total", String.valueOf(l.total));
                g.put("price", money(unitPrice(l.goods, l.option)));
                g.put("merchid", str(l.goods, "merchid"));
                g.put("iscomment", "0");
                store.insert("order_goods", g);
                moveStock(store, str(l.goods, "id"), str(g, "optionid"), -l.total);
            }
            user.put("currency", money(num(user, "currency") - vouchers));
            if (vouchers > 0) {
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("uid", str(user, "id"));
                log.put("type", "2");
                log.put("num", money(-vouchers));
                log.put("remark", "订单抵扣 " + str(o, "ordersn"));
                log.put("createtime", String.valueOf(now));
                store.insert("credit_log", log);
            }
            if (points > 0) {
                OrderRoutes.addPoints(store, user, -points, "订单抵扣 " + str(o, "ordersn"));
            }
            if (coupon != null) {
                coupon.put("used", "1");
            }
            Map<String, Object> checkout = store.byId("checkouts", user.get("id"));
            if (checkout != null && "cart".equals(str(checkout, "source"))) {
                Set<String> ids = new HashSet<>();
                for (Line l : lines) {
                    ids.add(l.id);
                }
                store.remove("cart", c -> str(c, "uid").equals(str(user, "id")) && ids.contains(str(c, "id")));
                store.remove("checkouts", c -> c == checkout);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderid", id);
            data.put("ispay", rest > 0);
            return data;
        });

        // The default delivery address (points-shop checkout); an empty one when there is none.
        s.route("order.create.get_address", req -> {
            Map<String, Object> address = defaultAddress(store, req.requireUser());
            return address == null ? new LinkedHashMap<>() : address;
        });
    }

    private static double parse(String v) {
        try {
            return Math.max(0, Double.parseDouble(v.trim()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The goods's option, or null when the id names none ("", "0", "null"). */
    static Map<String, Object> option(Store store, String goodsid, String optionid) throws Fail {
        if (optionid == null || optionid.isEmpty() || "0".equals(optionid) || "null".equals(optionid)) {
            return null;
        }
        Map<String, Object> option = store.byId("options", optionid);
        if (option == null || !str(option, "goodsid").equals(goodsid)) {
            throw new Fail("商品规格不存在");
        }
        return option;
    }

    static double unitPrice(Map<String, Object> goods, Map<String, Object> option) {
        return option != null && num(option, "marketprice") > 0 ? num(option, "marketprice") : num(goods, "marketprice");
    }

    /** Puts back (count > 0) or takes (count < 0) stock of a goods and its option; sales move the other way. */
    static void moveStock(Store store, String goodsid, String optionid, int count) {
        Map<String, Object> goods = store.byId("goods", goodsid);
        if (goods != null) {
            goods.put("total", String.valueOf((int) num(goods, "total") + count));
            goods.put("sales", String.valueOf(Math.max(0, (int) num(goods, "sales") - count)));
        }
        Map<String, Object> option = "0".equals(optionid) ? null : store.byId("options", optionid);
        if (option != null) {
            option.put("stock", String.valueOf((int) num(option, "stock") + count));
        }
    }

    static Line line(Store store, String goodsid, String optionid, int total, String id) throws Fail {
        Map<String, Object> goods = store.byId("goods", goodsid);
        if (goods == null) {
            throw new Fail("商品不存在或已下架");
        }
        if (total < 1) {
            throw new Fail("购买数量有误");
        }
        Line l = new Line();
        l.goods = goods;
        l.option = option(store, goodsid, optionid);
        l.total = total;
        l.id = id;
        return l;
    }

    /** The lines of a hand-built goods[i][...] list. */
    static List<Line> lines(Store store, List<Map<String, String>> rows) throws Fail {
        List<Line> lines = new ArrayList<>();
        for (Map<String, String> r : rows) {
            int total;
            try {
                total = Integer.parseInt(String.valueOf(r.get("total")).trim());
            } catch (NumberFormatException e) {
                total = 0;
            }
            Line l = line(store, String.valueOf(r.get("goodsid")), r.get("optionid"), total,
                    r.get("id") == null ? String.valueOf(r.get("goodsid")) : r.get("id"));
            // A goods of a set (group not 0) is the cart row of that id.
            if (r.get("group") != null && !"0".equals(r.get("group"))) {
                inSet(l, store.byId("cart", l.id));
            }
            lines.add(l);
        }
        return lines;
    }

    /** The goods amount: each goods at its price, each bundle set once at its set price. */
    static double goodsPrice(List<Line> lines) {
        double sum = 0;
        Set<String> sets = new HashSet<>();
        for (Line l : lines) {
            if (l.set == null) {
                sum += l.amount();
            } else if (sets.add(l.set)) {
                sum += l.setPrice * l.total;
            }
        }
        return OrderRoutes.round(sum);
    }

    /**
     * What the shop adds to and takes off the goods amount: {shipping (each goods' dispatchprice,
     * once per line), the amount off (enoughdeduct of settings "order") once it reaches enoughmoney}.
     */
    static double[] extras(Store store, List<Line> lines, double goodsprice) {
        double dispatch = 0;
        for (Line l : lines) {
            dispatch += num(l.goods, "dispatchprice");
        }
        Map<String, Object> set = store.byId("settings", "order");
        double off = num(set, "enoughmoney") > 0 && goodsprice >= num(set, "enoughmoney") ? num(set, "enoughdeduct") : 0;
        return new double[]{OrderRoutes.round(dispatch), off};
    }

    /** Marks the line as a goods of the bundle set of its cart row, if the row is in one. */
    static Line inSet(Line l, Map<String, Object> cartRow) {
        if (cartRow != null && !str(cartRow, "groupid").isEmpty()) {
            l.set = str(cartRow, "groupid");
            l.setPrice = num(cartRow, "groupprice");
        }
        return l;
    }

    /** Fails when a goods (or option) has less stock than the lines ask for together. */
    static void checkStock(List<Line> lines) throws Fail {
        Map<Object, Integer> wanted = new LinkedHashMap<>();
        for (Line l : lines) {
            Object key = l.option != null ? l.option : l.goods;
            wanted.merge(key, l.total, Integer::sum);
            int stock = (int) num(l.option != null ? l.option : l.goods, l.option != null ? "stock" : "total");
            if (wanted.get(key) > stock) {
                throw new Fail(str(l.goods, "title") + " 库存不足");
            }
        }
    }

    /** A checkout line as the app's GoodsEntity; {@code id} is the cart row (or the goods bought now). */
    static Map<String, Object> lineEntity(Line l) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", l.id);
        g.put("goodsid", str(l.goods, "id"));
        g.put("optionid", l.option == null ? "0" : str(l.option, "id"));
        g.put("optiontitle", str(l.option, "title"));
        g.put("title", str(l.goods, "title"));
        g.put("thumb", str(l.goods, "thumb"));
        g.put("unit", str(l.goods, "unit"));
        g.put("total", String.valueOf(l.total));
        g.put("price", money(unitPrice(l.goods, l.option)));
        g.put("marketprice", money(unitPrice(l.goods, l.option)));
        g.put("merchid", str(l.goods, "merchid"));
        return g;
    }

    /** The user's default address (else the first one) as the app's AddressEntity, or null. */
    static Map<String, Object> defaultAddress(Store store, Map<String, Object> user) {
        Map<String, Object> pick = null;
        for (Map<String, Object> a : store.where("addresses", "uid", user.get("id"))) {
            if (pick == null || "1".equals(str(a, "isdefault"))) {
                pick = a;
            }
        }
        return pick == null ? null : Store.pick(pick, "id", "realname", "mobile", "province", "city", "area",
                "address", "street", "isdefault");
    }

    /**
     * The last second a held coupon (member_coupons row) is valid, or 0 for no end: its
     * {@code timestr} is either "领取后N天内有效" (N days from gettime) or a last day (yyyy-MM-dd).
     */
    static long validUntil(Map<String, Object> coupon, Map<String, Object> held) {
        String t = str(coupon, "timestr");
        Matcher days = Pattern.compile("领取后(\\d+)天").matcher(t);
        if (days.find()) {
            return (long) num(held, "gettime") + Long.parseLong(days.group(1)) * 86400;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(t).getTime() / 1000 + 86400 - 1;
        } catch (ParseException e) {
            return 0;
        }
    }

    static boolean expired(Map<String, Object> coupon, Map<String, Object> held) {
        long end = validUntil(coupon, held);
        return end > 0 && end < OrderRoutes.now();
    }

    /** The user's unused, unexpired coupons whose threshold the amount reaches. */
    static List<Map<String, Object>> usableCoupons(Store store, Map<String, Object> user, double amount) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> mc : store.where("member_coupons", "uid", user.get("id"))) {
            Map<String, Object> c = store.byId("coupons", mc.get("couponid"));
            if (c != null && !"1".equals(str(mc, "used")) && !expired(c, mc) && num(c, "enough") <= amount) {
                out.add(mc);
            }
        }
        return out;
    }

    /** The chosen coupon of the user (a member_coupons row), null for "0"; fails when it can't be used. */
    static Map<String, Object> coupon(Store store, Map<String, Object> user, String id, double amount) throws Fail {
        if (id.isEmpty() || "0".equals(id)) {
            return null;
        }
        for (Map<String, Object> mc : usableCoupons(store, user, amount)) {
            if (str(mc, "id").equals(id)) {
                return mc;
            }
        }
        throw new Fail("该优惠券不可用");
    }

    /** What a coupon takes off the amount: its deduct, or the rest of a discount (9.5 = 95%). */
    static double couponDeduct(Store store, Map<String, Object> memberCoupon, double amount) {
        Map<String, Object> c = memberCoupon == null ? null : store.byId("coupons", memberCoupon.get("couponid"));
        if (c == null) {
            return 0;
        }
        double off = num(c, "discount") > 0 ? amount * (1 - num(c, "discount") / 10) : num(c, "deduct");
        return OrderRoutes.round(Math.min(amount, off));
    }

    static Map<String, Object> couponView(Store store, Map<String, Object> mc, String check) {
        Map<String, Object> c = store.byId("coupons", mc.get("couponid"));
        boolean discount = num(c, "discount") > 0;
        String value = discount ? str(c, "discount") : str(c, "deduct");
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", str(mc, "id"));
        v.put("couponid", str(c, "id"));
        v.put("couponname", str(c, "couponname"));
        v.put("enough", str(c, "enough"));
        v.put("deduct", value);
        v.put("discount", str(c, "discount"));
        v.put("backmoney", value);
        v.put("backtype", discount ? "1" : "0");
        v.put("desc", num(c, "enough") > 0 ? "满" + str(c, "enough") + "元可用" : "无门槛使用");
        String got = str(mc, "gettime").isEmpty() ? "0" : str(mc, "gettime");
        v.put("gettime", got);
        v.put("timestart", OrderRoutes.date(got).isEmpty() ? "" : OrderRoutes.date(got).substring(0, 10));
        long end = validUntil(c, mc);
        v.put("timeend", end > 0 ? OrderRoutes.date(end).substring(0, 10) : "");
        v.put("timestr", end > 0 ? OrderRoutes.date(end).substring(0, 10) : str(c, "timestr"));
        v.put("check", check);
        v.put("merchid", "0");
        return v;
    }
}
