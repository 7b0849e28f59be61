// Shop server stand-in: points and voucher routes (currency, share, changce.sign.*, newcredit.*, grail.*).
package shopserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Points routes: the points (users.credit1) and voucher (users.currency) ledgers in
 * {@code credit_log} (type "1" points, "2" vouchers), the daily sign-in, points trading between
 * users ({@code share.*}), the locked points released day by day ({@code newcredit}), and the
 * points exchange with the partner platform ({@code grail.*}). Also holds the helpers the other
 * groups of this area (credit shop, earnings, video, doctor) share. Rules and rates are the
 * settings row "points".
 */
final class PointsRoutes {
    static final Random RANDOM = new Random();

    private PointsRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        // ---- the points ledger ----

        s.route("creditshop.creditlog.mymain", req -> {
            Map<String, Object> user = req.requireUser();
            release(store, user);
            Map<String, Object> data = new LinkedHashMap<>();
            // Whole points go out without decimals: the sign-in adds its reward to this as an int.
            data.put("xfjf", whole(num(user, "credit1")));
            double released = 0;
            for (Map<String, Object> r : store.where("credit_releases", "uid", user.get("id"))) {
                released += num(r, "money");
            }
            data.put("scjf", money(released));
            data.put("title", setting(store, "score_title"));
            data.put("content", setting(store, "score_content"));
            return data;
        });

        s.route("creditshop.creditlog.creditlist", req -> scoreList(req, "1"));

        s.route("currency", req -> {
            Map<String, Object> user = req.requireUser();
            double received = 0;
            for (Map<String, Object> row : ledger(store, user, "2")) {
                received += Math.max(0, num(row, "num"));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("xfjf", money(num(user, "currency")));
            data.put("scjf", money(received));
            data.put("title", setting(store, "currency_title"));
            data.put("content", setting(store, "currency_content"));
            return data;
        });

        s.route("currency.get_list", req -> scoreList(req, "2"));

        // ---- daily sign-in: day n of a 7-day round earns the first-day reward when n % 7 == 1 ----

        s.route("changce.sign.get_list", req -> sign(store, req.requireUser(), false));
        s.route("changce.sign.dosign", req -> sign(store, req.requireUser(), true));

        // ---- points trading between users ----

        s.route("share", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ispwd", str(user, "paypass").isEmpty() ? 0 : 1);
            data.put("accounts", (int) num(store.byId("settings", "points"), "trade_accounts"));
            data.put("content", setting(store, "trade_content"));
            data.put("jifen", money(num(user, "credit1")));
            data.put("scale", setting(store, "trade_scale"));
            return data;
        });

        // jifen reaches tmobile; the sender pays jifen / (1 - scale%) (the app's solidBuckle).
        s.route("share.changeJifen", req -> {
            Map<String, Object> user = store.find("users", "mobile", req.get("mobile").trim());
            if (user == null) {
                throw new Fail("用户不存在");
            }
            checkPayPass(user, req.get("pwd"));
            Map<String, Object> target = store.find("users", "mobile", req.get("tmobile").trim());
            if (target == null) {
                throw new Fail("该手机号未注册");
            }
            if (target == user) {
                throw new Fail("不能转赠给自己");
            }
            double jifen = amount(req.get("jifen"));
            int accounts = (int) num(store.byId("settings", "points"), "trade_accounts");
            if (jifen <= 0 || (accounts > 0 && jifen % accounts != 0)) {
                throw new Fail("请输入" + accounts + "的倍数");
            }
            double scale = num(store.byId("settings", "points"), "trade_scale");
            double pay = OrderRoutes.round(jifen * 100 / (100 - scale));
            if (num(user, "credit1") < pay) {
                throw new Fail("消费积分不足");
            }
            points(store, user, -pay, "转赠给" + str(target, "mobile") + "（含服务费 " + money(pay - jifen) + "）");
            points(store, target, jifen, "收到" + str(user, "mobile") + "的转赠");
            return null;
        });

