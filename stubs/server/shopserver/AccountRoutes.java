// Shop server stand-in: account routes (apps.sendcodes, apps.registers, apps.logins, api.login.*, share.*).
package shopserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Account routes: SMS codes, register, password / SMS / WeChat / QQ login, binding a phone to a
 * WeChat or QQ account, the referrer, code checks, password changes and the trading password of
 * point transfers. Also holds what the profile routes share: the {@code User} the app parses and
 * the SMS code check. Issued codes are rows of the table {@code sms} (id = the msgid).
 */
final class AccountRoutes {
    /** The app's text for a wrong or stale SMS code. */
    static final String WRONG_CODE = "验证码错误或已失效，请重新获取";
    /** Seconds an SMS code stays valid. */
    static final long CODE_LIFE = 600;

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        // type: 1 register/login, 2 bind/security, 3 change phone, 4 verify. data = the msgid.
        s.route("apps.sendcodes", req -> {
            String mobile = mobile(req, "mobile");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mobile", mobile);
            row.put("type", req.get("type", "1"));
            row.put("code", code);
            row.put("used", "0");
            row.put("verified", "0");
            row.put("createtime", String.valueOf(now()));
            store.insert("sms", row);
            store.smsCodes.put(mobile, code);
            System.out.println("[shop] SMS code for " + mobile + ": " + code);
            return str(row, "id");
        });

        s.route("apps.registers", req -> {
            String mobile = mobile(req, "mobile");
            if (req.get("pwd").isEmpty()) {
                throw new Fail("请输入密码");
            }
            if (store.find("users", "mobile", mobile) != null) {
                throw new Fail("该手机号已注册");
            }
            Map<String, Object> referrer = null;
            if (!req.get("tmobile").isEmpty()) {
                referrer = store.find("users", "mobile", req.get("tmobile"));
                if (referrer == null) {
                    throw new Fail("推荐人不存在");
                }
            }
            checkCode(store, mobile, req.get("verifycode"), "");
            Map<String, Object> user = newUser(store, mobile, "", "");
            user.put("pwd", req.get("pwd"));
            user.put("agentid", referrer == null ? "0" : str(referrer, "id"));
            return null;
        });

        s.route("apps.logins", req -> {
            Map<String, Object> user = store.find("users", "mobile", req.get("mobile"));
            if (user == null || req.get("pwd").isEmpty() || !req.get("pwd").equals(str(user, "pwd"))) {
                throw new Fail("手机号或密码错误");
            }
            return user(store, user);
        });

        // SMS login: a mobile not yet known is registered on the way.
        s.route("api.login", req -> {
            String mobile = mobile(req, "mobile");
            checkCode(store, mobile, req.get("verifycode"), "");
            Map<String, Object> user = store.find("users", "mobile", mobile);
            if (user == null) {
                user = newUser(store, mobile, req.get("nickname"), req.get("avatar"));
            }
            return login(store, user);
        });

        // With a mobile: binds the WeChat account to that user (account safety page).
        // Without: logs in the user the WeChat openid / unionid is bound to.
        s.route("api.login.wechat", req -> {
            String openid = req.get("openid");
            if (openid.isEmpty()) {
                throw new Fail("授权登录失败");
            }
            if (!req.get("mobile").isEmpty()) {
                Map<String, Object> user = store.find("users", "mobile", req.get("mobile"));
                if (user == null) {
                    throw new Fail("用户不存在");
                }
                Map<String, Object> other = store.find("users", "wx_openid", openid);
                if (other != null && other != user) {
                    throw new Fail("该微信已绑定其他账号");
                }
                user.put("wx_openid", openid);
                if (!req.get("nickname").isEmpty()) {
                    user.put("nickname", req.get("nickname"));
                }
                if (!req.get("headimgurl").isEmpty()) {
                    user.put("avatar", req.get("headimgurl"));
                }
                return login(store, user);
            }
            Map<String, Object> user = store.find("users", "wx_openid", openid);
            if (user == null && !req.get("unionid").isEmpty()) {
                user = store.find("users", "wx_unionid", req.get("unionid"));
            }
            if (user == null) {
                throw new Fail("用户未注册");
            }
            return login(store, user);
        });

