// Shop server stand-in: WeChat's OAuth paths (/sns/oauth2/access_token, /sns/userinfo).
package shopserver;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import static shopserver.Store.num;
import static shopserver.Store.str;

/**
 * Stand-in for WeChat's OAuth server (the app's {@code UserModel} calls it by its own address, which
 * the setting {@code fendaria.wechat.url} points at this server): the authorization code that the
 * WeChat app hands back to {@code WXEntryActivity} becomes an access token and openid, and the token
 * gives the account's profile. WeChat accounts are the rows of {@code wx_accounts}; the codes the
 * WeChat app would obtain for one of them are rows of {@code wx_codes} {code, openid, createtime}
 * (one use, {@link #CODE_LIFE} seconds); issued tokens are rows of {@code wx_tokens}.
 */
final class WeChatRoutes {
    /** Seconds an authorization code stays valid. */
    static final long CODE_LIFE = 300;
    /** Seconds an access token stays valid. */
    static final long TOKEN_LIFE = 7200;

    private static final SecureRandom RANDOM = new SecureRandom();

    private WeChatRoutes() {
    }

    static void register(ShopServer s) {
        Store store = s.store;

        s.path("/sns/oauth2/access_token", req -> {
            Map<String, Object> code = store.find("wx_codes", "code", req.get("code"));
            if (req.get("code").isEmpty() || code == null || "1".equals(str(code, "used"))
                    || AccountRoutes.now() - num(code, "createtime") > CODE_LIFE) {
                throw new Fail("40029", "invalid code");
            }
            code.put("used", "1");
            Map<String, Object> account = store.find("wx_accounts", "openid", str(code, "openid"));
            if (account == null) {
                throw new Fail("40029", "invalid code");
            }
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("access_token", Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong()));
            token.put("refresh_token", Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
            token.put("openid", str(account, "openid"));
            token.put("createtime", String.valueOf(AccountRoutes.now()));
            store.insert("wx_tokens", token);
            Map<String, Object> out = Store.pick(token, "access_token", "refresh_token", "openid");
            out.put("expires_in", TOKEN_LIFE);
            out.put("scope", "snsapi_userinfo");
            out.put("unionid", str(account, "unionid"));
            return out;
        });

        s.path("/sns/userinfo", req -> {
            Map<String, Object> token = store.find("wx_tokens", "access_token", req.get("access_token"));
            if (token == null || AccountRoutes.now() - num(token, "createtime") > TOKEN_LIFE) {
                throw new Fail("40001", "invalid credential, access_token is invalid or not latest");
            }
            if (!str(token, "openid").equals(req.get("openid"))) {
                throw new Fail("40003", "invalid openid");
            }
            Map<String, Object> account = store.find("wx_accounts", "openid", req.get("openid"));
            Map<String, Object> out = Store.pick(account, "openid", "nickname", "province", "city", "country",
                    "headimgurl", "unionid");
            out.put("sex", (int) num(account, "sex"));
            return out;
        });
    }
}
