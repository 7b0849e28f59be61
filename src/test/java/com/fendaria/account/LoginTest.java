/*
 * Drives the login and registration screens in Robolectric against the test server: a password
 * login from the mine tab, a WeChat login that binds a phone and a recommender and later logs
 * straight in, registration with an SMS code and a referrer, and the toasts shown for wrong
 * entries. Each screen is reached through next(), which waits for the activity the app started and
 * builds it. Results are checked both in the server's store tables and in UserSession.
 */
package com.fendaria.account;

import android.app.Activity;
import android.content.Intent;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.account.LoginBindActivity;
import com.fendaria.component.ui.account.UserRegisterActivity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.ActivityStartUtils;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Log in (password, WeChat with a phone bound), register, and the messages on a wrong entry. */
public class LoginTest extends AccountTestBase {

    /**
     * The return value of isLoginActivity is ignored; the call is used for the activity it starts,
     * which next() then waits for and builds.
     */
    private static Activity loginScreen() throws Exception {
        ActivityStartUtils.isLoginActivity(RuntimeEnvironment.getApplication());
        return next();
    }

    @Test
    public void mineTabGateLogsInAndTheProfileThenShowsTheUser() throws Exception {
        // The extra opens the home screen on its mine tab, whose nickname field shows the login
        // text while nobody is logged in and opens the login screen when tapped.
        HomeActivity home = launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("fragment_tag_key", "mine_fragment_tag"));
        assertTrue(texts(home).contains("登录/注册"));
        tap(home, R.id.fragment_nickname);
        Activity login = next();
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_password, "123456");
        tap(login, R.id.login_login);
        // The login screen finishes once the server accepts the mobile and password, and
        // UserSession then holds the user the server answered with.
        waitFor("the login", login::isFinishing);
        assertEquals("u1openid", UserSession.getUser().openId);

        // A second tap of the same field now opens the profile, which shows the mobile with its
        // middle four digits masked.
        tap(home, R.id.fragment_nickname);
        Activity profile = next();
        waitFor("the user's profile", () -> texts(profile).contains("138****0001"));
    }

    @Test
    public void thePasswordGoesInTheRequestBodyNotItsAddress() throws Exception {
        // A CopyOnWriteArrayList, because the HttpServer handler adds entries on its own thread
        // while the test thread polls the list.
        List<String> logins = new CopyOnWriteArrayList<>();
        // Port 0 lets the system choose a free port; this capture server answers every request
        // with 500, so only the shape of the login request is checked, not the login.
        HttpServer capture = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        capture.createContext("/", exchange -> {
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // gives no token, hence the hasNext check.
            Scanner in = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A");
            String body = in.hasNext() ? in.next() : "";
            // String.valueOf turns a null raw query, a request without one, into the text null so
            // contains does not throw.
            if (String.valueOf(exchange.getRequestURI().getRawQuery()).contains("r=apps.logins")) {
                logins.add(exchange.getRequestURI().getRawQuery() + " | " + body);
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        capture.start();
        // The base URL property is switched before the login screen is built; the finally block
        // sets it back to the shop server so later tests are not left on the stopped capture
        // server.
        System.setProperty("fendaria.base.url", "http://127.0.0.1:" + capture.getAddress().getPort() + "/");
        try {
            Activity login = loginScreen();
            type(login, R.id.et_login_phone, "13800000001");
            type(login, R.id.et_login_password, "123456");
            tap(login, R.id.login_login);
            waitFor("the login request", () -> !logins.isEmpty());
        } finally {
            capture.stop(0);
            System.setProperty("fendaria.base.url", server.baseUrl());
        }
        // Each entry is the raw query, then " | ", then the body; splitting gives those two parts,
        // and the password must appear only in the second.
        String[] queryAndBody = logins.get(0).split(" \\| ");
        assertFalse(logins.get(0), queryAndBody[0].contains("pwd"));
        assertTrue(logins.get(0), queryAndBody[1].contains("pwd=123456"));
    }

    @Test
    public void registeredUserHasTheReferrerAndLogsInWithThePassword() throws Exception {
        Activity login = loginScreen();
        tap(login, R.id.register);
        Activity register = next();
        type(register, R.id.et_phone, "13700000007");
        // smsCode waits until the server holds a code for this mobile and the button shows its
        // countdown, then removes the code from the store so it is read once.
        tap(register, R.id.verify_get_sms);
        String code = smsCode(register, R.id.verify_get_sms, "13700000007");
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_again_password, "abc123");
        type(register, R.id.et_recommender_phone, "13800000001");
        type(register, R.id.et_verify_sms, code);
        // The agreement screen opens on top while the register activity stays as it is, so the
        // register button is still tapped on it below.
        tap(register, R.id.tv_agreement);
        Activity agreement = next();
        assertTrue(texts(agreement).contains("隐私政策"));
        tap(register, R.id.tv_register);
        waitFor("the registration", register::isFinishing);
        // The server stores the password as typed, and agentid 1 is the id of user 1, whose mobile
        // was entered as the recommender.
        Map<String, Object> user = server.store.find("users", "mobile", "13700000007");
        assertEquals("abc123", user.get("pwd"));
        assertEquals("1", user.get("agentid"));

        // After registration the login screen already shows the new mobile, so only the password
        // is typed.
        assertTrue(texts(login).contains("13700000007"));
        type(login, R.id.et_login_password, "abc123");
        tap(login, R.id.login_login);
        waitFor("the login", login::isFinishing);
        assertEquals(user.get("openid"), UserSession.getUser().openId);
    }

    @Test
    public void weChatLoginBindsAPhoneAndTheRecommenderOnceThenLogsIn() throws Exception {
        Activity login = loginScreen();
        tap(login, R.id.login_by_wx);
        // weChatAllows stores a fresh code for this openid in wx_codes and delivers it to
        // WXEntryActivity; with no account linked to the openid the app opens the bind screen.
        weChatAllows("oWx7f3a91c2");
        Activity bind = next();
        assertEquals(LoginBindActivity.class, bind.getClass());
        type(bind, R.id.et_verify_phone, "13900000009");
        tap(bind, R.id.verify_get_sms);
        type(bind, R.id.et_verify_sms, smsCode(bind, R.id.verify_get_sms, "13900000009"));
        tap(bind, R.id.verify_submit);
        // The recommender dialog comes after the phone is verified; inDialog(null) finds its input
        // field and inDialog with a text finds the view showing that text.
        waitFor("the recommender dialog", () -> inDialog("推荐人") != null);
        inDialog(null).setText("13800000001");
        tap(inDialog("确定"));
        waitFor("the login", bind::isFinishing);

        // The server row for the bound mobile now carries the WeChat openid, a nickname and the
        // recommender, and the session holds that row's openid.
        Map<String, Object> user = server.store.find("users", "mobile", "13900000009");
        assertEquals("oWx7f3a91c2", user.get("wx_openid"));
        assertEquals("微信好友", user.get("nickname"));
        assertEquals("1", user.get("agentid"));
        assertEquals(user.get("openid"), UserSession.getUser().openId);

        // With the session cleared, a second WeChat login for the same openid finds the bound
        // account and finishes the login screen without any bind screen.
        UserSession.clearUser();
        Activity again = loginScreen();
        tap(again, R.id.login_by_wx);
        weChatAllows("oWx7f3a91c2");
        waitFor("the login of the bound account", again::isFinishing);
        assertEquals(user.get("openid"), UserSession.getUser().openId);
    }

    @Test
    public void wrongEntriesShowTheirMessagesAndLogNobodyIn() throws Exception {
        Activity login = loginScreen();
        // An empty phone is refused by the screen itself, so the toast is there at once without
        // waiting for the server.
        tap(login, R.id.login_login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_phone, "13800000001");
        type(login, R.id.et_login_password, "654321");
        // The screen takes one tap of a button in two seconds, so without this pause the next tap
        // would be dropped.
        afterTheTapPause();
        tap(login, R.id.login_login);
        waitFor("the refusal", () -> "手机号或密码错误".equals(toast()));
        tap(login, R.id.login_by_wx);
        // A cancelled WeChat answer carries no code; the app shows a toast and nobody is logged
        // in.
        weChatAnswers(SendAuth.Resp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("授权失败", toast());
        assertFalse(UserSession.isLoggedIn());

        tap(login, R.id.register);
        Activity register = next();
        assertEquals(UserRegisterActivity.class, register.getClass());
        type(register, R.id.et_phone, "13800000001");
        type(register, R.id.et_password, "abc123");
        type(register, R.id.et_again_password, "abc124");
        type(register, R.id.et_recommender_phone, "13800000101");
        type(register, R.id.et_verify_sms, "000000");
        // The mismatch message appears as soon as the second password is typed, before any tap.
        assertTrue(texts(register).contains("两次输入密码不一致"));
        type(register, R.id.et_again_password, "abc123");
        // With the agreement box unchecked, the submit stops at the agreement toast and sends
        // nothing.
        tap(register, R.id.tv_register);
        assertEquals("请阅读示例商城用户协议", toast());
        tap(register, R.id.cb_agreement);
        afterTheTapPause();
        tap(register, R.id.tv_register);
        // The mobile already belongs to user 1, so the server refuses it, and no row with the new
        // password may exist.
        waitFor("the refusal", () -> "该手机号已注册".equals(toast()));
        assertNull(server.store.find("users", "pwd", "abc123"));
    }
}
