// Shop server stand-in: member earnings routes (income.*).
package shopserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.PointsRoutes.date;
import static shopserver.PointsRoutes.setting;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Member earnings ({@code income.*}): the team (users whose agentid is the user: level 1, and their
 * own members: level 2), the earnings in {@code income_log} (kind "1" promotion earnings in cash,
 * kind "2" order earnings in vouchers; a negative price is money paid out), the totals and the
 * promotion poster's text and link (the app draws the QR code from that link).
 */
final class EarnRoutes {
    /** The kinds of earnings, in tab order: type, name. */
    private static final String[][] KINDS = {{"1", "推广收益"}, {"2", "订单收益"}};

    private EarnRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.route("income", req -> {
            Map<String, Object> user = req.requireUser();
            double balance = 0;
            double earned = 0;
            double currency = 0;
            for (Map<String, Object> r : log(store, user)) {
                balance += num(r, "price");
                earned += Math.max(0, num(r, "price"));
                currency += num(r, "currency");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("income", money(balance));
            data.put("total_income", money(earned));
            data.put("currency", money(num(user, "currency")));
            data.put("total_promote", String.valueOf(team(store, user, "1").size()));
            data.put("total_currency", money(currency));
            return data;
        });

        s.route("income.overview", req -> {
            Map<String, Object> user = req.requireUser();
            double earned = 0;
            double currency = 0;
            for (Map<String, Object> r : log(store, user)) {
                earned += Math.max(0, num(r, "price"));
                currency += num(r, "currency");
            }
            Map<String, Object> sum = new LinkedHashMap<>();
            sum.put("total_income", money(earned));
            sum.put("total_currency", money(currency));
            List<Map<String, Object>> types = new ArrayList<>();
            for (String[] k : KINDS) {
                double total = 0;
                for (Map<String, Object> r : kind(store, user, k[0])) {
                    total += amount(r);
                }
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("name", k[1]);
                t.put("title", k[1]);
                t.put("pid", k[0]);
                t.put("type", k[0]);
                t.put("income", money(total));
                types.add(t);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", sum);
            data.put("typelist", types);
            return data;
        });

        // One kind of earnings summed by source (the row titles).
        s.route("income.incomeDetail", req -> {
            Map<String, Object> user = req.requireUser();
            String type = req.get("type");
            Map<String, Double> byTitle = new LinkedHashMap<>();
            for (Map<String, Object> r : kind(store, user, type)) {
                byTitle.merge(str(r, "title"), amount(r), Double::sum);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<String, Double> e : byTitle.entrySet()) {
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("title", e.getKey());
                t.put("name", e.getKey());
                t.put("type", type);
                t.put("income", money(e.getValue()));
                list.add(t);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", kindName(type));
            data.put("list", list);
            return data;
        });

        // The cash account's movements: type 0 all, 1 income, 2 money out; cbalance after each.
        s.route("income.incomeList", req -> {
            Map<String, Object> user = req.requireUser();
            String type = req.get("type", "0");
            List<Map<String, Object>> all = log(store, user);
            double balance = 0;
            for (Map<String, Object> r : all) {
                balance += num(r, "price");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> r : all) {
                double price = num(r, "price");
                boolean in = ("0".equals(type) && price != 0) || ("1".equals(type) && price > 0) || ("2".equals(type) && price < 0);
                if (in && inTimes(num(r, "createtime"), req.get("times"))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("title", str(r, "title"));
                    row.put("price", money(price));
                    row.put("cbalance", money(balance));
                    row.put("createtime", date(num(r, "createtime")));
                    rows.add(row);
                    total += Math.abs(price);
                }
                balance -= price;
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("total_price", money(total));
            return data;
        });

        // Earnings records: type 0 all or one kind; order "asc"/"desc" by time (newest first by default).
        s.route("income.incomeRecord", req -> {
            Map<String, Object> user = req.requireUser();
            String type = req.get("type", "0");
            List<Map<String, Object>> src = "0".equals(type) ? log(store, user) : kind(store, user, type);
            if ("asc".equalsIgnoreCase(req.get("order"))) {
                java.util.Collections.reverse(src);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> r : src) {
                if (amount(r) <= 0 || !inTimes(num(r, "createtime"), req.get("times"))) {
                    continue;
                }
                Map<String, Object> from = store.byId("users", r.get("fromuid"));
                Map<String, Object> row = Store.pick(r, "orderno", "title", "remark", "total");
                row.put("price", money(amount(r)));
                row.put("type", str(r, "kind"));
                row.put("createtime", date(num(r, "createtime")));
                row.put("from_nickname", str(from, "nickname"));
                row.put("from_mobile", str(from, "mobile"));
                rows.add(row);
                total += amount(r);
            }
            List<Map<String, Object>> levels = new ArrayList<>();
            levels.add(level("全部", "0"));
            for (String[] k : KINDS) {
                levels.add(level(k[1], k[0]));
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("levellist", levels);
            data.put("total_price", money(total));
            return data;
        });

        // The team: pid 0 all, 1 the user's own members, 2 their members; times filters by joining date.
        s.route("income.members", req -> {
            Map<String, Object> user = req.requireUser();
            String pid = req.get("pid", "0");
            List<Map<String, Object>> rows = new ArrayList<>();
            double total = 0;
            for (String lv : new String[]{"1", "2"}) {
                if (!"0".equals(pid) && !lv.equals(pid)) {
                    continue;
                }
                for (Map<String, Object> m : team(store, user, lv)) {
                    if (!inTimes(num(m, "createtime"), req.get("times"))) {
                        continue;
                    }
                    Map<String, Object> row = Store.pick(m, "nickname", "avatar");
                    row.put("uid", (int) num(m, "id"));
                    row.put("mobile", PointsRoutes.star(str(m, "mobile")));
                    row.put("level", "1".equals(lv) ? "一级成员" : "二级成员");
                    row.put("identify", str(m, "levelname"));
                    row.put("createtime", date(num(m, "createtime")));
                    rows.add(row);
                    for (Map<String, Object> r : log(store, user)) {
                        if (str(r, "fromuid").equals(str(m, "id"))) {
                            total += Math.max(0, num(r, "price"));
                        }
                    }
                }
            }
            List<Map<String, Object>> levels = new ArrayList<>();
            levels.add(level("全部成员", "0"));
            levels.add(level("一级成员", "1"));
            levels.add(level("二级成员", "2"));
            for (Map<String, Object> l : levels) {
                l.put("pid", l.get("type"));
            }
            Map<String, Object> data = req.pageOf(rows);
            data.put("levellist", levels);
            data.put("total_price", money(total));
            return data;
        });

        s.route("income.shareinfo", req -> shareInfo(req, req.requireUser()));

        s.route("income.popularize", req -> {
            req.requireUser();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("background_img", setting(store, "poster_background"));
            data.put("title", setting(store, "poster_title"));
            data.put("content_title", setting(store, "poster_content_title"));
            data.put("content", setting(store, "poster_content"));
            data.put("thumb", setting(store, "poster_thumb"));
            data.put("url", shareInfo(req, req.requireUser()).get("url"));
            String[] keys = {"tx", "tg", "zy"};
            for (int i = 0; i < keys.length; i++) {
                Map<String, Object> intro = new LinkedHashMap<>();
                intro.put("id", i + 1);
                intro.put("type", i + 1);
                intro.put("content", setting(store, "poster_" + keys[i]));
                data.put(keys[i], intro);
            }
            return data;
        });

        s.route("income.description", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", setting(store, "income_title"));
            data.put("content", setting(store, "income_content"));
            return data;
        });
    }

    /** The invitation: its page on this server names the inviter and the mobile to give as referrer. */
    static Map<String, Object> shareInfo(Req req, Map<String, Object> user) {
        String name = str(user, "nickname");
        String url = PointsRoutes.page(req.server, "invite-" + str(user, "id") + ".html", "邀请注册",
                "<p>" + PointsRoutes.esc(name) + " 邀请您加入。</p><p>推荐人手机号：<b>" + str(user, "mobile")
                        + "</b></p><p>下载 App，注册时填写推荐人手机号即可。</p>");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", name + "邀请您加入");
        data.put("sub_title", setting(req.store, "share_sub_title"));
        data.put("description", setting(req.store, "share_sub_title"));
        data.put("thumb", str(user, "avatar"));
        data.put("url", url);
        return data;
    }

    /**
     * Whether a unix time falls in the date filter the earnings screens send: "" all, "2026年" a
     * year, "2026-5" or "2026-05" a month (their pickers give months without a leading zero).
     */
    static boolean inTimes(double unix, String times) {
        String t = times.trim();
        int dash = t.indexOf('-');
        if (dash > 0 && t.length() - dash == 2) {
            t = t.substring(0, dash + 1) + "0" + t.substring(dash + 1);
        }
        return PointsRoutes.inTimes(unix, t);
    }

    /** The user's earnings rows, newest first. */
    private static List<Map<String, Object>> log(Store store, Map<String, Object> user) {
        return PointsRoutes.newest(store.where("income_log", "uid", user.get("id")));
    }

    private static List<Map<String, Object>> kind(Store store, Map<String, Object> user, String kind) {
        List<Map<String, Object>> rows = log(store, user);
        rows.removeIf(r -> !kind.equals(str(r, "kind")));
        return rows;
    }

    /** What a row earned: vouchers for order earnings, cash otherwise. */
    private static double amount(Map<String, Object> r) {
        return "2".equals(str(r, "kind")) ? num(r, "currency") : num(r, "price");
    }

    private static String kindName(String type) {
        for (String[] k : KINDS) {
            if (k[0].equals(type)) {
                return k[1];
            }
        }
        return "";
    }

    /** Level 1: users the user brought in; level 2: users those brought in. */
    static List<Map<String, Object>> team(Store store, Map<String, Object> user, String level) {
        List<Map<String, Object>> first = store.where("users", "agentid", user.get("id"));
        if ("1".equals(level)) {
            return PointsRoutes.newest(first);
        }
        List<Map<String, Object>> second = new ArrayList<>();
        for (Map<String, Object> m : first) {
            second.addAll(store.where("users", "agentid", m.get("id")));
        }
        return PointsRoutes.newest(second);
    }

    private static Map<String, Object> level(String title, String type) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("title", title);
        l.put("name", title);
        l.put("type", type);
        return l;
    }
}
