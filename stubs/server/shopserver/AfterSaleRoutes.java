// Shop server stand-in: after-sale routes (order.single_refund.*, order.refund.*, order.op.afterlook).
package shopserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * After-sale routes: return-and-refund (rtype "1") and exchange (rtype "2") of one goods of an
 * order (table {@code refunds}, keyed to the order_goods row), the return parcel, and the cancel
 * application of a paid order. The stand-in has no shop back office, so the shop's steps happen at
 * once: an application is agreed when made; a returned parcel is received at once, and then the
 * refund goes back to the balance (credit2) and vouchers, or the exchange goods are sent.
 * Refund status: "1" waiting for the return parcel, "3" exchange goods sent, "5" done, "-2" withdrawn.
 */
final class AfterSaleRoutes {
    private AfterSaleRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        // id: the order. The reasons an after-sale application of its goods can give.
        s.route("order.op.afterlook", req -> {
            OrderRoutes.userOrder(req, req.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reason", store.table("refund_reasons"));
            return data;
        });

        // id: the order goods row. What its refund would be: its share of what was paid.
        s.route("order.single_refund.get_refundprice", req -> {
            Map<String, Object> line = userLine(req, req.get("id"));
            Map<String, Object> o = store.byId("orders", line.get("orderid"));
            double[] share = share(store, o, line);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("single_refundprice", money(share[0]));
            data.put("single_currency", money(share[1]));
            data.put("content", "");
            data.put("goods", OrderRoutes.lineView(store, line, true));
            return data;
        });

        // id: the order goods row; rtype "1" return and refund, "2" exchange. Answers the new id.
        s.route("order.single_refund.submit", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> line = userLine(req, req.get("id"));
            Map<String, Object> o = store.byId("orders", line.get("orderid"));
            String st = str(o, "status");
            if (!"1".equals(st) && !"2".equals(st) && !"3".equals(st)) {
                throw new Fail("该订单不能申请售后");
            }
            if (activeRefund(store, str(line, "id")) != null) {
                throw new Fail("该商品的售后正在处理中");
            }
            String rtype = "2".equals(req.get("rtype")) ? "2" : "1";
            double[] share = share(store, o, line);
            String id = store.nextId("refunds");
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("id", id);
            r.put("uid", str(user, "id"));
            r.put("orderid", str(o, "id"));
            r.put("ordergoodsid", str(line, "id"));
            r.put("refundno", "SR" + str(o, "ordersn").replaceAll("\\D", "") + id);
            r.put("rtype", rtype);
            r.put("reason", req.get("reason"));
            r.put("reason_code", req.get("reason_code"));
            r.put("content", req.get("content"));
            r.put("images", String.join(",", req.list("images")));
            r.put("price", "2".equals(rtype) ? "0.00" : money(share[0]));
            r.put("currency", "2".equals(rtype) ? "0.00" : money(share[1]));
            r.put("status", "1");
            r.put("createtime", String.valueOf(OrderRoutes.now()));
            store.insert("refunds", r);
            syncRefundState(store, o);
            return id;
        });

        // status: 0 all, 1 in progress, 2 done, 3 withdrawn; keyword: refund number or goods title.
        s.route("order.single_refund.get_refund", req -> {
            Map<String, Object> user = req.requireUser();
            int tab = req.getInt("status", 0);
            String keyword = req.get("keyword").trim();
            List<Map<String, Object>> list = new ArrayList<>();
            List<Map<String, Object>> rows = store.where("refunds", r -> str(r, "uid").equals(str(user, "id"))
                    && !"1".equals(str(r, "deleted")));
            Collections.reverse(rows);
            for (Map<String, Object> r : rows) {
                String st = str(r, "status");
                boolean active = "1".equals(st) || "3".equals(st);
                if ((tab == 1 && !active) || (tab == 2 && !"5".equals(st)) || (tab == 3 && !"-2".equals(st))) {
                    continue;
                }
                Map<String, Object> line = store.byId("order_goods", r.get("ordergoodsid"));
                if (!keyword.isEmpty() && !str(r, "refundno").contains(keyword) && !str(line, "title").contains(keyword)) {
                    continue;
                }
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("single_refundid", str(r, "id"));
                v.put("refundno", str(r, "refundno"));
                v.put("orderid", str(r, "orderid"));
                v.put("ordergoodsid", str(r, "ordergoodsid"));
                v.put("goodsid", str(line, "goodsid"));
                v.put("optionid", str(line, "optionid"));
                v.put("rtype", str(r, "rtype"));
                v.put("rtypetitle", rtypeTitle(r));
                v.put("status", st);
                v.put("statustitle", statusTitle(r));
                v.put("createtime", OrderRoutes.date(r.get("createtime")));
                v.put("ordergoodsrealprice", str(r, "price"));
                v.put("refund_currency", str(r, "currency"));
                v.put("goods", OrderRoutes.lineView(store, line, true));
                list.add(v);
            }
            return req.pageOf(list);
        });