        // The members the user brought in and the points they earned the user.
        s.route("share.tgDetail", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> members = store.where("users", "agentid", user.get("id"));
            members.sort((a, b) -> Double.compare(num(b, "createtime"), num(a, "createtime")));
            double reward = num(store.byId("settings", "points"), "invite_points");
            double released = 0;
            for (Map<String, Object> row : ledger(store, user, "1")) {
                if (str(row, "remark").startsWith("推广奖励")) {
                    released += num(row, "num");
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : members) {
                Map<String, Object> r = Store.pick(m, "nickname", "avatar");
                r.put("mobile", star(str(m, "mobile")));
                r.put("createtime", date(num(m, "createtime")));
                rows.add(r);
            }
            Map<String, Object> sum = new LinkedHashMap<>();
            sum.put("zong", money(reward * members.size()));
            sum.put("yishifang", money(released));
            sum.put("daishifang", money(Math.max(0, reward * members.size() - released)));
            sum.put("total", String.valueOf(members.size()));
            Map<String, Object> data = intPage(req, rows);
            data.put("data", sum);
            data.put("shareurl", EarnRoutes.shareInfo(req, user));
            return data;
        });

        // ---- locked points: each lock releases release_rate of its points a day into credit1 ----

        s.route("newcredit.intraljifen", req -> {
            Map<String, Object> user = req.requireUser();
            release(store, user);
            String status = req.get("status");
            List<Map<String, Object>> rows = new ArrayList<>();
            if ("11".equals(status)) {
                for (Map<String, Object> l : newest(store.where("credit_locks", "uid", user.get("id")))) {
                    Map<String, Object> r = Store.pick(l, "id", "gid", "gname", "goption", "optionid", "integral",
                            "takeintegral", "lockintegral", "total");
                    r.put("openid", str(user, "openid"));
                    r.put("addtime", date(num(l, "createtime")));
                    rows.add(r);
                }
            } else if ("12".equals(status)) {
                Map<String, Object> lock = store.byId("credit_locks", req.get("sid"));
                if (lock == null || !str(lock, "uid").equals(str(user, "id"))) {
                    throw new Fail("记录不存在");
                }
                for (Map<String, Object> r : releases(store, user, str(lock, "id"))) {
                    Map<String, Object> row = Store.pick(r, "id", "money", "remark", "balance");
                    row.put("sid", str(lock, "id"));
                    row.put("gid", str(lock, "gid"));
                    row.put("gname", str(lock, "gname"));
                    row.put("zt", 0);
                    row.put("type", req.get("type"));
                    row.put("addtime", date(num(r, "createtime")));
                    rows.add(row);
                }
            } else if ("3".equals(req.get("type"))) {
                for (Map<String, Object> r : releases(store, user, null)) {
                    Map<String, Object> row = Store.pick(r, "id", "money", "remark", "balance", "sid");
                    row.put("addtime", date(num(r, "createtime")));
                    row.put("status", 1);
                    row.put("zt", 0);
                    rows.add(row);
                }
            } else {
                // The consumption points (credit1) movements.
                for (Map<String, Object> l : ledger(store, user, "1")) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", str(l, "id"));
                    row.put("jname", "");
                    row.put("openid", str(user, "openid"));
                    row.put("money", money(Math.abs(num(l, "num"))));
                    row.put("balance", str(l, "balance"));
                    row.put("remark", str(l, "remark"));
                    row.put("addtime", date(num(l, "createtime")));
                    row.put("status", 1);
                    row.put("zt", num(l, "num") < 0 ? 1 : 0);
                    row.put("type", "0");
                    rows.add(row);
                }
            }
            return intPage(req, rows);
        });

        // ---- the exchange tab and the points exchange with the partner platform ----

        s.route("grail.getBind", req -> {
            Map<String, Object> user = store.byId("users", req.get("id"));
            if (user == null || !str(user, "openid").equals(req.get("openId"))) {
                throw new Fail("用户不存在");
            }
            StringBuilder body = new StringBuilder();
            body.append("<p>").append(esc(str(user, "nickname"))).append("，您的消费积分：<b>")
                    .append(money(num(user, "credit1"))).append("</b>，购物券：<b>")
                    .append(money(num(user, "currency"))).append("</b></p>");
            Map<String, Object> account = store.find("grail_accounts", "uid", user.get("id"));
            body.append("<p>交易所积分：<b>").append(money(num(account, "points"))).append("</b></p><h3>积分兑换商品</h3><ul>");
            for (Map<String, Object> g : store.where("goods", g -> num(g, "credit") > 0 && GoodsRoutes.onSale(g))) {
                body.append("<li>").append(esc(str(g, "title"))).append(" — ").append(money(num(g, "credit")))
                        .append(" 积分（库存 ").append(str(g, "total")).append("）</li>");
            }
            body.append("</ul>");
            return page(req.server, "exchange-" + str(user, "id") + ".html", "积分兑换", body.toString());
        });

        s.route("grail.newapi.getRuleData", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", setting(store, "grail_rule"));
            return data;
        });

        // Authorises the shop account of the mobile at the partner platform.
        s.route("grail.newapi.Shouquan", req -> {
            Map<String, Object> user = store.find("users", "mobile", req.get("mobile").trim());
            if (user == null) {
                throw new Fail("该手机号未注册");
            }
            Map<String, Object> account = store.find("grail_accounts", "uid", user.get("id"));
            if (account == null) {
                account = new LinkedHashMap<>();
                account.put("uid", str(user, "id"));
                account.put("mobile", str(user, "mobile"));
                account.put("jopenid", "jx" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
                account.put("token", Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
                account.put("isreal", "0");
                account.put("points", "0.00");
                store.insert("grail_accounts", account);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("jopenid", str(account, "jopenid"));
            data.put("conkerToken", str(account, "token"));
            data.put("isReal", (int) num(account, "isreal"));
            data.put("mobile", str(account, "mobile"));
            return data;
        });

        s.route("grail.newapi.userAuthentication", req -> {
            Map<String, Object> account = store.find("grail_accounts", "mobile", req.get("phone").trim());
            if (account == null) {
                throw new Fail("请先授权账户");
            }
            String name = req.get("name").trim();
            String card = req.get("cardId").trim();
            String bank = req.get("bankCard").trim();
            if (name.isEmpty()) {
                throw new Fail("请输入真实姓名");
            }
            if (!card.matches("\\d{17}[\\dXx]")) {
                throw new Fail("请输入正确的身份证号");
            }
            // The app sends the bank card as typed, empty too: it is checked only when given.
            if (!bank.isEmpty() && !bank.matches("\\d{12,19}")) {
                throw new Fail("请输入正确的银行卡号");
            }
            account.put("name", name);
            account.put("cardid", card);
            account.put("bankcard", bank);
            account.put("isreal", "1");
            // The user's session (isReal) shows it from the next login on.
            store.byId("users", account.get("uid")).put("isreal", "1");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("name", name);
            data.put("isReal", 1);
            return data;
        });

        // payType 0: consumption points out to the exchange; 1: exchange points in.
        s.route("grail.newapi.getUserIntegral", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> account = grailAccount(store, user);
            Map<String, Object> set = store.byId("settings", "points");
            double available = req.getInt("payType", 0) == 0 ? num(user, "credit1") : num(account, "points");
            double used = grailToday(store, user);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("accounts", str(account, "jopenid"));
            data.put("scale", str(set, "grail_scale"));
            data.put("begin_num", str(set, "grail_begin"));
            data.put("end_num", money(Math.max(0, Math.min(available, num(set, "grail_highest") - used))));
            data.put("ispwd", str(user, "paypass").isEmpty() ? 0 : 1);
            data.put("jifen", money(available));
            data.put("use_num", money(used));
            data.put("highest_num", str(set, "grail_highest"));
            return data;
        });

        s.route("grail.newapi.userIntegralMeanwhile", req -> {
            Map<String, Object> user = req.requireUser();
            Map<String, Object> account = grailAccount(store, user);
            checkPayPass(user, req.get("password"));
            Map<String, Object> set = store.byId("settings", "points");
            double points = amount(req.get("total_fee"));
            if (points <= 0 || points < num(set, "grail_begin")) {
                throw new Fail("请输入大于" + str(set, "grail_begin") + "的积分");
            }
            if (grailToday(store, user) + points > num(set, "grail_highest")) {
                throw new Fail("超出今日最大限额");
            }
            double fee = OrderRoutes.round(points * num(set, "grail_scale"));
            double arrival = OrderRoutes.round(points - fee);
            int type = req.getInt("payType", 0);
            double surplus;
            if (type == 0) {
                if (num(user, "credit1") < points) {
                    throw new Fail("消费积分不足");
                }
                points(store, user, -points, "换出到交易所积分");
                account.put("points", money(num(account, "points") + arrival));
                surplus = num(user, "credit1");
            } else {
                if (num(account, "points") < points) {
                    throw new Fail("交易所积分不足");
                }
                account.put("points", money(num(account, "points") - points));
                points(store, user, arrival, "交易所积分换入");
                surplus = num(account, "points");
            }
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("uid", str(user, "id"));
            log.put("type", String.valueOf(type));
            log.put("integral", money(points));
            log.put("service_charge", money(fee));
            log.put("arrival_integral", money(arrival));
            log.put("surplus_integral", money(surplus));
            log.put("createtime", String.valueOf(now()));
            store.insert("grail_logs", log);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_fee", money(arrival));
            return data;
        });

        s.route("grail.newapi.getUserTransaction", req -> {
            Map<String, Object> user = req.requireUser();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> l : newest(store.where("grail_logs", "uid", user.get("id")))) {
                Map<String, Object> r = Store.pick(l, "id", "integral", "service_charge", "arrival_integral", "surplus_integral");
                r.put("openid", str(user, "openid"));
                r.put("create_time", date(num(l, "createtime")));
                r.put("type", (int) num(l, "type"));
                rows.add(r);
            }
            return intPage(req, rows);
        });
    }

    // ---- sign-in ----

    private static Map<String, Object> sign(Store store, Map<String, Object> user, boolean sign) throws Fail {
        String today = day(now());
        String yesterday = day(now() - 86400);
        Map<String, Object> last = null;
        for (Map<String, Object> r : store.where("signs", "uid", user.get("id"))) {
            if (last == null || str(r, "date").compareTo(str(last, "date")) > 0) {
                last = r;
            }
        }
        boolean signed = last != null && today.equals(str(last, "date"));
        int streak = last != null && (signed || yesterday.equals(str(last, "date"))) ? (int) num(last, "orderday") : 0;
        double first = num(store.byId("settings", "points"), "sign_first");
        double daily = num(store.byId("settings", "points"), "sign_day");
        if (sign) {
            if (signed) {
                throw new Fail("今天已经签到过了");
            }
            streak++;
            double reward = streak % 7 == 1 ? first : daily;
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", str(user, "id"));
            r.put("date", today);
            r.put("orderday", String.valueOf(streak));
            r.put("reward", money(reward));
            r.put("createtime", String.valueOf(now()));
            store.insert("signs", r);
            points(store, user, reward, "签到奖励（连续" + streak + "天）");
            signed = true;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("reward_default_day", String.valueOf((int) daily));
        data.put("reward_default_first", String.valueOf((int) first));
        data.put("signed", signed ? 1 : 0);
        data.put("orderday", streak);
        data.put("signorder", streak);
        return data;
    }

    // ---- ledgers ----

    /** Moves the user's points (credit1) and writes the movement to credit_log (type "1"). */
    static void points(Store store, Map<String, Object> user, double delta, String remark) {
        user.put("credit1", money(num(user, "credit1") + delta));
        log(store, user, "1", delta, remark);
    }

    /** Moves the user's vouchers (currency) and writes the movement to credit_log (type "2"). */
    static void vouchers(Store store, Map<String, Object> user, double delta, String remark) {
        user.put("currency", money(num(user, "currency") + delta));
        log(store, user, "2", delta, remark);
    }

    private static void log(Store store, Map<String, Object> user, String type, double delta, String remark) {
        Map<String, Object> log = new LinkedHashMap<>();
        log.put("uid", str(user, "id"));
        log.put("type", type);
        log.put("num", money(delta));
        log.put("remark", remark);
        log.put("createtime", String.valueOf(now()));
        store.insert("credit_log", log);
    }

    /**
     * The user's credit_log rows of a type (no type counts as points), newest first, each copy with
     * "balance": the balance right after it, counted back from the balance now.
     */
    static List<Map<String, Object>> ledger(Store store, Map<String, Object> user, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> r : newest(store.where("credit_log", "uid", user.get("id")))) {
            if (type.equals(str(r, "type").isEmpty() ? "1" : str(r, "type"))) {
                rows.add(new LinkedHashMap<>(r));
            }
        }
        double balance = num(user, "1".equals(type) ? "credit1" : "currency");
        for (Map<String, Object> r : rows) {
            r.put("balance", money(balance));
            balance -= num(r, "num");
        }
        return rows;
    }

    /** A page of a ledger as {@code ScoreListEntity}: the page's rows grouped by month. */
    private static Map<String, Object> scoreList(Req req, String type) throws Fail {
        Map<String, Object> user = req.requireUser();
        Map<String, Object> data = req.pageOf(ledger(req.store, user, type));
        Map<String, Map<String, Object>> months = new LinkedHashMap<>();
        for (Object o : (List<?>) data.get("list")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> r = (Map<String, Object>) o;
            // The points list's adapter adds "月" to the month itself; the vouchers list shows it as sent.
            String month = new SimpleDateFormat("1".equals(type) ? "yyyy年MM" : "yyyy年MM月")
                    .format(new Date((long) num(r, "createtime") * 1000));
            Map<String, Object> group = months.computeIfAbsent(month, m -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("month", m);
                g.put("list", new ArrayList<Map<String, Object>>());
                return g;
            });
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("order", str(r, "id"));
            item.put("num", str(r, "num"));
            item.put("now_currency", str(r, "balance"));
            item.put("remark", str(r, "remark"));
            item.put("month", month);
            item.put("time", date(num(r, "createtime")));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) group.get("list");
            list.add(item);
        }
        data.put("list", new ArrayList<>(months.values()));
        return data;
    }

    /** Releases the days due on the user's locked points into credit1. */
    private static void release(Store store, Map<String, Object> user) {
        double rate = num(store.byId("settings", "points"), "release_rate");
        long today = now() / 86400;
        for (Map<String, Object> lock : store.where("credit_locks", "uid", user.get("id"))) {
            long last = (long) num(lock, "releaseday");
            double locked = num(lock, "lockintegral");
            if (last == 0 || last >= today || locked <= 0) {
                lock.putIfAbsent("releaseday", String.valueOf(today));
                continue;
            }
            double due = Math.min(locked, OrderRoutes.round(num(lock, "integral") * rate * (today - last)));
            lock.put("releaseday", String.valueOf(today));
            if (due <= 0) {
                continue;
            }
            lock.put("lockintegral", money(locked - due));
            lock.put("takeintegral", money(num(lock, "takeintegral") + due));
            points(store, user, due, "锁仓积分释放：" + str(lock, "gname"));
            Map<String, Object> r = new LinkedHashMap<>();
            r.put("uid", str(user, "id"));
            r.put("sid", str(lock, "id"));
            r.put("money", money(due));
            r.put("remark", "释放：" + str(lock, "gname"));
            r.put("createtime", String.valueOf(now()));
            store.insert("credit_releases", r);
        }
    }

    /** The user's releases (of one lock, or all), newest first, with the lock's balance after each. */
    private static List<Map<String, Object>> releases(Store store, Map<String, Object> user, String sid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : newest(store.where("credit_releases", "uid", user.get("id")))) {
            if (sid == null || sid.equals(str(r, "sid"))) {
                out.add(new LinkedHashMap<>(r));
            }
        }
        Map<String, Double> left = new LinkedHashMap<>();
        for (Map<String, Object> r : out) {
            String id = str(r, "sid");
            double balance = left.computeIfAbsent(id, k -> num(store.byId("credit_locks", k), "lockintegral"));
            r.put("balance", money(balance));
            left.put(id, balance + num(r, "money"));
        }
        return out;
    }

    // ---- grail ----

    private static Map<String, Object> grailAccount(Store store, Map<String, Object> user) throws Fail {
        Map<String, Object> account = store.find("grail_accounts", "uid", user.get("id"));
        if (account == null || !"1".equals(str(account, "isreal"))) {
            throw new Fail("请先完成账户授权和实名认证");
        }
        return account;
    }

    private static double grailToday(Store store, Map<String, Object> user) {
        double sum = 0;
        for (Map<String, Object> l : store.where("grail_logs", "uid", user.get("id"))) {
            if (day((long) num(l, "createtime")).equals(day(now()))) {
                sum += num(l, "integral");
            }
        }
        return sum;
    }

    // ---- shared helpers of this area ----

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A unix time as "yyyy-MM-dd HH:mm:ss" ("" when unset). */
    static String date(double unix) {
        return unix <= 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((long) unix * 1000));
    }

    static String day(long unix) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(unix * 1000));
    }

    /** Whether a unix time falls in the app's date filter: "" all, "2024年" a year, "2024-05" a month. */
    static boolean inTimes(double unix, String times) {
        String t = times.trim();
        if (t.isEmpty()) {
            return true;
        }
        String d = day((long) unix);
        return t.endsWith("年") ? d.startsWith(t.substring(0, t.length() - 1) + "-") : d.startsWith(t);
    }

    /** A setting of this area (the settings row "points"). */
    static String setting(Store store, String key) {
        return str(store.byId("settings", "points"), key);
    }

    /** Rows newest first (by createtime, then id). */
    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        rows.sort((a, b) -> Double.compare(num(b, "createtime") * 1e6 + num(b, "id"), num(a, "createtime") * 1e6 + num(a, "id")));
        return rows;
    }

    /** A page where the app declares total, pagesize and last_page as numbers. */
    static Map<String, Object> intPage(Req req, List<Map<String, Object>> rows) {
        Map<String, Object> data = req.pageOf(rows);
        data.put("total", rows.size());
        data.put("pagesize", req.pageSize());
        data.put("current_page", String.valueOf(req.page()));
        data.put("last_page", Math.max(1, (rows.size() + req.pageSize() - 1) / req.pageSize()));
        return data;
    }

    /** A points amount: without decimals when whole, else as {@link Store#money}. */
    static String whole(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : money(value);
    }

    static double amount(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void checkPayPass(Map<String, Object> user, String pwd) throws Fail {
        if (str(user, "paypass").isEmpty()) {
            throw new Fail("请先设置交易密码");
        }
        if (!str(user, "paypass").equals(pwd)) {
            throw new Fail("交易密码错误");
        }
    }

    static String star(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    /** A new order number: a prefix, the time and random digits. */
    static String sn(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (1000 + RANDOM.nextInt(9000));
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Writes a plain HTML page into the files folder and returns its URL on this server. */
    static String page(ShopServer server, String name, String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head><body><h2>"
                + esc(title) + "</h2>" + body + "</body></html>";
        try {
            Files.write(new File(server.filesDir, name).toPath(), html.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return server.fileUrl(name);
    }

    /** An image field: a stored key or URL as the app loads it. */
    static String image(ShopServer server, String v) {
        return v.isEmpty() || v.startsWith("http") || v.startsWith("@/") ? v : server.fileUrl(v);
    }
}
