// Shop server stand-in: profile and Mine tab routes (mine.information.*, member).
package shopserver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Profile routes: the user's own data and its edits (avatar, nickname, gender, birthday), the
 * account status, the trading password, the change of phone, the Mine tab's summary
 * ({@code MineEntity}, counted from the orders, cart, favorites and coupons tables) and the
 * shop's review flag.
 */
final class ProfileRoutes {
    private ProfileRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("mine.information.getInfo", req -> AccountRoutes.user(store, req.requireUser()));
        s.route("mine.information.identity", req -> AccountRoutes.user(store, req.requireUser()));

        // type: 1 avatar (an uploaded file's key or a URL), 2 nickname, 3 gender, 4 birthday.
        s.route("mine.information.edits", req -> {
            String avatar = req.get("avatar");
            if ("1".equals(req.get("type")) && !avatar.startsWith("http")) {
                if (avatar.isEmpty() || !new File(s.filesDir, avatar).isFile()) {
                    throw new Fail("头像上传失败");
                }
                avatar = "@/files/" + avatar;
            }
            return edit(req, avatar);
        });

        // The same, with the avatar sent as the multipart file "avatar".
        s.route("mine.information.edit", req -> {
            String saved = req.files.get("avatar");
            if ("1".equals(req.get("type")) && saved == null) {
                throw new Fail("头像上传失败");
            }
            return edit(req, saved == null ? "" : "@/files/" + saved);
        });

        // paypass and setpass: the trading password and its confirmation.
        s.route("mine.information.payPass", req -> {
            Map<String, Object> user = req.requireUser();
            if (!req.get("paypass").equals(req.get("setpass"))) {
                throw new Fail("两次输入的密码不一致");
            }
            AccountRoutes.setPayPass(user, req.get("paypass"));
            return null;
        });

        // The new phone, checked by SMS just before (apps.forgetcode).
        s.route("mine.information.verify", req -> {
            Map<String, Object> user = req.requireUser();
            String mobile = AccountRoutes.mobile(req, "mobile");
            Map<String, Object> other = store.find("users", "mobile", mobile);
            if (other != null && other != user) {
                throw new Fail("该手机号已被绑定");
            }
            AccountRoutes.takeVerified(store, mobile);
            user.put("mobile", mobile);
            return null;
        });

        s.route("member", req -> {
            Map<String, Object> user = req.requireUser();
            String uid = str(user, "id");
            Map<String, Object> data = Store.pick(user, "avatar", "nickname", "credit1", "credit2", "currency", "levelname");
            data.put("scjf", str(user, "credit1"));
            data.put("xfjf", str(user, "credit1"));
            data.put("daoshi", str(store.byId("users", str(user, "agentid")), "nickname"));
            int[] orders = new int[5];
            List<Map<String, Object>> shipped = new ArrayList<>();
            for (Map<String, Object> o : store.where("orders", "uid", uid)) {
                int status = (int) num(o, "status");
                if (str(o, "status").matches("[0-3]")) {
                    orders[status]++;
                }
                if (!str(o, "refundstate").isEmpty() && !"0".equals(str(o, "refundstate"))) {
                    orders[4]++;
                }
                if (status == 2) {
                    shipped.add(shippedGoods(store, o));
                }
            }
            Map<String, Object> statics = new LinkedHashMap<>();
            for (int i = 0; i < orders.length; i++) {
                statics.put("order_" + i, orders[i]);
            }
            int cart = 0;
            for (Map<String, Object> c : store.where("cart", "uid", uid)) {
                cart += (int) num(c, "total");
            }
            statics.put("cart", String.valueOf(cart));
            statics.put("coupon", String.valueOf(store.where("member_coupons",
                    c -> uid.equals(str(c, "uid")) && !"1".equals(str(c, "used"))).size()));
            statics.put("favorite", String.valueOf(store.where("favorites", "uid", uid).size()));
            data.put("statics", statics);
            data.put("goods_detail", shipped);
            return data;
        });

        // The shop's review flag ("1": credit cards on the Discover tab), a setting.
        s.route("member.isAudioAndroid", req -> str(store.byId("settings", "account"), "is_audio"));

        // Sent after login and on Home; nothing is handed out here.
        s.route("bodycheck.getMedical", req -> {
            req.requireUser();
            return null;
        });
    }

    /** Applies the edit named by type to the calling user. */
    private static Object edit(Req req, String avatar) throws Fail {
        Map<String, Object> user = req.requireUser();
        switch (req.get("type")) {
            case "1":
                user.put("avatar", avatar);
                break;
            case "2":
                if (req.get("nickname").trim().isEmpty()) {
                    throw new Fail("昵称不能为空");
                }
                user.put("nickname", req.get("nickname").trim());
                break;
            case "3":
                user.put("gender", req.get("gender"));
                break;
            case "4":
                user.put("birthdays", req.get("birthday"));
                break;
            default:
                throw new Fail("修改类型错误");
        }
        return null;
    }

    /** A shipped order's first goods, as the Mine tab's logistics row ({@code GoodInfo}). */
    private static Map<String, Object> shippedGoods(Store store, Map<String, Object> o) {
        List<Map<String, Object>> goods = store.where("order_goods", "orderid", o.get("id"));
        Map<String, Object> g = goods.isEmpty() ? new LinkedHashMap<>() : goods.get(0);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("orderid", str(o, "id"));
        out.put("ordersn", str(o, "ordersn"));
        out.put("title", str(g, "title"));
        out.put("thumb", str(g, "thumb"));
        out.put("expresssn", str(o, "expresssn"));
        out.put("addressid", str(o, "addressid"));
        // The latest tracking step of its first parcel.
        List<Map<String, Object>> parcels = OrderRoutes.parcels(store, o);
        out.put("step", parcels.isEmpty() ? OrderRoutes.statusText(str(o, "status"))
                : str(OrderRoutes.expressSteps(parcels.get(0)).get(0), "step"));
        long time = (long) num(o, str(o, "sendtime").isEmpty() ? "paytime" : "sendtime");
        out.put("time", time == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time * 1000)));
        return out;
    }
}
