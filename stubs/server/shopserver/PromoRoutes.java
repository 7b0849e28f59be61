// Shop server stand-in: promotion routes (seckill.*, goods.getusermaxbuy, sale.coupon.getlist, sale.newsales).
package shopserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.BrowseRoutes.banners;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Promotions: seckill sessions (seckill_times {id, taskid, hour, hours} of today, seckill_rooms,
 * seckill_goods {id, taskid, timeid, roomid, goodsid, price, total, sold}, reminders per user),
 * limit-buy goods (goods with usermaxbuy), the coupon centre (coupons bought with points or
 * balance, or free, into member_coupons) and the new-arrivals page.
 */
final class PromoRoutes {
    private PromoRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("seckill.get_list", req -> {
            List<Map<String, Object>> times = times(store, req.get("taskid"));
            if (times.isEmpty()) {
                throw new Fail("暂无秒杀活动");
            }
            String taskid = str(times.get(0), "taskid");
            int index = times.size() - 1;
            for (int i = times.size() - 1; i >= 0; i--) {
                if ((int) times.get(i).get("status") >= 0) {
                    index = i;
                }
            }
            Map<String, Object> set = store.byId("settings", "home");
            List<Map<String, Object>> rooms = store.where("seckill_rooms", "taskid", taskid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("taskid", (int) Double.parseDouble(taskid));
            data.put("timeid", str(times.get(index), "id"));
            data.put("timeindex", index);
            data.put("roomid", rooms.isEmpty() ? "" : str(rooms.get(0), "id"));
            data.put("seckill_color", str(set, "seckill_color"));
            data.put("seckill_style", str(set, "seckill_style"));
            data.put("banner", banners(store, "seckill"));
            data.put("times", times);
            data.put("rooms", rooms);
            return data;
        });

        s.route("seckill.get_goods", req -> {
            String uid = str(req.user(), "id");
            String timeid = req.get("timeid");
            String roomid = req.get("roomid");
            Map<String, Object> time = null;
            for (Map<String, Object> t : times(store, req.get("taskid"))) {
                if (timeid.equals(str(t, "id"))) {
                    time = t;
                }
            }
            if (time == null) {
                throw new Fail("秒杀场次不存在");
            }
            int status = (int) time.get("status");
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> sk : store.where("seckill_goods", "timeid", timeid)) {
                Map<String, Object> g = store.byId("goods", str(sk, "goodsid"));
                if (g == null || !roomid.isEmpty() && !str(sk, "roomid").isEmpty() && !roomid.equals(str(sk, "roomid"))) {
                    continue;
                }
                List<Map<String, Object>> reminds = store.where("seckill_reminds", "seckillid", str(sk, "id"));
                Map<String, Object> row = Store.pick(g, "title", "thumb", "marketprice", "productprice");
                row.put("id", str(sk, "id"));
                row.put("goodsid", str(g, "id"));
                row.put("price", str(sk, "price"));
                row.put("total", (int) num(sk, "total"));
                row.put("sales_num", (int) num(sk, "sold"));
                row.put("timestatus", status == 1 ? 1 : status == 0 ? 0 : -1);
                row.put("is_remind", reminds.stream().anyMatch(r -> uid.equals(str(r, "uid"))));
                row.put("remind_nums", reminds.size());
                goods.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", goods.size());
            data.put("goods", req.pageOf(goods).get("list"));
            return data;
        });

        // Sets, or clears when set, the user's reminder for a seckill goods that has not started.
        s.route("seckill.setSeckillRemind", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> sk = store.byId("seckill_goods", req.get("seckill_id"));
            if (sk == null) {
                for (Map<String, Object> row : store.where("seckill_goods", "goodsid", req.get("goodsid"))) {
                    sk = sk == null || req.get("timeid").equals(str(row, "timeid")) ? row : sk;
                }
            }
            if (sk == null) {
                throw new Fail("秒杀商品不存在");
            }
            for (Map<String, Object> t : times(store, str(sk, "taskid"))) {
                if (str(t, "id").equals(str(sk, "timeid")) && (int) t.get("status") != 1) {
                    throw new Fail("秒杀已开始，无需提醒");
                }
            }
            String id = str(sk, "id");
            boolean removed = store.remove("seckill_reminds", r -> uid.equals(str(r, "uid")) && id.equals(str(r, "seckillid")));
            if (!removed) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("seckillid", id);
                store.insert("seckill_reminds", row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_remind", !removed);
            return data;
        });

        s.route("goods.getusermaxbuy", req -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : store.where("goods", g -> GoodsRoutes.onSale(g) && num(g, "usermaxbuy") > 0)) {
                Map<String, Object> row = Store.pick(g, "id", "title", "thumb", "productprice", "merchid");
                row.put("minprice", money(GoodsRoutes.minPrice(store, g)));
                row.put("xlimg", str(g, "xlimg"));
                row.put("usermaxbuy", (int) num(g, "usermaxbuy"));
                rows.add(row);
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("total", rows.size());
            data.put("current_page", req.page());
            data.put("last_page", Math.max(1, (rows.size() + req.pageSize() - 1) / req.pageSize()));
            List<Map<String, Object>> banner = new ArrayList<>();
            for (Map<String, Object> b : banners(store, "xlbuy")) {
                Map<String, Object> row = Store.pick(b, "id", "thumb", "link");
                row.put("bannername", str(b, "advname"));
                banner.add(row);
            }
            data.put("banner", banner);
            return data;
        });