        s.route("api.login.qqlogin", req -> {
            Map<String, Object> user = req.get("openid").isEmpty() ? null : store.find("users", "qq_openid", req.get("openid"));
            if (user == null) {
                throw new Fail("用户未注册");
            }
            return login(store, user);
        });

        // Binds a WeChat (type "wx") or QQ (type "qq") account to a phone checked by SMS; a
        // phone not yet known becomes a new user with the account's nickname and avatar.
        s.route("api.login.wxBindMobile", req -> {
            String mobile = mobile(req, "mobile");
            String openid = req.get("openid");
            if (openid.isEmpty()) {
                throw new Fail("授权登录失败");
            }
            String field = "qq".equals(req.get("type")) ? "qq_openid" : "wx_openid";
            Map<String, Object> user = store.find("users", "mobile", mobile);
            if (user != null && !str(user, field).isEmpty() && !openid.equals(str(user, field))) {
                throw new Fail("该手机号已绑定其他账号");
            }
            checkCode(store, mobile, req.get("verifycode"), "");
            if (user == null) {
                user = newUser(store, mobile, req.get("nickname"), req.get("avatar"));
                user.put("gender", req.get("sex", "0"));
            }
            for (Map<String, Object> u : store.where("users", field, openid)) {
                u.put(field, "");
            }
            user.put(field, openid);
            if ("wx_openid".equals(field) && !req.get("unionid").isEmpty()) {
                user.put("wx_unionid", req.get("unionid"));
            }
            return login(store, user);
        });

        // The referrer (tmobile) of the user with this mobile.
        s.route("api.login.bound", req -> {
            Map<String, Object> user = store.find("users", "mobile", req.get("mobile"));
            if (user == null) {
                throw new Fail("用户不存在");
            }
            Map<String, Object> referrer = store.find("users", "mobile", req.get("tmobile"));
            if (referrer == null) {
                throw new Fail("推荐人不存在");
            }
            if (referrer == user) {
                throw new Fail("不能绑定自己为推荐人");
            }
            if (!str(user, "agentid").isEmpty() && !"0".equals(str(user, "agentid"))) {
                throw new Fail("已绑定推荐人");
            }
            user.put("agentid", str(referrer, "id"));
            return null;
        });

        // Code checks whose phone a later call acts on (forgotten password, change of phone).
        ShopServer.Handler verify = req -> {
            checkCode(store, mobile(req, "mobile"), req.get("code"), req.get("msgid")).put("verified", "1");
            return null;
        };
        s.route("apps.forgetcode", verify);
        s.route("text.verify", verify);

        // The logged-in user (openid), or, logged out, the user of a phone checked by SMS.
        s.route("apps.changePass", req -> {
            Map<String, Object> user;
            if (!req.get("openid").isEmpty()) {
                user = req.requireUser();
            } else {
                user = store.find("users", "mobile", req.get("mobile"));
                if (user == null) {
                    throw new Fail("该手机号未注册");
                }
                takeVerified(store, req.get("mobile"));
            }
            if (req.get("pwd").isEmpty()) {
                throw new Fail("请输入密码");
            }
            user.put("pwd", req.get("pwd"));
            return null;
        });

        // data = the nickname of the user a point transfer goes to.
        s.route("share.ismobiles", req -> {
            Map<String, Object> target = store.find("users", "mobile", req.get("tmobile"));
            if (target == null) {
                throw new Fail("该手机号未注册");
            }
            if (req.get("tmobile").equals(req.get("mobile"))) {
                throw new Fail("不能转赠给自己");
            }
            return str(target, "nickname");
        });

