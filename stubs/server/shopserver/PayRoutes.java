// Shop server stand-in: pay routes (order.pay, order.create.getpayset, order.create.paySelect).
package shopserver;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Pay routes. Alipay and WeChat Pay are outside services that aren't here: {@code order.pay}
 * hands out their order strings but the order stays unpaid. Type {@code other} is the balance
 * (users.credit2): the app asks for the payer's card digits and name and sends them to
 * {@code order.create.paySelect}, which takes the price from the balance and marks the order paid.
 */
final class PayRoutes {
    private PayRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        // credit "credit": a points-shop order, which the balance can't pay.
        s.route("order.create.getpayset", req -> {
            req.requireUser();
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(payType("alipay", "支付宝"));
            list.add(payType("wechat", "微信支付"));
            if (!"credit".equals(req.get("credit"))) {
                list.add(payType("other", "余额支付"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });

        s.route("order.pay", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = unpaid(req, req.get("id"));
            Map<String, Object> addr = store.byId("addresses", req.get("addressid"));
            if (addr != null && str(addr, "uid").equals(str(user, "id"))) {
                o.put("addressid", str(addr, "id"));
                for (String f : new String[]{"realname", "mobile", "province", "city", "area", "address"}) {
                    o.put(f, str(addr, f));
                }
            }
            Map<String, Object> pay = new LinkedHashMap<>();
            Map<String, Object> info = new LinkedHashMap<>();
            String type = req.get("type");
            long now = OrderRoutes.now();
            if ("alipay".equals(type)) {
                // The Alipay string carries only the trade number, amount and URL-encoded title,
                // with no app id, method or signature, unlike a real Alipay app-pay order string,
                // which Alipay rejects unless it is signed.
                info.put("sn", "out_trade_no=" + str(o, "ordersn") + "&total_amount=" + str(o, "price")
                        + "&subject=" + URLEncoder.encode(str(OrderRoutes.firstLine(store, o), "title"), StandardCharsets.UTF_8));
            } else if ("wechat".equals(type)) {
                String prepay = "wx" + str(o, "ordersn");
                String nonce = Long.toHexString(Double.doubleToLongBits(Math.random()));
                // appid and partnerid are empty, and the sign below is the hex hash code of prepay
                // id, nonce and time, unlike WeChat Pay, where these fields come from the merchant
                // account and the sign is made with the merchant's key over all the pay fields.
                info.put("appid", "");
                info.put("partnerid", "");
                info.put("prepayid", prepay);
                info.put("packageValue", "Sign=WXPay");
                info.put("noncestr", nonce);
                info.put("timestamp", String.valueOf(now));
                info.put("sign", Integer.toHexString((prepay + nonce + now).hashCode()).toUpperCase());
            } else if ("other".equals(type)) {
                String mobile = str(user, "mobile");
                pay.put("trxBankRealName", str(user, "nickname"));
                pay.put("trxBankName", "账户余额（可用 ¥" + money(num(user, "credit2")) + "）");
                pay.put("trxBankBranch", "");
                pay.put("trxBankCard", mobile.length() > 7 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
                info.put("message", "需付款 ¥" + str(o, "price"));
            } else {
                throw new Fail("不支持的支付方式");
            }
            pay.put("success", true);
            pay.put("payinfo", info);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderid", str(o, "id"));
            data.put("pay", pay);
            data.put("credit", money(num(user, "credit2")));
            data.put("currency", money(num(user, "currency")));
            return data;
        });

        // Pays from the balance and records the card digits and name the payer gave.
        s.route("order.create.paySelect", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> o = unpaid(req, req.get("orderid"));
            double price = num(o, "price");
            double balance = num(user, "credit2");
            if (balance < price) {
                throw new Fail("余额不足，当前余额 ¥" + money(balance));
            }
            user.put("credit2", money(balance - price));
            o.put("status", "1");
            o.put("paytime", String.valueOf(OrderRoutes.now()));
            o.put("paytype", "credit");
            o.put("payeraccount", req.get("payerAccount"));
            o.put("payerrealname", req.get("payerRealName"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("orderid", str(o, "id"));
            data.put("credit2", str(user, "credit2"));
            return new ShopServer.Envelope("1", "支付成功", data);
        });

        // The paid order for the success screen.
        s.route("order.pay.complete", req -> {
            Map<String, Object> o = OrderRoutes.userOrder(req, req.get("id"));
            if ("0".equals(str(o, "status"))) {
                throw new Fail("订单尚未支付");
            }
            if ("-1".equals(str(o, "status"))) {
                throw new Fail("订单已关闭");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order", OrderRoutes.orderView(store, o));
            data.put("address", OrderRoutes.addressView(o));
            data.put("rehuobi", str(o, "currency"));
            // The points its goods give (goods zengyu per piece).
            double given = 0;
            for (Map<String, Object> line : store.where("order_goods", "orderid", o.get("id"))) {
                given += num(store.byId("goods", line.get("goodsid")), "zengyu") * num(line, "total");
            }
            data.put("integral", money(given));
            return data;
        });

        // The order's state for the payment-failed screen (endtime: last second to pay).
        s.route("order.create.get_orderstatus", req -> {
            Map<String, Object> o = OrderRoutes.userOrder(req, req.get("id"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", str(o, "status"));
            data.put("price", str(o, "price"));
            data.put("realname", str(o, "realname"));
            data.put("mobile", str(o, "mobile"));
            data.put("address", str(o, "province") + str(o, "city") + str(o, "area") + str(o, "address"));
            data.put("endtime", "0".equals(str(o, "status")) ? (long) num(o, "createtime") + OrderRoutes.PAY_WINDOW : 0L);
            return data;
        });
    }

    private static Map<String, Object> unpaid(Req req, String id) throws Fail {
        Map<String, Object> o = OrderRoutes.userOrder(req, id);
        if (!"0".equals(str(o, "status"))) {
            throw new Fail("-1".equals(str(o, "status")) ? "订单已关闭" : "订单已支付");
        }
        return o;
    }

    private static Map<String, Object> payType(String type, String title) {
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("type", type);
        t.put("title", title);
        t.put("img", "@/files/placeholder.png");
        return t;
    }
}