        s.route("apps.get_xlbuy", req -> banners(store, "xlbuy"));

        // The coupon centre: every coupon, whether the user holds it, and today's picks (hot "1").
        s.route("sale.coupon.getlist", req -> {
            String uid = str(req.user(), "id");
            List<Map<String, Object>> all = new ArrayList<>();
            List<Map<String, Object>> today = new ArrayList<>();
            for (Map<String, Object> c : store.table("coupons")) {
                Map<String, Object> row = Store.pick(c, "id", "couponname", "enough", "deduct", "discount", "timestr");
                double enough = num(c, "enough");
                row.put("title2", enough > 0 ? "满" + stripZeros(enough) + "元可用" : "无门槛");
                row.put("is_have", held(store, uid, str(c, "id")) > 0 ? 1 : 0);
                row.put("credit", str(c, "credit"));
                row.put("money", str(c, "money"));
                all.add(row);
                if ("1".equals(str(c, "hot"))) {
                    today.add(row);
                }
            }
            Map<String, Object> data = req.pageOf(all);
            data.put("total", all.size());
            data.put("must_today", today);
            data.put("banner", banners(store, "coupon"));
            return data;
        });

        // Step one of getting a coupon: a pending log entry.
        s.route("sale.coupon.index.pay", req -> {
            String uid = str(req.requireUser(), "id");
            Map<String, Object> c = store.byId("coupons", req.get("id"));
            if (c == null) {
                throw new Fail("优惠券不存在");
            }
            canGet(store, uid, c);
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("uid", uid);
            log.put("couponid", str(c, "id"));
            log.put("status", "0");
            log.put("createtime", GoodsRoutes.now());
            store.insert("coupon_log", log);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("logid", (int) num(log, "id"));
            return data;
        });

