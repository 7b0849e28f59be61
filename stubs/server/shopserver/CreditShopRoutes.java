// Shop server stand-in: points shop routes (creditshop.*, xiaofei.* exchanges).
package shopserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.PointsRoutes.date;
import static shopserver.PointsRoutes.now;
import static shopserver.PointsRoutes.points;
import static shopserver.PointsRoutes.vouchers;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * The points shop. Goods with a points price ({@code goods.credit}, plus an optional cash part
 * {@code creditmoney} and fee {@code dispatchprice}) are exchanged in {@code credit_orders}: the
 * points price comes off credit1, the cash part may be cut with vouchers ("credit", users.currency)
 * and further points ("xfjf", credit1); what is left is paid by Alipay/WeChat, which aren't here
 * (the order stays unpaid and closes after {@link OrderRoutes#PAY_WINDOW}, points and vouchers
 * going back). Exchange orders: status "1" to pay, "2" to ship, "3" shipped, "4" done, "-1" closed.
 * Also the "xiaofei" points goods orders ({@code xiaofei_orders}): bought with points for a
 * redemption code, then transferred back at today's points price within the transfer window, or
 * used (status 1 redeemed, 2 transferred, 3 done).
 */
final class CreditShopRoutes {
    private CreditShopRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("creditshop.index", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> advs = new ArrayList<>();
            for (Map<String, Object> a : store.table("credit_advs")) {
                advs.add(Store.pick(a, "thumb", "types", "pid", "advname", "link"));
            }
            Map<String, Object> list = new LinkedHashMap<>();
            list.put("advs", advs);
            list.put("credit", money(num(user, "credit1")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        s.route("creditshop.lists.getlist", req -> {
            String cate = req.get("cate").trim();
            String merchid = req.get("merchid").trim();
            String keyword = req.get("keyword").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : pointsGoods(store)) {
                if ((store.byId("categories", cate) == null || cate.equals(str(g, "cate")))
                        && (store.byId("merchs", merchid) == null || merchid.equals(str(g, "merchid")))
                        && (keyword.isEmpty() || str(g, "title").contains(keyword))) {
                    Map<String, Object> r = Store.pick(g, "id", "title", "thumb");
                    r.put("credit", money(num(g, "credit")));
                    r.put("price", money(num(g, "marketprice"))); // the list strikes it through: the original price
                    r.put("dispatchprice", money(num(g, "dispatchprice")));
                    r.put("joins", store.where("credit_orders", o -> str(o, "goodsid").equals(str(g, "id"))
                            && !"-1".equals(str(o, "status"))).size());
                    rows.add(r);
                }
            }
            return PointsRoutes.intPage(req, rows);
        });

        s.route("creditshop.detail", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> g = goods(store, req.get("id"));
            Map<String, Object> data = Store.pick(g, "id", "title", "subtitle", "thumb", "content", "total", "sales", "unit");
            data.put("credit", money(num(g, "credit")));
            data.put("money", money(num(g, "creditmoney")));
            data.put("dispatchprice", money(num(g, "dispatchprice")));
            data.put("hasoption", GoodsRoutes.options(store, str(g, "id")).isEmpty() ? "0" : "1");
            data.put("my_credit", money(num(user, "credit1")));
            data.put("replys", replies(s, store, str(g, "id")));
            return data;
        });

        s.route("creditshop.detail.option", req -> {
            Map<String, Object> g = goods(store, req.get("id"));
            List<Map<String, Object>> specs = new ArrayList<>();
            for (Map<String, Object> sp : store.where("specs", "goodsid", g.get("id"))) {
                List<Map<String, Object>> items = new ArrayList<>();
                for (String it : str(sp, "items").split("\\|")) {
                    String[] p = it.split(":", 2);
                    if (p.length == 2) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", p[0]);
                        item.put("title", p[1]);
                        item.put("select", false);
                        items.add(item);
                    }
                }
                Map<String, Object> spec = new LinkedHashMap<>();
                spec.put("title", str(sp, "title"));
                spec.put("items", items);
                specs.add(spec);
            }
            List<Map<String, Object>> options = new ArrayList<>();
            for (Map<String, Object> o : GoodsRoutes.options(store, str(g, "id"))) {
                Map<String, Object> r = Store.pick(o, "id", "title", "specs", "stock");
                r.put("thumb", str(o, "thumb").isEmpty() ? str(g, "thumb") : str(o, "thumb"));
                r.put("credit", money(num(o, "credit") > 0 ? num(o, "credit") : num(g, "credit")));
                options.add(r);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("specs", specs);
            data.put("options", options);
            return data;
        });

        s.route("creditshop.detail.getlistreply", req -> {
            List<Map<String, Object>> rows = replies(s, store, req.get("id"));
            return req.pageOf(rows);
        });

        // The checkout summary. my_credit: the vouchers that may cut the cash part; my_xfjf: the
        // points left after the points price, which may cut it too.
        s.route("creditshop.create", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> g = goods(store, req.get("id"));
            Map<String, Object> option = CheckoutRoutes.option(store, str(g, "id"), req.get("optionid"));
            int n = Math.max(1, req.getInt("num", 1));
            double need = unitCredit(g, option) * n;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goods", Store.pick(g, "title", "thumb"));
            data.put("nums", String.valueOf(n));
            data.put("needcredit", money(need));
            data.put("price", money(price(g, n)));
            data.put("servicefee", money(num(g, "dispatchprice")));
            data.put("my_credit", money(num(user, "currency")));
            data.put("my_xfjf", money(Math.max(0, num(user, "credit1") - need)));
            // What ticking the deduction takes by default: vouchers first, then the points left.
            double byVouchers = Math.min(num(user, "currency"), price(g, n));
            data.put("dk_credit", money(byVouchers));
            data.put("dk_xfjf", money(Math.min(Math.max(0, num(user, "credit1") - need), price(g, n) - byVouchers)));
            return data;
        });

        s.route("creditshop.detail.createOrder", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> g = goods(store, req.get("id"));
            Map<String, Object> option = CheckoutRoutes.option(store, str(g, "id"), req.get("optionid"));
            int n = Math.max(1, req.getInt("num", 1));
            Map<String, Object> addr = store.byId("addresses", AfterSaleRoutes.plainId(req.get("addressid")));
            if (addr == null || !str(addr, "uid").equals(str(user, "id"))) {
                throw new Fail("请填写收货人地址");
            }
            double stock = option != null ? num(option, "stock") : num(g, "total");
            if (stock < n) {
                throw new Fail("库存不足");
            }
            double need = unitCredit(g, option) * n;
            if (num(user, "credit1") < need) {
                throw new Fail("积分不足，需要 " + money(need) + " 积分");
            }
            double price = price(g, n);
            double byVouchers = Math.min(Math.max(0, PointsRoutes.amount(req.get("credit"))), Math.min(num(user, "currency"), price));
            double byPoints = Math.min(Math.max(0, PointsRoutes.amount(req.get("xfjf"))),
                    Math.min(num(user, "credit1") - need, price - byVouchers));
            double cash = OrderRoutes.round(price - byVouchers - byPoints);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("id", nextOrderId(store));
            o.put("uid", str(user, "id"));
            o.put("logno", PointsRoutes.sn("CS"));
            o.put("goodsid", str(g, "id"));
            o.put("optionid", option == null ? "0" : str(option, "id"));
            o.put("optiontitle", option == null ? "" : str(option, "title"));
            o.put("goods_num", String.valueOf(n));
            o.put("needcredit", money(need));
            o.put("price", money(price));
            o.put("money", money(cash));
            o.put("dispatch", money(num(g, "dispatchprice")));
            o.put("credit", money(byVouchers));
            o.put("xfjf", money(byPoints));
            o.put("addressid", str(addr, "id"));
            for (String f : new String[]{"realname", "mobile", "province", "city", "area", "address"}) {
                o.put(f, str(addr, f));
            }
            o.put("remark", req.get("remark").trim());
            o.put("createtime", String.valueOf(now()));
            o.put("status", cash > 0 ? "1" : "2");
            o.put("paytype", cash > 0 ? "" : "0");
            o.put("paytime", cash > 0 ? "" : String.valueOf(now()));
            store.insert("credit_orders", o);
            points(store, user, -(need + byPoints), "积分兑换 " + str(g, "title") + " " + str(o, "logno"));
            if (byVouchers > 0) {
                vouchers(store, user, -byVouchers, "积分兑换抵扣 " + str(o, "logno"));
            }
            CheckoutRoutes.moveStock(store, str(g, "id"), str(o, "optionid"), -n);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ordersn", str(o, "logno"));
            data.put("status", cash > 0 ? 1 : 0);
            return data;
        });

        s.route("creditshop.detail.pay", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = bySn(req, user);
            if (!"1".equals(str(o, "status"))) {
                throw new Fail("-1".equals(str(o, "status")) ? "订单已关闭" : "订单已支付");
            }
            Map<String, Object> info = new LinkedHashMap<>();
            String type = req.get("paytype");
            if ("alipay".equals(type)) {
                // The Alipay order string here carries only out_trade_no, total_amount and
                // subject, with no app_id or RSA signature, so the Alipay SDK would not accept it
                // as a real order, and nothing here ever marks the order paid.
                info.put("sn", "out_trade_no=" + str(o, "logno") + "&total_amount=" + str(o, "money")
                        + "&subject=" + URLEncoder.encode(str(store.byId("goods", o.get("goodsid")), "title"), StandardCharsets.UTF_8));
                o.put("paytype", "2");
            } else if ("wechat".equals(type)) {
                // These WeChat Pay app parameters are not a real payment request. WeChat Pay
                // expects a merchant appid and partnerid and a sign computed as an MD5 or
                // HMAC-SHA256 digest keyed by the merchant key. This stub leaves both ids empty
                // and signs with the Java hashCode of prepayid plus nonce.
                String prepay = "wx" + str(o, "logno");
                String nonce = Long.toHexString(PointsRoutes.RANDOM.nextLong() & Long.MAX_VALUE);
                info.put("sn", "");
                info.put("appid", "");
                info.put("partnerid", "");
                info.put("prepayid", prepay);
                info.put("noncestr", nonce);
                info.put("timestamp", String.valueOf(now()));
                info.put("sign", Integer.toHexString((prepay + nonce).hashCode()).toUpperCase());
                o.put("paytype", "1");
            } else {
                throw new Fail("不支持的支付方式");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payinfo", info);
            return data;
        });

        s.route("creditshop.detail.paySuccess", req -> {
            Map<String, Object> o = bySn(req, req.requireUser());
            if ("1".equals(str(o, "status"))) {
                throw new Fail("订单尚未支付");
            }
            if ("-1".equals(str(o, "status"))) {
                throw new Fail("订单已关闭");
            }
            return payResult(o);
        });

        s.route("creditshop.detail.payFail", req -> payResult(bySn(req, req.requireUser())));

        // ---- exchange orders ----

        s.route("creditshop.log.getlist", req -> {
            Map<String, Object> user = req.requireUser();
            String status = req.get("status").trim();
            String keyword = req.get("keyword").trim();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : myOrders(store, user)) {
                String st = str(o, "status");
                Map<String, Object> g = store.byId("goods", o.get("goodsid"));
                if (!"1".equals(st) && !"-1".equals(st) && (status.isEmpty() || status.equals(st))
                        && (keyword.isEmpty() || str(o, "logno").contains(keyword) || str(g, "title").contains(keyword))) {
                    rows.add(view(store, o));
                }
            }
            return req.pageOf(rows);
        });

        s.route("creditshop.log.detail", req -> {
            Map<String, Object> o = userOrder(req, req.requireUser());
            Map<String, Object> g = store.byId("goods", o.get("goodsid"));
            Map<String, Object> goods = Store.pick(g, "id", "title", "thumb");
            goods.put("optionname", str(o, "optiontitle"));
            goods.put("optiontitle", str(o, "optiontitle"));
            Map<String, Object> merch = store.byId("merchs", str(g, "merchid"));
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("logo", str(merch, "logo"));
            shop.put("name", merch == null ? "自营" : str(merch, "merchname"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goods", goods);
            data.put("shop", shop);
            data.put("log", view(store, o));
            data.put("address", Store.pick(o, "realname", "mobile", "province", "city", "area", "address"));
            data.put("ordermoney", str(o, "money"));
            data.put("mobile", str(o, "mobile"));
            data.put("ordercredit", str(o, "needcredit"));
            return data;
        });

        s.route("creditshop.log.finish", req -> {
            Map<String, Object> o = userOrder(req, req.requireUser());
            if (!"3".equals(str(o, "status"))) {
                throw new Fail("4".equals(str(o, "status")) ? "订单已完成" : "订单未发货，不能确认收货");
            }
            o.put("status", "4");
            o.put("finishtime", String.valueOf(now()));
            return null;
        });

        s.route("creditshop.deleteOrder", req -> {
            Map<String, Object> o = userOrder(req, req.requireUser());
            if (!"4".equals(str(o, "status")) && !"-1".equals(str(o, "status"))) {
                throw new Fail("订单未完成，不能删除");
            }
            o.put("deleted", "1");
            return null;
        });

        // Urges the shop to ship: once per order.
        s.route("creditshop.addremaid", req -> {
            Map<String, Object> o = userOrder(req, req.requireUser());
            if (!"2".equals(str(o, "status"))) {
                throw new Fail("该订单无需催单");
            }
            if ("1".equals(str(o, "is_remind"))) {
                throw new Fail("您已催过单了，请耐心等待");
            }
            o.put("is_remind", "1");
            return null;
        });

        // A review of a finished exchange; it earns the comment reward points.
        s.route("creditshop.comment.addComment", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = store.byId("credit_orders", AfterSaleRoutes.plainId(req.get("logid")));
            if (o == null || !str(o, "uid").equals(str(user, "id")) || "1".equals(str(o, "deleted"))) {
                throw new Fail("订单不存在");
            }
            if (!"4".equals(str(o, "status"))) {
                throw new Fail("订单完成后才能评价");
            }
            if ("1".equals(str(o, "iscomment"))) {
                throw new Fail("该商品已评价");
            }
            if (req.get("content").trim().isEmpty()) {
                throw new Fail("请填写评价内容");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("goodsid", str(o, "goodsid"));
            c.put("uid", str(user, "id"));
            c.put("orderid", str(o, "id"));
            c.put("optiontitle", str(o, "optiontitle"));
            c.put("nickname", str(user, "nickname"));
            c.put("headimgurl", str(user, "avatar"));
            c.put("content", req.get("content").trim());
            c.put("level", String.valueOf(Math.max(1, Math.min(5, req.getInt("stars", 5)))));
            c.put("createtime", String.valueOf(now()));
            c.put("images", String.join(",", req.list("images")));
            c.put("video", req.get("videourl"));
            store.insert("comments", c);
            o.put("iscomment", "1");
            double reward = num(store.byId("settings", "points"), "comment_points");
            if (reward > 0) {
                points(store, user, reward, "评价有礼 " + str(o, "logno"));
            }
            return null;
        });

        // ---- "xiaofei" points goods orders ----

        s.route("xiaofei.detailsdh", req -> {
            Map<String, Object> g = goods(store, req.get("id"));
            Map<String, Object> data = Store.pick(g, "id", "title", "thumb", "content");
            data.put("mid", str(g, "merchid"));
            data.put("marketprice", money(num(g, "credit")));
            List<String> thumbs = new ArrayList<>();
            thumbs.add(str(g, "thumb"));
            data.put("thumb_url", thumbs);
            return data;
        });

        // Buys one with points after the trading password; the price is the goods' points price.
        s.route("xiaofei.duihuan", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> g = goods(store, req.get("id"));
            PointsRoutes.checkPayPass(user, req.get("pwd"));
            double price = num(g, "credit");
            if (num(g, "total") < 1) {
                throw new Fail("库存不足");
            }
            if (num(user, "credit1") < price) {
                throw new Fail("消费积分不足");
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("uid", str(user, "id"));
            o.put("goodsid", str(g, "id"));
            o.put("title", str(g, "title"));
            o.put("thumb", str(g, "thumb"));
            o.put("ordersn", PointsRoutes.sn("XF"));
            o.put("price", money(price));
            o.put("code", String.valueOf(10000000 + PointsRoutes.RANDOM.nextInt(90000000)));
            o.put("status", "1");
            o.put("createtime", String.valueOf(now()));
            store.insert("xiaofei_orders", o);
            points(store, user, -price, "兑换 " + str(g, "title") + " " + str(o, "ordersn"));
            CheckoutRoutes.moveStock(store, str(g, "id"), "0", -1);
            return new ShopServer.Envelope("1", "兑换成功", null);
        });

        s.route("xiaofei.dhorder", req -> {
            Map<String, Object> user = req.requireUser();
            String status = req.get("status").trim();
            String keyword = req.get("keyword").trim();
            long window = transferWindow(store);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : PointsRoutes.newest(store.where("xiaofei_orders", "uid", user.get("id")))) {
                if ((status.isEmpty() || "0".equals(status) || status.equals(str(o, "status")))
                        && (keyword.isEmpty() || str(o, "title").contains(keyword) || str(o, "ordersn").contains(keyword))) {
                    Map<String, Object> r = Store.pick(o, "goodsid", "title", "ordersn", "thumb", "code", "price");
                    long left = (long) num(o, "createtime") + window - now();
                    r.put("id", (int) num(o, "id"));
                    r.put("status", (int) num(o, "status"));
                    boolean cut = "1".equals(str(o, "status")) && left > 0;
                    r.put("cut", cut ? 1 : 0);
                    r.put("countdown", cut ? (int) left : 0);
                    rows.add(r);
                }
            }
            return PointsRoutes.intPage(req, rows);
        });

        // The transfer offer: today's points price of the goods less the service fee (percent).
        s.route("xiaofei.zhuanrang", req -> {
            Map<String, Object> o = transferable(store, req.get("id"));
            double quote = num(store.byId("goods", o.get("goodsid")), "credit");
            double fee = num(store.byId("settings", "points"), "transfer_fee");
            Map<String, Object> data = Store.pick(o, "title", "price", "ordersn");
            data.put("id", str(o, "id"));
            data.put("img", str(o, "thumb"));
            data.put("marketprice", money(quote));
            data.put("fuwufei", money(fee));
            data.put("shiji", money(OrderRoutes.round(quote * (100 - fee) / 100)));
            data.put("countdown", (int) Math.max(0, (long) num(o, "createtime") + transferWindow(store) - now()));
            return data;
        });

        s.route("xiaofei.ljzr", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = transferable(store, req.get("id"));
            if (!str(o, "uid").equals(str(user, "id"))) {
                throw new Fail("订单不存在");
            }
            double quote = num(store.byId("goods", o.get("goodsid")), "credit");
            double got = OrderRoutes.round(quote * (100 - num(store.byId("settings", "points"), "transfer_fee")) / 100);
            o.put("status", "2");
            o.put("transtime", String.valueOf(now()));
            o.put("transfer", money(got));
            CheckoutRoutes.moveStock(store, str(o, "goodsid"), "0", 1);
            points(store, user, got, "转让 " + str(o, "title") + " " + str(o, "ordersn"));
            return new ShopServer.Envelope("1", "转让成功，" + money(got) + "积分已到账", null);
        });

        // The use application of a code: the order is done.
        s.route("xiaofei.shiyong", req -> {
            Map<String, Object> o = store.byId("xiaofei_orders", AfterSaleRoutes.plainId(req.get("id")));
            Map<String, Object> user = req.user();
            if (o == null || (user != null && !str(o, "uid").equals(str(user, "id")))) {
                throw new Fail("订单不存在");
            }
            if (!"1".equals(str(o, "status"))) {
                throw new Fail("该订单不能使用");
            }
            for (String f : new String[]{"name", "mobile", "sex", "idcard"}) {
                if (req.get(f).trim().isEmpty()) {
                    throw new Fail("请填写完整信息");
                }
                o.put(f, req.get(f).trim());
            }
            o.put("texts", req.get("texts").trim());
            o.put("remark", req.get("remark").trim());
            o.put("status", "3");
            o.put("usetime", String.valueOf(now()));
            return new ShopServer.Envelope("1", "提交成功", null);
        });
    }

    /** The goods of the points shop: on sale, with a points price. */
    static List<Map<String, Object>> pointsGoods(Store store) {
        return store.where("goods", g -> GoodsRoutes.onSale(g) && num(g, "credit") > 0);
    }

    private static Map<String, Object> goods(Store store, String id) throws Fail {
        Map<String, Object> g = store.byId("goods", AfterSaleRoutes.plainId(id));
        if (g == null || !GoodsRoutes.onSale(g) || num(g, "credit") <= 0) {
            throw new Fail("商品不存在或已下架");
        }
        return g;
    }

    private static double unitCredit(Map<String, Object> g, Map<String, Object> option) {
        return option != null && num(option, "credit") > 0 ? num(option, "credit") : num(g, "credit");
    }

    /** The cash part of n: creditmoney each plus the fee. */
    private static double price(Map<String, Object> g, int n) {
        return OrderRoutes.round(num(g, "creditmoney") * n + num(g, "dispatchprice"));
    }

    /** Exchange order ids start above regular order ids so reviews of both never share an orderid. */
    private static String nextOrderId(Store store) {
        String id = store.nextId("credit_orders");
        return Integer.parseInt(id) < 1001 ? String.valueOf(1000 + Integer.parseInt(id)) : id;
    }

    private static List<Map<String, Object>> replies(ShopServer server, Store store, String goodsid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : PointsRoutes.newest(store.where("comments", "goodsid", AfterSaleRoutes.plainId(goodsid)))) {
            Map<String, Object> r = Store.pick(c, "nickname", "content");
            r.put("headimg", str(c, "headimgurl"));
            r.put("stars", str(c, "level"));
            r.put("time", date(num(c, "createtime")));
            r.put("images", OrderRoutes.images(server, str(c, "images")));
            rows.add(r);
        }
        return rows;
    }

    /** The user's exchange orders not deleted, newest first, unpaid ones past their time closed. */
    private static List<Map<String, Object>> myOrders(Store store, Map<String, Object> user) {
        List<Map<String, Object>> list = PointsRoutes.newest(store.where("credit_orders",
                o -> str(o, "uid").equals(str(user, "id")) && !"1".equals(str(o, "deleted"))));
        for (Map<String, Object> o : list) {
            if ("1".equals(str(o, "status")) && num(o, "createtime") + OrderRoutes.PAY_WINDOW < now()) {
                o.put("status", "-1");
                CheckoutRoutes.moveStock(store, str(o, "goodsid"), str(o, "optionid"), (int) num(o, "goods_num"));
                points(store, user, num(o, "needcredit") + num(o, "xfjf"), "积分兑换超时关闭，退还积分 " + str(o, "logno"));
                if (num(o, "credit") > 0) {
                    vouchers(store, user, num(o, "credit"), "积分兑换超时关闭，退还购物券 " + str(o, "logno"));
                }
            }
        }
        return list;
    }

    /** The logistics of an exchange order, in the shape of {@code order.express}. */
    static Map<String, Object> express(Req req) throws Fail {
        Map<String, Object> o = userOrder(req, req.requireUser());
        List<Map<String, Object>> steps = OrderRoutes.expressSteps(o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("com", str(o, "expresscom"));
        data.put("sn", str(o, "expresssn"));
        data.put("thumb", str(req.store.byId("goods", o.get("goodsid")), "thumb"));
        data.put("status", steps.isEmpty() ? "0" : "1");
        data.put("count", steps.isEmpty() ? "0" : "1");
        data.put("list", steps);
        data.put("expresslist", steps);
        return data;
    }

    private static Map<String, Object> userOrder(Req req, Map<String, Object> user) throws Fail {
        String id = AfterSaleRoutes.plainId(req.get("id"));
        for (Map<String, Object> o : myOrders(req.store, user)) {
            if (str(o, "id").equals(id)) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    private static Map<String, Object> bySn(Req req, Map<String, Object> user) throws Fail {
        for (Map<String, Object> o : myOrders(req.store, user)) {
            if (str(o, "logno").equals(req.get("ordersn").trim())) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    /** An exchange order as {@code ExchangeOrder}. */
    private static Map<String, Object> view(Store store, Map<String, Object> o) {
        Map<String, Object> g = store.byId("goods", o.get("goodsid"));
        Map<String, Object> v = Store.pick(o, "id", "logno", "goodsid", "status", "goods_num", "money", "credit", "xfjf",
                "dispatch", "addressid", "paytype", "is_remind", "optionid");
        String st = str(o, "status");
        v.put("title", str(g, "title"));
        v.put("thumb", str(g, "thumb"));
        v.put("sub_title", str(g, "subtitle"));
        v.put("merchid", str(g, "merchid"));
        v.put("optiontitleg", str(o, "optiontitle"));
        v.put("status_name", "2".equals(st) ? "待发货" : "3".equals(st) ? "待收货" : "4".equals(st) ? "已完成" : "待付款");
        v.put("createtimestr", date(num(o, "createtime")));
        v.put("time_send", date(num(o, "sendtime")));
        v.put("time_finish", date(num(o, "finishtime")));
        v.put("paystatus", "1".equals(st) ? "0" : "1");
        v.put("iscomment", str(o, "iscomment").isEmpty() ? "0" : str(o, "iscomment"));
        v.put("can_comment", "4".equals(st) && !"1".equals(str(o, "iscomment")) ? "1" : "0");
        v.put("can_delete", "4".equals(st) ? "1" : "0");
        if (!str(o, "expresssn").isEmpty()) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("express", str(o, "expresscom"));
            e.put("expresscom", str(o, "expresscom"));
            e.put("expresssn", str(o, "expresssn"));
            // The latest step: signed for once the order is finished, else shipped.
            Map<String, Object> latest = OrderRoutes.expressSteps(o).get(0);
            e.put("step", latest.get("step"));
            e.put("time", latest.get("time"));
            v.put("expresslist", e);
        }
        return v;
    }

    /** The order for the pay result screens ({@code PayResultSuccessCredit}). */
    private static Map<String, Object> payResult(Map<String, Object> o) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("price", str(o, "money"));
        data.put("credit", str(o, "credit"));
        data.put("xfjf", money(num(o, "needcredit") + num(o, "xfjf")));
        data.put("endtime", "1".equals(str(o, "status")) ? (long) num(o, "createtime") + OrderRoutes.PAY_WINDOW : 0L);
        data.put("address", Store.pick(o, "realname", "mobile", "province", "city", "area", "address"));
        return data;
    }

    private static long transferWindow(Store store) {
        return (long) (num(store.byId("settings", "points"), "transfer_hours") * 3600);
    }

    private static Map<String, Object> transferable(Store store, String id) throws Fail {
        Map<String, Object> o = store.byId("xiaofei_orders", AfterSaleRoutes.plainId(id));
        if (o == null) {
            throw new Fail("订单不存在");
        }
        if (!"1".equals(str(o, "status")) || num(o, "createtime") + transferWindow(store) < now()) {
            throw new Fail("该订单已不能转让");
        }
        return o;
    }
}
