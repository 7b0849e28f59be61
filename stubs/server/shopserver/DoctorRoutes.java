// Shop server stand-in: online doctor and health check routes (videodoctor.*, bodycheck.*).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.PointsRoutes.date;
import static shopserver.PointsRoutes.now;
import static shopserver.PointsRoutes.vouchers;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * The online doctor and the health check. A doctor package ({@code doctor_packages}) is bought in
 * {@code doctor_orders}; vouchers may cut up to currency_max of its price; what is left goes to
 * WeChat ("21") or Alipay ("22"), which aren't here, so such an order stays unpaid. A paid order
 * gives a plan ({@code doctor_plans}) and returns refund_currency vouchers. Health check cards
 * ({@code health_packages}) are bought in {@code health_orders}, paid from the balance (credit2;
 * Alipay/WeChat answer unpaid), give a card ({@code health_cards}) whose checks are used one by one
 * ({@code health_records}, each with its report) or given away ({@code health_sends}).
 */
final class DoctorRoutes {
    private DoctorRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("videodoctor.haveDoctor", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_buy", activePlans(store, user).isEmpty() ? "0" : "1");
            return data;
        });

        // The doctor page: the first package, its texts, and the user's vouchers.
        s.route("videodoctor.content.content", req -> {
            Map<String, Object> user = req.requireUser();
            if (store.table("doctor_packages").isEmpty()) {
                throw new Fail("暂无套餐");
            }
            return preview(store, user, store.table("doctor_packages").get(0), false);
        });

        s.route("videodoctor.pay.orderPreview", req -> preview(store, req.requireUser(), doctorPackage(store, req.get("id")), false));

        s.route("videodoctor.pay.caculate", req ->
                preview(store, req.requireUser(), doctorPackage(store, req.get("id")), "1".equals(req.get("use"))));

        // paytype "21" WeChat, "22" Alipay; currency: the vouchers to use.
        s.route("videodoctor.pay", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> p = doctorPackage(store, req.get("id"));
            String type = req.get("paytype");
            if (!"21".equals(type) && !"22".equals(type)) {
                throw new Fail("不支持的支付方式");
            }
            double price = num(p, "price");
            double use = Math.min(Math.max(0, PointsRoutes.amount(req.get("currency"))), maxVouchers(user, p));
            double amount = OrderRoutes.round(price - use);
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("uid", str(user, "id"));
            o.put("ordersn", PointsRoutes.sn("VD"));
            o.put("packageid", str(p, "id"));
            o.put("price", money(price));
            o.put("currency", money(use));
            o.put("amount", money(amount));
            o.put("paytype", type);
            o.put("status", "0");
            o.put("createtime", String.valueOf(now()));
            store.insert("doctor_orders", o);
            Map<String, Object> data = new LinkedHashMap<>();
            Map<String, Object> order = Store.pick(o, "id", "ordersn", "price");
            data.put("order", order);
            data.put("orderid", str(o, "id"));
            if (amount <= 0) {
                if (use > 0) {
                    vouchers(store, user, -use, "购买" + str(p, "name") + " " + str(o, "ordersn"));
                }
                paidDoctor(store, user, o, p);
                data.put("need_pay", false);
                data.put("ispay", true);
            } else {
                data.put("need_pay", true);
                data.put("ispay", false);
                data.put("payinfo", payInfo(type, str(o, "ordersn"), amount, str(p, "name")));
            }
            return data;
        });

        s.route("videodoctor.pay.paymentSuccessful", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = null;
            for (Map<String, Object> r : store.where("doctor_orders", "uid", user.get("id"))) {
                if (str(r, "ordersn").equals(req.get("orderno").trim())) {
                    o = r;
                }
            }
            if (o == null) {
                throw new Fail("订单不存在");
            }
            if (!"1".equals(str(o, "status"))) {
                throw new Fail("订单尚未支付");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("currency", str(o, "amount"));
            data.put("credit", str(store.byId("doctor_packages", o.get("packageid")), "times"));
            return data;
        });

        // The user's plans, newest first.
        s.route("videodoctor.content", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : PointsRoutes.newest(store.where("doctor_plans", "uid", user.get("id")))) {
                rows.add(plan(store, p, true));
            }
            return req.pageOf(rows);
        });

        // Plans the user gave to friends, as the friend received them.
        s.route("videodoctor.content.gift", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : PointsRoutes.newest(store.where("doctor_plans", "fromuid", user.get("id")))) {
                rows.add(plan(store, p, false));
            }
            return req.pageOf(rows);
        });

        // ---- health check ----

        s.route("bodycheck.goodsList", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : store.table("health_packages")) {
                Map<String, Object> r = Store.pick(p, "id", "name", "title", "thumb", "cremark", "use_count", "is_send");
                r.put("price", money(num(p, "price")));
                rows.add(r);
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("is_buy", !store.where("health_cards", "uid", user.get("id")).isEmpty());
            return data;
        });

        // paytype alipay/wechat (or "22"/"21"): unpaid; any other type pays from the balance.
        s.route("bodycheck.pay.MedicalCard", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> p = store.byId("health_packages", AfterSaleRoutes.plainId(req.get("id")));
            if (p == null) {
                throw new Fail("体检套餐不存在");
            }
            String type = req.get("paytype").trim();
            boolean outside = "alipay".equals(type) || "wechat".equals(type) || "21".equals(type) || "22".equals(type);
            double price = num(p, "price");
            if (!outside && num(user, "credit2") < price) {
                throw new Fail("余额不足，当前余额 ¥" + money(num(user, "credit2")));
            }
            Map<String, Object> o = new LinkedHashMap<>();
            o.put("uid", str(user, "id"));
            o.put("ordersn", PointsRoutes.sn("HC"));
            o.put("packageid", str(p, "id"));
            o.put("price", money(price));
            o.put("paytype", type);
            o.put("status", "0");
            o.put("createtime", String.valueOf(now()));
            store.insert("health_orders", o);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", Store.pick(o, "id", "ordersn", "price"));
            data.put("orderid", str(o, "id"));
            if (outside) {
                data.put("need_pay", true);
                data.put("ispay", false);
                data.put("payinfo", payInfo("wechat".equals(type) || "21".equals(type) ? "21" : "22", str(o, "ordersn"), price, str(p, "name")));
            } else {
                user.put("credit2", money(num(user, "credit2") - price));
                o.put("status", "1");
                o.put("paytime", String.valueOf(now()));
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("uid", str(user, "id"));
                card.put("packageid", str(p, "id"));
                card.put("orderid", str(o, "id"));
                card.put("type", "1");
                card.put("lave_nums", str(p, "use_count"));
                card.put("used_num", "0");
                card.put("createtime", String.valueOf(now()));
                store.insert("health_cards", card);
                data.put("need_pay", false);
                data.put("ispay", true);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("message", "支付成功");
                data.put("payinfo", info);
            }
            data.put("credit", money(num(user, "credit2")));
            data.put("currency", money(num(user, "currency")));
            return data;
        });

        // The user's cards: status 1 with checks left, 2 used up, otherwise all.
        s.route("bodycheck", req -> {
            Map<String, Object> user = req.requireUser();
            String status = req.get("status");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : PointsRoutes.newest(store.where("health_cards", "uid", user.get("id")))) {
                boolean left = num(c, "lave_nums") > 0;
                if (("1".equals(status) && !left) || ("2".equals(status) && left)) {
                    continue;
                }
                rows.add(card(store, c));
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("is_buy", !rows.isEmpty());
            return data;
        });

        s.route("bodycheck.medicalList", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> r : PointsRoutes.newest(store.where("health_records", "uid", user.get("id")))) {
                Map<String, Object> c = store.byId("health_cards", r.get("cardid"));
                Map<String, Object> row = Store.pick(r, "id", "name", "used_num");
                row.put("title", str(r, "name"));
                row.put("type", str(c, "type"));
                row.put("created_at", (long) num(c, "createtime"));
                row.put("issue_time", (long) num(r, "createtime"));
                rows.add(row);
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("is_buy", !store.where("health_cards", "uid", user.get("id")).isEmpty());
            return data;
        });

        // Uses one check of a card: the check's record and report.
        s.route("bodycheck.useMedical", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> c = store.byId("health_cards", AfterSaleRoutes.plainId(req.get("id")));
            if (c == null || !str(c, "uid").equals(str(user, "id"))) {
                throw new Fail("体检卡不存在");
            }
            if (num(c, "lave_nums") < 1) {
                throw new Fail("体检次数已用完");
            }
            c.put("lave_nums", String.valueOf((int) num(c, "lave_nums") - 1));
            c.put("used_num", String.valueOf((int) num(c, "used_num") + 1));
            Map<String, Object> p = store.byId("health_packages", c.get("packageid"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", str(user, "id"));
            r.put("cardid", str(c, "id"));
            r.put("name", str(p, "name"));
            r.put("used_num", str(c, "used_num"));
            r.put("device_no", "HC-" + (100000 + PointsRoutes.RANDOM.nextInt(900000)));
            r.put("createtime", String.valueOf(now()));
            store.insert("health_records", r);
            return null;
        });

        s.route("bodycheck.report", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> r = store.byId("health_records", AfterSaleRoutes.plainId(req.get("id")));
            if (r == null || !str(r, "uid").equals(str(user, "id"))) {
                throw new Fail("报告不存在");
            }
            Map<String, Object> p = store.byId("health_packages", str(store.byId("health_cards", r.get("cardid")), "packageid"));
            Map<String, Object> data = Store.pick(r, "id", "name", "device_no", "used_num");
            data.put("name", str(user, "nickname"));
            data.put("sex", "2".equals(str(user, "gender")) ? "女" : "男");
            data.put("mobile", str(user, "mobile"));
            data.put("order_id", str(r, "cardid"));
            data.put("content", str(p, "name") + "：" + str(p, "cremark"));
            data.put("jianyi", str(p, "advice"));
            data.put("created_at", (long) num(r, "createtime"));
            data.put("imglist", new ArrayList<>());
            List<String> items = new ArrayList<>();
            for (String item : str(p, "items").split("\\|")) {
                if (!item.isEmpty()) {
                    items.add(item);
                }
            }
            data.put("report", items);
            return data;
        });

        // Gives one check of a card to a friend: a link with a key the friend claims it with.
        s.route("bodycheck.crateReceive", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> c = store.byId("health_cards", AfterSaleRoutes.plainId(req.get("id")));
            if (c == null || !str(c, "uid").equals(str(user, "id"))) {
                throw new Fail("体检卡不存在");
            }
            Map<String, Object> p = store.byId("health_packages", c.get("packageid"));
            if (!"1".equals(str(p, "is_send")) || num(c, "lave_nums") < num(p, "send_nums")) {
                throw new Fail("该体检卡不能转赠");
            }
            Map<String, Object> send = new LinkedHashMap<>();
            send.put("uid", str(user, "id"));
            send.put("cardid", str(c, "id"));
            send.put("key", Long.toHexString(PointsRoutes.RANDOM.nextLong() & Long.MAX_VALUE));
            send.put("status", "0");
            send.put("createtime", String.valueOf(now()));
            store.insert("health_sends", send);
            String url = PointsRoutes.page(s, "health-" + str(send, "id") + ".html", "体检卡转赠",
                    "<p>" + PointsRoutes.esc(str(user, "nickname")) + " 送您" + str(p, "send_nums") + "次 " + PointsRoutes.esc(str(p, "name"))
                            + "。</p><p>领取编号：" + str(send, "id") + "，领取码：" + str(send, "key") + "</p>");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url);
            data.put("send_id", str(send, "id"));
            data.put("title", str(user, "nickname") + "送您" + str(p, "send_nums") + "次" + str(p, "name"));
            data.put("description", str(p, "cremark"));
            data.put("thumb", str(p, "thumb"));
            data.put("send_num", str(p, "send_nums"));
            data.put("times", str(p, "use_count"));
            data.put("price", money(num(p, "price")));
            return data;
        });

        // The link was shared: the package's send_nums checks are set aside from the card for the friend.
        s.route("bodycheck.updateReceive", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> send = store.byId("health_sends", AfterSaleRoutes.plainId(req.get("send_id")));
            if (send == null || !str(send, "uid").equals(str(user, "id"))) {
                throw new Fail("转赠记录不存在");
            }
            if ("0".equals(str(send, "status"))) {
                Map<String, Object> c = store.byId("health_cards", send.get("cardid"));
                int nums = (int) num(store.byId("health_packages", c.get("packageid")), "send_nums");
                if (num(c, "lave_nums") < nums) {
                    throw new Fail("体检次数已用完");
                }
                c.put("lave_nums", String.valueOf((int) num(c, "lave_nums") - nums));
                send.put("status", "1");
            }
            return null;
        });

        // A gift by its send id; with its key the gift is claimed (by the calling user, if any).
        s.route("bodycheck.receiveDetail", req -> {
            Map<String, Object> send = store.byId("health_sends", AfterSaleRoutes.plainId(req.get("id")));
            if (send == null) {
                throw new Fail("转赠记录不存在");
            }
            Map<String, Object> c = store.byId("health_cards", send.get("cardid"));
            Map<String, Object> p = store.byId("health_packages", c.get("packageid"));
            // The card the gift gives: the package's send_nums checks, from the giver.
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("packageid", str(p, "id"));
            card.put("type", "2");
            card.put("fromuid", str(send, "uid"));
            card.put("use_count", str(p, "send_nums"));
            card.put("lave_nums", str(p, "send_nums"));
            card.put("used_num", "0");
            card.put("createtime", String.valueOf(now()));
            if (req.get("key").isEmpty()) {
                Map<String, Object> data = card(store, card);
                data.put("is_send", "2".equals(str(send, "status")) ? "1" : "0");
                data.put("times", date(num(send, "createtime")));
                return data;
            }
            if (!str(send, "key").equals(req.get("key"))) {
                throw new Fail("领取码不正确");
            }
            if (!"1".equals(str(send, "status"))) {
                throw new Fail("2".equals(str(send, "status")) ? "该体检卡已被领取" : "该体检卡尚未转赠");
            }
            send.put("status", "2");
            send.put("receivetime", String.valueOf(now()));
            Map<String, Object> user = req.user();
            if (user != null) {
                send.put("touid", str(user, "id"));
                card.put("uid", str(user, "id"));
                store.insert("health_cards", card);
            }
            return null;
        });
    }

    private static Map<String, Object> doctorPackage(Store store, String id) throws Fail {
        Map<String, Object> p = store.byId("doctor_packages", AfterSaleRoutes.plainId(id));
        if (p == null) {
            throw new Fail("套餐不存在");
        }
        return p;
    }

    /** The vouchers that may go to a package: the user's, up to currency_max of its price. */
    private static double maxVouchers(Map<String, Object> user, Map<String, Object> p) {
        return Math.max(0, Math.min(num(user, "currency"), OrderRoutes.round(num(p, "price") * num(p, "currency_max"))));
    }

    /** {@code VideoDoctorEntity}: the package, the texts, and what paying (with vouchers or not) costs. */
    private static Map<String, Object> preview(Store store, Map<String, Object> user, Map<String, Object> p, boolean use) {
        double sale = use ? maxVouchers(user, p) : 0;
        Map<String, Object> data = Store.pick(p, "title", "explain", "employ", "question");
        data.put("price", money(num(p, "price")));
        data.put("user_currency", money(num(user, "currency")));
        data.put("canuse_currency", maxVouchers(user, p) > 0 ? "1" : "0");
        data.put("sale_currency", money(sale));
        data.put("refund_currency", money(num(p, "refund_currency")));
        data.put("amount", money(num(p, "price") - sale));
        Map<String, Object> video = Store.pick(p, "id", "name", "valid_time", "des", "content");
        video.put("price", money(num(p, "price")));
        video.put("cost_price", money(num(p, "cost_price")));
        data.put("video", video);
        return data;
    }

    /** A paid doctor order: the plan, and the package's vouchers back. */
    private static void paidDoctor(Store store, Map<String, Object> user, Map<String, Object> o, Map<String, Object> p) {
        o.put("status", "1");
        o.put("paytime", String.valueOf(now()));
        Map<String, Object> plan = new LinkedHashMap<>();
        plan.put("uid", str(user, "id"));
        plan.put("packageid", str(p, "id"));
        plan.put("orderid", str(o, "id"));
        plan.put("price", str(o, "amount"));
        plan.put("type", "1");
        plan.put("lave_nums", str(p, "send_nums"));
        plan.put("createtime", String.valueOf(now()));
        plan.put("exptime", String.valueOf(now() + (long) num(p, "valid_days") * 86400));
        store.insert("doctor_plans", plan);
        if (num(p, "refund_currency") > 0) {
            vouchers(store, user, num(p, "refund_currency"), "购买" + str(p, "name") + "返还购物券");
        }
    }

    private static List<Map<String, Object>> activePlans(Store store, Map<String, Object> user) {
        return store.where("doctor_plans", p -> str(p, "uid").equals(str(user, "id")) && num(p, "exptime") > now());
    }

    /** A plan as {@code DoctorEntity}: own (view 1; type 1 bought, 2 given) or as a friend received it. */
    private static Map<String, Object> plan(Store store, Map<String, Object> plan, boolean own) {
        Map<String, Object> p = store.byId("doctor_packages", plan.get("packageid"));
        Map<String, Object> giver = store.byId("users", plan.get("fromuid"));
        Map<String, Object> holder = store.byId("users", plan.get("uid"));
        boolean active = num(plan, "exptime") > now();
        Map<String, Object> e = Store.pick(plan, "id", "type", "lave_nums");
        e.put("title", str(p, "name"));
        e.put("thumb", str(p, "thumb"));
        e.put("price", money(num(plan, "price")));
        e.put("view", own ? "1" : "0");
        e.put("status", own ? (active ? "1" : "0") : (num(plan, "used") > 0 ? "1" : "0"));
        e.put("times", "有效期至：" + PointsRoutes.day((long) num(plan, "exptime")));
        e.put("content", "购买时间：" + date(num(plan, "createtime")));
        e.put("buy_time", date(num(plan, "createtime")));
        e.put("can_set", own && active && num(plan, "lave_nums") > 0 ? "1" : "0");
        e.put("give_nickname", str(giver, "nickname"));
        e.put("give_avatar", str(giver, "avatar"));
        e.put("nickname", str(holder, "nickname"));
        e.put("avatar", str(holder, "avatar"));
        e.put("send_time", PointsRoutes.day((long) num(plan, "createtime")));
        e.put("exp_time", PointsRoutes.day((long) num(plan, "exptime")));
        e.put("receive_time", date(num(plan, "createtime")));
        return e;
    }

    /** A card as {@code HealthEntity}. */
    private static Map<String, Object> card(Store store, Map<String, Object> c) {
        Map<String, Object> p = store.byId("health_packages", c.get("packageid"));
        Map<String, Object> e = Store.pick(c, "id", "type", "lave_nums", "used_num");
        e.put("title", str(p, "name"));
        e.put("name", str(p, "name"));
        e.put("thumb", str(p, "thumb"));
        e.put("price", money(num(p, "price")));
        e.put("use_count", str(c, "use_count").isEmpty() ? str(p, "use_count") : str(c, "use_count"));
        e.put("cremark", str(p, "cremark"));
        e.put("times", date(num(c, "createtime")));
        e.put("buy_time", date(num(c, "createtime")));
        e.put("can_send", "1".equals(str(p, "is_send")) && num(c, "lave_nums") > 0 ? "1" : "0");
        e.put("is_send", str(p, "is_send"));
        e.put("created_at", (long) num(c, "createtime"));
        return e;
    }

    /** The order string or request the outside pay app would take (it isn't here: the order stays unpaid). */
    private static Map<String, Object> payInfo(String type, String sn, double amount, String subject) {
        Map<String, Object> info = new LinkedHashMap<>();
        // The Alipay string carries only out_trade_no, total_amount and subject, with no app_id,
        // method or signature, so Alipay's app SDK would not accept it as a real signed order
        // string would be accepted.
        if ("22".equals(type)) {
            info.put("sn", "out_trade_no=" + sn + "&total_amount=" + money(amount) + "&subject="
                    + java.net.URLEncoder.encode(subject, java.nio.charset.StandardCharsets.UTF_8));
        } else {
            String prepay = "wx" + sn;
            String nonce = Long.toHexString(PointsRoutes.RANDOM.nextLong() & Long.MAX_VALUE);
            // appid and partnerid are empty and sign is a Java String hash code rather than the
            // signature WeChat Pay requires, so the WeChat app would refuse this request.
            info.put("appid", "");
            info.put("partnerid", "");
            info.put("prepayid", prepay);
            info.put("packageValue", "Sign=WXPay");
            info.put("noncestr", nonce);
            info.put("timestamp", String.valueOf(now()));
            info.put("sign", Integer.toHexString((prepay + nonce).hashCode()).toUpperCase());
        }
        return info;
    }
}