        // Step two: pays the coupon's price in points (credit) and/or balance (money), then hands it over.
        s.route("sale.coupon.index.payresult", req -> {
            Map<String, Object> user = req.requireUser();
            String uid = str(user, "id");
            Map<String, Object> log = store.byId("coupon_log", req.get("logid"));
            if (log == null || !uid.equals(str(log, "uid")) || !"0".equals(str(log, "status"))) {
                throw new Fail("领取记录不存在");
            }
            Map<String, Object> c = store.byId("coupons", str(log, "couponid"));
            canGet(store, uid, c);
            double credit = num(c, "credit");
            double cash = num(c, "money");
            if (credit > num(user, "credit1")) {
                throw new Fail("积分不足");
            }
            if (cash > num(user, "credit2")) {
                throw new Fail("余额不足");
            }
            if (credit > 0) {
                user.put("credit1", money(num(user, "credit1") - credit));
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("uid", uid);
                row.put("type", "1");
                row.put("num", money(-credit));
                row.put("remark", "兑换优惠券：" + str(c, "couponname"));
                row.put("createtime", GoodsRoutes.now());
                store.insert("credit_log", row);
            }
            if (cash > 0) {
                user.put("credit2", money(num(user, "credit2") - cash));
            }
            if (!str(c, "total").isEmpty()) {
                c.put("total", String.valueOf((int) num(c, "total") - 1));
            }
            Map<String, Object> mine = new LinkedHashMap<>();
            mine.put("uid", uid);
            mine.put("couponid", str(c, "id"));
            mine.put("used", "0");
            mine.put("gettime", GoodsRoutes.now());
            store.insert("member_coupons", mine);
            log.put("status", "1");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("couponid", str(c, "id"));
            return data;
        });

        // New arrivals (newest goods first) and the best sellers as recommendations.
        s.route("sale.newsales", req -> {
            List<Map<String, Object>> goods = store.where("goods", GoodsRoutes::onSale);
            goods.sort(Comparator.comparingDouble(g -> -num(g, "id")));
            List<Map<String, Object>> best = new ArrayList<>(goods);
            best.sort(Comparator.comparingDouble(g -> -num(g, "sales")));
            best = best.subList(0, Math.min(3, best.size()));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                Map<String, Object> row = GoodsRoutes.item(store, g);
                row.put("is_recommend", best.contains(g) ? 1 : 0);
                row.put("headimgurl", str(store.byId("merchs", str(g, "merchid")), "logo"));
                row.put("content", str(g, "subtitle"));
                list.add(row);
            }
            List<Map<String, Object>> recommend = new ArrayList<>();
            for (Map<String, Object> g : best) {
                Map<String, Object> row = Store.pick(g, "id", "title", "thumb", "productprice");
                row.put("price", str(g, "marketprice"));
                recommend.add(row);
            }
            Map<String, Object> data = req.pageOf(list);
            data.put("recommend", recommend);
            return data;
        });
    }

    /** Today's sessions of the task (the first task when none is given) with their times and status. */
    private static List<Map<String, Object>> times(Store store, String taskid) {
        List<Map<String, Object>> rows = new ArrayList<>(store.table("seckill_times"));
        String task = taskid.isEmpty() && !rows.isEmpty() ? str(rows.get(0), "taskid") : taskid;
        rows.removeIf(t -> !task.equals(str(t, "taskid")));
        rows.sort(Comparator.comparingDouble(t -> num(t, "hour")));
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        long midnight = day.getTimeInMillis() / 1000;
        long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : rows) {
            long start = midnight + (long) (num(t, "hour") * 3600);
            long end = start + (long) (num(t, "hours") * 3600);
            Map<String, Object> row = Store.pick(t, "id", "taskid");
            row.put("time", String.format("%02d:00", (int) num(t, "hour")));
            row.put("starttime", start);
            row.put("endtime", end);
            row.put("status", now < start ? 1 : now < end ? 0 : -1);
            out.add(row);
        }
        return out;
    }

    private static int held(Store store, String uid, String couponid) {
        return store.where("member_coupons", m -> uid.equals(str(m, "uid")) && couponid.equals(str(m, "couponid"))).size();
    }

    private static void canGet(Store store, String uid, Map<String, Object> c) throws Fail {
        int max = num(c, "getmax") > 0 ? (int) num(c, "getmax") : 1;
        if (held(store, uid, str(c, "id")) >= max) {
            throw new Fail("您已领取过该优惠券");
        }
        if (!str(c, "total").isEmpty() && num(c, "total") <= 0) {
            throw new Fail("优惠券已领完");
        }
    }

    private static String stripZeros(double v) {
        return v == Math.floor(v) ? String.valueOf((long) v) : money(v);
    }
}