        // id: the order goods row; its latest application with its steps and what happened.
        s.route("order.single_refund.detail", req -> {
            Map<String, Object> line = userLine(req, req.get("id"));
            Map<String, Object> r = null;
            for (Map<String, Object> x : store.where("refunds", "ordergoodsid", line.get("id"))) {
                if (!"1".equals(str(x, "deleted"))) {
                    r = x;
                }
            }
            if (r == null) {
                throw new Fail("暂无售后记录");
            }
            String st = str(r, "status");
            boolean exchange = "2".equals(str(r, "rtype"));
            List<Map<String, Object>> top = new ArrayList<>();
            String[] titles = {"提交申请", "商家处理", "寄回商品", exchange ? "换货完成" : "退款完成"};
            boolean[] done = {true, true, num(r, "sendtime") > 0, "5".equals(st)};
            for (int i = 0; i < titles.length; i++) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("title", titles[i]);
                t.put("step", String.valueOf(i + 1));
                t.put("done", done[i] ? "1" : "0");
                top.add(t);
            }
            List<Map<String, Object>> bottom = new ArrayList<>();
            bottom.add(event(r.get("createtime"), "售后申请已提交（" + rtypeTitle(r) + "）：" + str(r, "reason"), "0", ""));
            bottom.add(event(r.get("createtime"), "商家已同意，请寄回商品并填写寄货信息",
                    "1".equals(st) ? "3" : "0", str(r, "orderid")));
            if (num(r, "sendtime") > 0) {
                bottom.add(event(r.get("sendtime"), "您已寄回商品：" + str(r, "expresscom") + " " + str(r, "expresssn"),
                        "2", str(r, "id")));
            }
            if (exchange && num(r, "reshiptime") > 0) {
                bottom.add(event(r.get("reshiptime"), "商家已收到退货并发出换货商品", "3".equals(st) ? "4" : "0", ""));
            }
            if (num(r, "finishtime") > 0) {
                bottom.add(event(r.get("finishtime"), exchange ? "您已确认收货，换货完成"
                        : "商家已收到退货，退款 ¥" + str(r, "price") + " 已退回账户余额"
                        + (num(r, "currency") > 0 ? "，购物券 " + str(r, "currency") + " 已退回" : ""), "0", ""));
            }
            if (num(r, "canceltime") > 0) {
                bottom.add(event(r.get("canceltime"), "您已撤销售后申请", "0", ""));
            }
            Collections.reverse(bottom);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", str(r, "id"));
            data.put("mobile", str(r, "mobile"));
            data.put("top", top);
            data.put("bottom", bottom);
            return data;
        });

        // The return parcel of an agreed application; the shop receives it at once.
        s.route("order.single_express_number", req -> {
            Map<String, Object> r = userRefund(req, req.get("refundid"));
            if (!"1".equals(str(r, "status"))) {
                throw new Fail("该售后不需要寄回商品");
            }
            if (req.get("express_number").trim().isEmpty()) {
                throw new Fail("请填写快递单号");
            }
            long now = OrderRoutes.now();
            r.put("name", req.get("name"));
            r.put("mobile", req.get("mobile"));
            r.put("express", req.get("express"));
            r.put("expresscom", req.get("expresscom"));
            r.put("expresssn", req.get("express_number").trim());
            r.put("sendtime", String.valueOf(now));
            if ("2".equals(str(r, "rtype"))) {
                r.put("status", "3");
                r.put("reshiptime", String.valueOf(now));
            } else {
                Map<String, Object> user = store.byId("users", r.get("uid"));
                user.put("credit2", money(num(user, "credit2") + num(r, "price")));
                user.put("currency", money(num(user, "currency") + num(r, "currency")));
                r.put("status", "5");
                r.put("finishtime", String.valueOf(now));
            }
            syncRefundState(store, store.byId("orders", r.get("orderid")));
            return null;
        });

        // Receipt of the exchange goods: id the order goods row, single_refundid the application.
        s.route("order.single_refund.receive", req -> {
            Map<String, Object> r = userRefund(req, req.get("single_refundid"));
            if (!"3".equals(str(r, "status"))) {
                throw new Fail("换货商品尚未发出");
            }
            r.put("status", "5");
            r.put("finishtime", String.valueOf(OrderRoutes.now()));
            syncRefundState(store, store.byId("orders", r.get("orderid")));
            return null;
        });

        // single_refundid: one in progress is withdrawn, a closed one leaves the list.
        s.route("order.single_refund.delrefund", req -> {
            Map<String, Object> r = userRefund(req, req.get("single_refundid"));
            String st = str(r, "status");
            if ("1".equals(st) || "3".equals(st)) {
                r.put("status", "-2");
                r.put("canceltime", String.valueOf(OrderRoutes.now()));
            } else {
                r.put("deleted", "1");
            }
            syncRefundState(store, store.byId("orders", r.get("orderid")));
            return null;
        });

        // Withdraws the cancel application of a paid order.
        s.route("order.refund.cancel", req -> {
            Map<String, Object> o = OrderRoutes.userOrder(req, req.get("orderid"));
            if (!"1".equals(str(o, "cancelstate"))) {
                throw new Fail("没有进行中的取消申请");
            }
            o.put("cancelstate", "0");
            o.put("cancelbacktime", String.valueOf(OrderRoutes.now()));
            syncRefundState(store, o);
            return null;
        });

        // The progress of the cancel application of a paid order (reads only).
        s.route("order.refund.delorder", req -> {
            Map<String, Object> o = OrderRoutes.userOrder(req, req.get("orderid"));
            if (str(o, "canceltime").isEmpty() || str(o, "cancelreason").isEmpty()) {
                throw new Fail("没有取消申请");
            }
            boolean open = "1".equals(str(o, "cancelstate"));
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", str(o, "id"));
            order.put("ordersn", str(o, "ordersn"));
            order.put("status", "0");
            order.put("jindu", open ? "等待客服处理" : "已撤销");
            order.put("payset", OrderRoutes.payTitle(str(o, "paytype")));
            order.put("price", str(o, "price"));
            order.put("endtime", 0L);
            List<Map<String, Object>> list = new ArrayList<>();
            if (!open) {
                list.add(progress(o.get("cancelbacktime"), "取消申请已撤销"));
            }
            list.add(progress(o.get("canceltime"), "已提交取消申请，原因：" + str(o, "cancelreason")));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", order);
            data.put("list", list);
            return data;
        });
    }

    /** An id as the app may send it back from a parsed answer ("5", "\"5\"", "5.0"). */
    static String plainId(String id) {
        String v = id == null ? "" : id.trim().replace("\"", "");
        return v.endsWith(".0") ? v.substring(0, v.length() - 2) : v;
    }

    /** The calling user's order goods row by id, or a failure. */
    static Map<String, Object> userLine(Req req, String id) throws Fail {
        Map<String, Object> line = req.store.byId("order_goods", plainId(id));
        if (line == null) {
            throw new Fail("订单商品不存在");
        }
        OrderRoutes.userOrder(req, str(line, "orderid"));
        return line;
    }

    /** The calling user's after-sale application by id, or a failure. */
    static Map<String, Object> userRefund(Req req, String id) throws Fail {
        Map<String, Object> user = req.requireUser();
        Map<String, Object> r = req.store.byId("refunds", plainId(id));
        if (r == null || !str(r, "uid").equals(str(user, "id")) || "1".equals(str(r, "deleted"))) {
            throw new Fail("售后申请不存在");
        }
        return r;
    }

    /** The application in progress for an order goods row, or null. */
    static Map<String, Object> activeRefund(Store store, String ordergoodsid) {
        for (Map<String, Object> r : store.where("refunds", "ordergoodsid", ordergoodsid)) {
            if ("1".equals(str(r, "status")) || "3".equals(str(r, "status"))) {
                return r;
            }
        }
        return null;
    }

    /** The tracking of an application's return parcel, newest first. */
    static List<Map<String, Object>> returnSteps(Map<String, Object> r) {
        List<Map<String, Object>> steps = new ArrayList<>();
        if (num(r, "sendtime") > 0) {
            steps.add(OrderRoutes.step(r.get("sendtime"), "商家已签收退货"));
            steps.add(OrderRoutes.step(r.get("sendtime"), "买家已寄出，" + str(r, "expresscom") + " 运单号：" + str(r, "expresssn")));
        }
        return steps;
    }

    /** An order's refundstate: "1" while an application of it (after-sale or cancel) is open. */
    static void syncRefundState(Store store, Map<String, Object> o) {
        boolean open = "1".equals(str(o, "cancelstate"));
        for (Map<String, Object> line : store.where("order_goods", "orderid", o.get("id"))) {
            open |= activeRefund(store, str(line, "id")) != null;
        }
        o.put("refundstate", open ? "1" : "0");
    }

    /** An order line's share of what was paid: {money, vouchers}. */
    private static double[] share(Store store, Map<String, Object> o, Map<String, Object> line) {
        double amount = num(line, "price") * num(line, "total");
        double ratio = num(o, "goodsprice") > 0 ? Math.min(1, amount / num(o, "goodsprice")) : 0;
        return new double[]{OrderRoutes.round(num(o, "price") * ratio), OrderRoutes.round(num(o, "currency") * ratio)};
    }

    private static String rtypeTitle(Map<String, Object> r) {
        return "2".equals(str(r, "rtype")) ? "换货" : "退款退货";
    }

    private static String statusTitle(Map<String, Object> r) {
        switch (str(r, "status")) {
            case "1":
                return "待寄回商品";
            case "3":
                return "换货商品已发出";
            case "5":
                return "2".equals(str(r, "rtype")) ? "换货完成" : "退款完成";
            default:
                return "已撤销";
        }
    }

    private static Map<String, Object> event(Object time, String title, String status, String express) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("title", title);
        e.put("createtime", OrderRoutes.date(time));
        e.put("status", status);
        e.put("express", express);
        return e;
    }

    private static Map<String, Object> progress(Object time, String title) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("title", title);
        e.put("time", OrderRoutes.date(time));
        return e;
    }
}
