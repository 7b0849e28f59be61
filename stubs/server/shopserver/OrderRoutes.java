// Shop server stand-in: order routes (order.get_list, order.detail, order.op.*, order.express, order.comment.*).
package shopserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.pick;
import static shopserver.Store.str;

/**
 * Order routes: the order list and detail, cancel, delete, receive, remind, buy again, logistics
 * and parcels, the goods of an order, reviews, and the use application and expiry of a card order
 * (ptype above 0). Also holds what the
 * checkout, pay and after-sale groups share: the order's view as the app parses it
 * ({@code OrderEntity}, goods as {@code GoodsEntity}), closing an order and moving points.
 * Orders: status "0" to pay, "1" paid (to ship), "2" shipped, "3" done, "-1" cancelled;
 * dispatchtype "1" picked up at the shop.
 */
final class OrderRoutes {
    /** Seconds an unpaid order waits for payment; after that the shop closes it. */
    static final long PAY_WINDOW = 1800;

    private OrderRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        // status: "" all, or one status; keyword: order number or goods title.
        s.route("order.get_list", req -> {
            Map<String, Object> user = req.requireUser();
            expireUnpaid(store, str(user, "id"));
            String status = req.get("status").trim();
            String keyword = req.get("keyword").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> o : myOrders(store, user)) {
                if (!status.isEmpty() && !status.equals(str(o, "status"))) {
                    continue;
                }
                if (!keyword.isEmpty() && !str(o, "ordersn").contains(keyword)
                        && store.where("order_goods", g -> str(g, "orderid").equals(str(o, "id"))
                        && str(g, "title").contains(keyword)).isEmpty()) {
                    continue;
                }
                list.add(orderView(store, o));
            }
            return req.pageOf(list);
        });

        s.route("order.detail", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            Map<String, Object> view = orderView(store, o);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", view);
            data.put("goods", lineViews(store, o));
            data.put("address", addressView(o));
            List<Map<String, Object>> parcels = parcels(store, o);
            data.put("express", parcels.isEmpty() ? null : expressSteps(parcels.get(0)).get(0));
            Map<String, Object> shop = new LinkedHashMap<>();
            Map<String, Object> merch = store.byId("merchs", firstLine(store, o).get("merchid"));
            shop.put("logo", str(merch, "logo"));
            shop.put("name", str(view, "merchname"));
            data.put("shop", shop);
            data.put("carrier", "1".equals(str(o, "dispatchtype")));
            data.put("stores", "1".equals(str(o, "dispatchtype")));
            data.put("count", view.get("count"));
            data.put("mobile", str(merch, "mobile"));
            data.put("sendtype", (int) num(o, "sendtype"));
            return data;
        });

        // An unpaid order is cancelled at once; a paid one not yet shipped gets a cancel
        // application (reason type, name, mobile) that waits for the shop's service.
        s.route("order.op.cancel", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            String status = str(o, "status");
            if ("0".equals(status)) {
                close(store, o, "用户取消订单");
                return null;
            }
            if ("1".equals(status) && !req.get("type").isEmpty()) {
                if ("1".equals(str(o, "cancelstate"))) {
                    throw new Fail("已提交取消申请，请等待处理");
                }
                Map<String, Object> reason = store.byId("cancel_reasons", req.get("type"));
                o.put("cancelstate", "1");
                o.put("cancelreason", reason == null ? req.get("type") : str(reason, "title"));
                o.put("cancelname", req.get("name"));
                o.put("cancelmobile", req.get("mobile"));
                o.put("canceltime", String.valueOf(now()));
                AfterSaleRoutes.syncRefundState(store, o);
                return null;
            }
            throw new Fail("1".equals(status) ? "商家备货中，不可取消该订单" : "该订单不能取消");
        });

        s.route("order.op.getCancelReason", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", store.table("cancel_reasons"));
            data.put("reason", store.table("cancel_reasons"));
            return data;
        });

        s.route("order.op.delete", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            if (!"3".equals(str(o, "status")) && !"-1".equals(str(o, "status"))) {
                throw new Fail("只有已完成或已取消的订单可以删除");
            }
            o.put("userdeleted", "1");
            return null;
        });

        // Confirm receipt.
        s.route("order.op.finish", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            if (!"2".equals(str(o, "status"))) {
                throw new Fail("订单未发货，不能确认收货");
            }
            o.put("status", "3");
            o.put("finishtime", String.valueOf(now()));
            return null;
        });

        // Reminds the shop to ship a paid order, once.
        s.route("order.addremaid", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            if (!"1".equals(str(o, "status"))) {
                throw new Fail("该订单不需要催单");
            }
            if ("1".equals(str(o, "is_remind"))) {
                throw new Fail("您已催过单了，请耐心等待");
            }
            o.put("is_remind", "1");
            o.put("remindtime", String.valueOf(now()));
            return null;
        });

        // A card order (ptype above 0) not used before its time to use (guoqishijian) ran out
        // becomes expired.
        s.route("apps.odingshi", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            if (num(o, "ptype") <= 0 || !"1".equals(str(o, "status")) || num(o, "guoqishijian") > now()) {
                throw new Fail("该订单未过期");
            }
            o.put("status", "-1");
            o.put("canceltime", String.valueOf(now()));
            return null;
        });

        // Puts the order's goods back in the cart, selected, adding to a row of the same goods.
        s.route("order.againbuy", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = userOrder(req, req.get("id"));
            int added = 0;
            for (Map<String, Object> line : store.where("order_goods", "orderid", o.get("id"))) {
                Map<String, Object> goods = store.byId("goods", line.get("goodsid"));
                if (goods == null) {
                    continue;
                }
                String optionid = str(line, "optionid").isEmpty() ? "0" : str(line, "optionid");
                Map<String, Object> row = null;
                for (Map<String, Object> c : store.where("cart", "uid", user.get("id"))) {
                    if (str(c, "goodsid").equals(str(goods, "id")) && str(c, "optionid").equals(optionid)) {
                        row = c;
                    }
                }
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("uid", str(user, "id"));
                    row.put("goodsid", str(goods, "id"));
                    row.put("optionid", optionid);
                    row.put("total", "0");
                    row.put("merchid", str(goods, "merchid"));
                    store.insert("cart", row);
                }
                row.put("total", String.valueOf((int) num(row, "total") + (int) num(line, "total")));
                row.put("selected", "1");
                added++;
            }
            if (added == 0) {
                throw new Fail("商品已下架");
            }
            return String.valueOf(added);
        });

        // Logistics of an order's parcel (sendtype: its number, from the package list), or of the
        // return parcel of an after-sale (refundid).
        s.route("order.express", req -> {
            if ("2".equals(req.get("type"))) {
                return CreditShopRoutes.express(req); // a points-shop exchange order
            }
            Map<String, Object> row;
            if (!req.get("refundid").isEmpty()) {
                row = AfterSaleRoutes.userRefund(req, req.get("refundid"));
            } else {
                Map<String, Object> o = userOrder(req, req.get("id"));
                List<Map<String, Object>> parcels = parcels(store, o);
                int n = req.getInt("sendtype", 0);
                row = parcels.isEmpty() ? o : parcels.get(n > 0 && n <= parcels.size() ? n - 1 : 0);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("com", str(row, "expresscom"));
            data.put("sn", str(row, "expresssn"));
            Map<String, Object> line = store.byId("order_goods", row.get("ordergoodsid"));
            line = line == null ? firstLine(store, row) : line;
            data.put("thumb", str(line, "thumb"));
            data.put("status", str(row, "expresssn").isEmpty() ? "0" : "1");
            data.put("count", str(row, "expresssn").isEmpty() ? "0" : "1");
            List<Map<String, Object>> steps = str(row, "rtype").isEmpty()
                    ? expressSteps(row) : AfterSaleRoutes.returnSteps(row);
            data.put("list", steps);
            data.put("expresslist", steps);
            return data;
        });

        // The parcels of an order that are sent, numbered from 1 (sendtype and code).
        s.route("order.expresslist", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> p : parcels(store, o)) {
                List<Map<String, Object>> steps = expressSteps(p);
                Map<String, Object> parcel = new LinkedHashMap<>();
                parcel.put("sendtype", String.valueOf(list.size() + 1));
                parcel.put("code", String.valueOf(list.size() + 1));
                parcel.put("orderid", str(o, "id"));
                parcel.put("express", str(p, "express"));
                parcel.put("expresscom", str(p, "expresscom"));
                parcel.put("expresssn", str(p, "expresssn"));
                parcel.put("detail", str(steps.get(0), "step"));
                parcel.put("time", str(steps.get(0), "time"));
                list.add(parcel);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", String.valueOf(list.size()));
            data.put("list", list);
            return data;
        });

        s.route("order.express_number", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", store.table("express_companies"));
            return data;
        });

        s.route("order.get_ordergoods", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> line : store.where("order_goods", "orderid", o.get("id"))) {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("goodsid", str(line, "goodsid"));
                g.put("orderid", str(o, "id"));
                g.put("title", str(line, "title"));
                g.put("thumb", str(line, "thumb"));
                g.put("optionname", str(line, "optiontitle"));
                g.put("total", str(line, "total"));
                g.put("realprice", money(num(line, "price") * num(line, "total")));
                g.put("iscomment", "1".equals(str(line, "iscomment")) ? "1" : "0");
                g.put("commentid", str(line, "commentid"));
                list.add(g);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        // A review of one goods of a done order; images[] are uploaded file keys.
        s.route("order.comment.submit", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = userOrder(req, req.get("orderid"));
            if (!"3".equals(str(o, "status"))) {
                throw new Fail("订单完成后才能评价");
            }
            Map<String, Object> line = null;
            for (Map<String, Object> g : store.where("order_goods", "orderid", o.get("id"))) {
                if (str(g, "goodsid").equals(req.get("goodsid")) && !"1".equals(str(g, "iscomment"))) {
                    line = g;
                }
            }
            if (line == null) {
                throw new Fail("该商品已评价");
            }
            if (req.get("content").trim().isEmpty()) {
                throw new Fail("请填写评价内容");
            }
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("goodsid", str(line, "goodsid"));
            c.put("uid", str(user, "id"));
            c.put("orderid", str(o, "id"));
            c.put("optiontitle", str(line, "optiontitle"));
            c.put("nickname", str(user, "nickname"));
            c.put("headimgurl", str(user, "avatar"));
            c.put("content", req.get("content").trim());
            c.put("level", String.valueOf(Math.max(1, Math.min(5, req.getInt("level", 5)))));
            c.put("createtime", String.valueOf(now()));
            c.put("images", String.join(",", req.list("images")));
            c.put("video", req.get("vodeourl"));
            c.put("source", "order");
            store.insert("comments", c);
            line.put("iscomment", "1");
            line.put("commentid", str(c, "id"));
            return null;
        });

        s.route("order.comment.get_mycomment", req -> {
            Map<String, Object> o = userOrder(req, req.get("id"));
            Map<String, Object> c = comment(store, str(o, "id"), req.get("goodsid"), true);
            Map<String, Object> line = null;
            for (Map<String, Object> g : store.where("order_goods", "orderid", o.get("id"))) {
                if (str(g, "goodsid").equals(req.get("goodsid"))) {
                    line = g;
                }
            }
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("id", str(line, "goodsid"));
            goods.put("title", str(line, "title"));
            goods.put("thumb", str(line, "thumb"));
            goods.put("optiontitle", str(line, "optiontitle"));
            Map<String, Object> bean = new LinkedHashMap<>();
            for (String f : new String[]{"id", "goodsid", "orderid", "nickname", "headimgurl", "content", "level"}) {
                bean.put(f, str(c, f));
            }
            bean.put("levelname", levelName(num(c, "level")));
            bean.put("createtime", date(c.get("createtime")));
            bean.put("video", str(c, "video"));
            bean.put("images", images(req.server, str(c, "images")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("goods", goods);
            data.put("comment", bean);
            return data;
        });

        // The review of a goods of a points-shop exchange (order_id is the exchange record).
        s.route("creditshop.comment.myComment", req -> {
            req.requireUser();
            Map<String, Object> c = comment(store, req.get("order_id"), req.get("goodsid"), false);
            Map<String, Object> goods = store.byId("goods", c.get("goodsid"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", str(goods, "title"));
            data.put("thumb", str(goods, "thumb"));
            data.put("optiontitle", str(c, "optiontitle"));
            data.put("stars", str(c, "level"));
            data.put("start_title", levelName(num(c, "level")));
            data.put("content", str(c, "content"));
            data.put("time", date(c.get("createtime")));
            data.put("images", images(req.server, str(c, "images")));
            return data;
        });

        // The use application of a service order: it waits for review (shenhe 4).
        s.route("order.submitShenhe", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = userOrder(req, req.get("orderid"));
            if (!"1".equals(str(o, "status"))) {
                throw new Fail("该订单不能申请使用");
            }
            if (req.get("name").trim().isEmpty() || req.get("mobile").trim().isEmpty()) {
                throw new Fail("请填写姓名和手机号");
            }
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("orderid", str(o, "id"));
            a.put("uid", str(user, "id"));
            a.put("openid", str(user, "openid"));
            for (String f : new String[]{"mobile", "name", "age", "sex", "idcard"}) {
                a.put(f, req.get(f).trim());
            }
            a.put("addtime", date(now()));
            store.insert("applications", a);
            o.put("shenhe", "4");
            o.put("bohuicon", "");
            return null;
        });

        // The last use application of an order, to fill the form again.
        s.route("order.fuxian", req -> {
            Map<String, Object> o = userOrder(req, req.get("orderid"));
            List<Map<String, Object>> apps = store.where("applications", "orderid", o.get("id"));
            if (apps.isEmpty()) {
                throw new Fail("暂无申请记录");
            }
            Map<String, Object> a = new LinkedHashMap<>(apps.get(apps.size() - 1));
            a.put("sid", a.remove("id"));
            a.remove("uid");
            return a;
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A unix time in seconds as the app shows it; "" when unset. */
    static String date(Object unix) {
        long t;
        try {
            t = (long) Double.parseDouble(String.valueOf(unix));
        } catch (NumberFormatException e) {
            return "";
        }
        return t <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t * 1000));
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The user's orders not deleted by the user, newest first. */
    static List<Map<String, Object>> myOrders(Store store, Map<String, Object> user) {
        List<Map<String, Object>> list = store.where("orders", o -> str(o, "uid").equals(str(user, "id"))
                && !"1".equals(str(o, "userdeleted")));
        list.sort((a, b) -> Double.compare(num(b, "createtime") * 1e6 + num(b, "id"), num(a, "createtime") * 1e6 + num(a, "id")));
        return list;
    }

    /** The calling user's order by id (closing it first if its time to pay ran out), or a failure. */
    static Map<String, Object> userOrder(Req req, String id) throws Fail {
        Map<String, Object> user = req.requireUser();
        expireUnpaid(req.store, str(user, "id"));
        Map<String, Object> o = req.store.byId("orders", AfterSaleRoutes.plainId(id));
        if (o == null || !str(o, "uid").equals(str(user, "id")) || "1".equals(str(o, "userdeleted"))) {
            throw new Fail("订单不存在");
        }
        return o;
    }

    /** Closes the user's unpaid orders whose time to pay has run out. */
    static void expireUnpaid(Store store, String uid) {
        for (Map<String, Object> o : store.where("orders", "uid", uid)) {
            if ("0".equals(str(o, "status")) && num(o, "createtime") + PAY_WINDOW < now()) {
                close(store, o, "订单超时关闭");
            }
        }
    }

    /** Cancels an unpaid order: stock, vouchers, points and the coupon go back. */
    static void close(Store store, Map<String, Object> o, String why) {
        o.put("status", "-1");
        o.put("canceltime", String.valueOf(now()));
        for (Map<String, Object> line : store.where("order_goods", "orderid", o.get("id"))) {
            CheckoutRoutes.moveStock(store, str(line, "goodsid"), str(line, "optionid"), (int) num(line, "total"));
        }
        Map<String, Object> user = store.byId("users", o.get("uid"));
        if (user != null) {
            user.put("currency", money(num(user, "currency") + num(o, "currency")));
            if (num(o, "deductcredit") > 0) {
                addPoints(store, user, num(o, "deductcredit"), why + " 退还积分 " + str(o, "ordersn"));
            }
        }
        Map<String, Object> coupon = store.byId("member_coupons", o.get("couponid"));
        if (coupon != null) {
            coupon.put("used", "0");
        }
    }

    /** Moves the user's points (credit1) and writes the movement to credit_log. */
    static void addPoints(Store store, Map<String, Object> user, double points, String remark) {
        user.put("credit1", money(num(user, "credit1") + points));
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("uid", str(user, "id"));
        log.put("type", "1");
        log.put("num", money(points));
        log.put("remark", remark);
        log.put("createtime", String.valueOf(now()));
        store.insert("credit_log", log);
    }

    static String statusText(String status) {
        switch (status) {
            case "0":
                return "待付款";
            case "1":
                return "待发货";
            case "2":
                return "待收货";
            case "3":
                return "已完成";
            default:
                return "已取消";
        }
    }

    static String payTitle(String paytype) {
        switch (paytype) {
            case "credit":
                return "余额支付";
            case "currency":
                return "购物券抵扣";
            case "alipay":
                return "支付宝";
            case "wechat":
                return "微信支付";
            default:
                return "未支付";
        }
    }

    static Map<String, Object> firstLine(Store store, Map<String, Object> o) {
        List<Map<String, Object>> lines = store.where("order_goods", "orderid", o.get("id"));
        return lines.isEmpty() ? new LinkedHashMap<>() : lines.get(0);
    }

    /** An order as the app's OrderEntity, its goods grouped by shop. */
    static Map<String, Object> orderView(Store store, Map<String, Object> o) {
        String st = str(o, "status");
        boolean afterSale = "1".equals(st) || "2".equals(st) || "3".equals(st);
        Map<String, Object> v = new LinkedHashMap<>();
        for (String f : new String[]{"id", "ordersn", "price", "goodsprice", "dispatchprice", "couponprice",
                "currency", "addressid", "refundstate", "bohuicon"}) {
            v.put(f, str(o, f));
        }
        v.put("status", st);
        v.put("statusstr", statusText(st));
        v.put("createtime", date(o.get("createtime")));
        v.put("paytype", payTitle(str(o, "paytype")));
        v.put("deductenough", money(num(o, "deductenough")));
        v.put("deductcredit", str(o, "deductcredit"));
        v.put("orderendtime", "0".equals(st) ? (long) num(o, "createtime") + PAY_WINDOW : 0L);
        v.put("guoqishijian", (long) num(o, "guoqishijian"));
        v.put("is_remind", "1".equals(str(o, "is_remind")) ? "1" : "0");
        v.put("canpay", "0".equals(st));
        v.put("cancancel", "0".equals(st));
        v.put("cancomplete", "2".equals(st));
        v.put("canrefund", afterSale);
        v.put("is_single_refund", afterSale);
        v.put("candelete", "3".equals(st) || "-1".equals(st));
        v.put("hasexpress", !parcels(store, o).isEmpty());
        v.put("canverify", afterSale);
        v.put("ptype", (int) num(o, "ptype"));
        v.put("sendtype", (int) num(o, "sendtype"));
        v.put("shenhe", (int) num(o, "shenhe"));
        int count = 0;
        boolean uncommented = false;
        Map<String, List<Map<String, Object>>> byShop = new LinkedHashMap<>();
        for (Map<String, Object> line : store.where("order_goods", "orderid", o.get("id"))) {
            count += (int) num(line, "total");
            uncommented |= !"1".equals(str(line, "iscomment"));
            String shop = str(store.byId("merchs", line.get("merchid")), "merchname");
            byShop.computeIfAbsent(shop, k -> new ArrayList<>()).add(lineView(store, line, afterSale));
        }
        v.put("count", count);
        v.put("cancomment", "3".equals(st) && uncommented);
        v.put("iscomment", uncommented ? "0" : "1");
        v.put("merchname", String.join("、", byShop.keySet()));
        List<Map<String, Object>> groups = new ArrayList<>();
        byShop.forEach((shop, goods) -> {
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("shopname", shop);
            g.put("goods", goods);
            groups.add(g);
        });
        v.put("goods", groups);
        return v;
    }

    static List<Map<String, Object>> lineViews(Store store, Map<String, Object> o) {
        String st = str(o, "status");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> line : store.where("order_goods", "orderid", o.get("id"))) {
            out.add(lineView(store, line, "1".equals(st) || "2".equals(st) || "3".equals(st)));
        }
        return out;
    }

    /** One goods of an order as the app's GoodsEntity ({@code id} is the goods id). */
    static Map<String, Object> lineView(Store store, Map<String, Object> line, boolean afterSale) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", str(line, "goodsid"));
        g.put("goodsid", str(line, "goodsid"));
        g.put("ordergoodsid", str(line, "id"));
        g.put("title", str(line, "title"));
        g.put("thumb", str(line, "thumb"));
        g.put("optionid", str(line, "optionid"));
        g.put("optiontitle", str(line, "optiontitle"));
        g.put("optionname", str(line, "optiontitle"));
        g.put("specs_name", str(line, "optiontitle"));
        g.put("total", str(line, "total"));
        g.put("price", str(line, "price"));
        g.put("gprice", str(line, "price"));
        g.put("marketprice", str(line, "price"));
        g.put("money", str(line, "price"));
        g.put("merchid", str(line, "merchid"));
        Map<String, Object> refund = AfterSaleRoutes.activeRefund(store, str(line, "id"));
        g.put("single_refundstate", refund == null ? "0" : str(refund, "status"));
        g.put("refund", afterSale);
        g.put("returngoods", afterSale);
        g.put("exchange", afterSale);
        return g;
    }

    /** The delivery address kept with the order, as the app's AddressEntity. */
    static Map<String, Object> addressView(Map<String, Object> o) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", str(o, "addressid"));
        for (String f : new String[]{"realname", "mobile", "province", "city", "area", "address"}) {
            a.put(f, str(o, f));
        }
        return a;
    }

    /**
     * The sent parcels of an order: the order itself once shipped, or, for a split shipment
     * (sendtype above 0), one per tracking number of its goods, each with the order's times and
     * its goods' shipping (express, expresscom, expresssn, sendtime, ordergoodsid).
     */
    static List<Map<String, Object>> parcels(Store store, Map<String, Object> o) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (num(o, "sendtype") <= 0) {
            if (!str(o, "expresssn").isEmpty()) {
                out.add(o);
            }
            return out;
        }
        Map<String, Map<String, Object>> bySn = new LinkedHashMap<>();
        for (Map<String, Object> line : store.where("order_goods", "orderid", o.get("id"))) {
            if (!str(line, "expresssn").isEmpty() && !bySn.containsKey(str(line, "expresssn"))) {
                Map<String, Object> p = pick(o, "id", "createtime", "paytime", "finishtime");
                p.putAll(pick(line, "express", "expresscom", "expresssn", "sendtime"));
                p.put("ordergoodsid", str(line, "id"));
                bySn.put(str(line, "expresssn"), p);
            }
        }
        out.addAll(bySn.values());
        return out;
    }

    /** The order's (or a parcel's) tracking, newest first: placed, paid, shipped, received. */
    static List<Map<String, Object>> expressSteps(Map<String, Object> o) {
        List<Map<String, Object>> steps = new ArrayList<>();
        if (!str(o, "expresssn").isEmpty()) {
            if (num(o, "finishtime") > 0) {
                steps.add(step(o.get("finishtime"), "您的快件已签收，感谢使用" + str(o, "expresscom")));
            }
            steps.add(step(o.get("sendtime"), "商家已发货，" + str(o, "expresscom") + " 运单号：" + str(o, "expresssn")));
            if (num(o, "paytime") > 0) {
                steps.add(step(o.get("paytime"), "订单已支付，等待商家发货"));
            }
            steps.add(step(o.get("createtime"), "订单已提交"));
        }
        return steps;
    }

    static Map<String, Object> step(Object time, String text) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("time", date(time));
        s.put("step", text);
        return s;
    }

    /** The review of a goods of a shop order (source "order") or of a points-shop exchange (any other). */
    private static Map<String, Object> comment(Store store, String orderid, String goodsid, boolean shopOrder) throws Fail {
        for (Map<String, Object> c : store.where("comments", "orderid", AfterSaleRoutes.plainId(orderid))) {
            if (str(c, "goodsid").equals(goodsid) && shopOrder == "order".equals(str(c, "source"))) {
                return c;
            }
        }
        throw new Fail("暂无评价");
    }

    private static String levelName(double level) {
        return level >= 4 ? "好评" : level >= 3 ? "中评" : "差评";
    }

    /** Comma-joined image keys or URLs as the app's ImagesEntity list. */
    static List<Map<String, Object>> images(ShopServer server, String joined) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String key : joined.split(",")) {
            if (key.trim().isEmpty()) {
                continue;
            }
            Map<String, Object> img = new LinkedHashMap<>();
            String k = key.trim();
            img.put("img", k.startsWith("http") || k.startsWith("@/") ? k : server.fileUrl(k));
            img.put("isimg", true);
            out.add(img);
        }
        return out;
    }
}