        s.route("share.setpaypwd", req -> {
            Map<String, Object> user = req.requireUser();
            setPayPass(user, req.get("pwd"));
            return null;
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A parameter that must be a mobile number. */
    static String mobile(Req req, String key) throws Fail {
        String mobile = req.get(key).trim();
        if (!mobile.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return mobile;
    }

    static void setPayPass(Map<String, Object> user, String pwd) throws Fail {
        if (pwd.length() != 6) {
            throw new Fail("请输入6位交易密码");
        }
        user.put("paypass", pwd);
    }

    /**
     * Checks a code against the codes last issued to the mobile (the newest of each type, still
     * unused and not older than {@link #CODE_LIFE}; with a msgid, only that one) and uses it up.
     */
    static Map<String, Object> checkCode(Store store, String mobile, String code, String msgid) throws Fail {
        Map<String, Map<String, Object>> latest = new LinkedHashMap<>();
        for (Map<String, Object> row : store.where("sms", "mobile", mobile)) {
            latest.put(str(row, "type"), row);
        }
        for (Map<String, Object> row : latest.values()) {
            if (!code.isEmpty() && code.equals(str(row, "code")) && "0".equals(str(row, "used"))
                    && now() - num(row, "createtime") <= CODE_LIFE
                    && (msgid.isEmpty() || msgid.equals(str(row, "id")))) {
                row.put("used", "1");
                return row;
            }
        }
        throw new Fail(WRONG_CODE);
    }

    /** Uses up the check of a code sent to the mobile (apps.forgetcode / text.verify). */
    static void takeVerified(Store store, String mobile) throws Fail {
        for (Map<String, Object> row : store.where("sms", "mobile", mobile)) {
            if ("1".equals(str(row, "verified")) && now() - num(row, "createtime") <= CODE_LIFE) {
                row.put("verified", "2");
                return;
            }
        }
        throw new Fail("请先验证手机号");
    }

    /** A new user with a new id and openid, no referrer yet. */
    static Map<String, Object> newUser(Store store, String mobile, String nickname, String avatar) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", store.nextId("users"));
        user.put("openid", "sso" + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(now()));
        user.put("mobile", mobile);
        user.put("pwd", "");
        user.put("paypass", "");
        user.put("nickname", nickname.isEmpty() ? "用户" + mobile.substring(mobile.length() - 4) : nickname);
        user.put("avatar", avatar.isEmpty() ? "@/files/avatar.png" : avatar);
        user.put("gender", "0");
        user.put("birthdays", "");
        user.put("credit1", "0.00");
        user.put("credit2", "0.00");
        user.put("currency", "0.00");
        user.put("agentid", "0");
        user.put("isback", "0");
        user.put("levelname", "普通会员");
        user.put("createtime", String.valueOf(now()));
        return store.insert("users", user);
    }

    /** The {@code UserEntity} of a login: a new token and the user. */
    static Map<String, Object> login(Store store, Map<String, Object> user) {
        user.put("token", Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong()));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("token", str(user, "token"));
        out.put("member", user(store, user));
        return out;
    }

    /** A user as the app's {@code User} parses it (uid, isback, isReal are ints; flags "1"/"0"). */
    static Map<String, Object> user(Store store, Map<String, Object> u) {
        Map<String, Object> out = Store.pick(u, "id", "openid", "mobile", "nickname", "avatar", "gender",
                "birthdays", "credit1", "credit2", "currency", "agentid", "levelname");
        out.put("uid", (int) num(u, "id"));
        out.put("isback", (int) num(u, "isback"));
        out.put("isReal", (int) num(u, "isreal"));
        out.put("pay_password", str(u, "paypass").isEmpty() ? "0" : "1");
        out.put("openid_wx", str(u, "wx_openid").isEmpty() ? "0" : "1");
        out.put("daoshi", str(store.byId("users", str(u, "agentid")), "nickname"));
        return out;
    }
}
