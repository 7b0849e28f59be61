/*
 * Drives the account security screens in Robolectric against the test server for signed-in user 1:
 * changing the bound phone with codes sent to both numbers, binding WeChat, resetting a forgotten
 * login password and changing it again from settings, and setting the trading password that a
 * points transfer then checks. Screens are opened by ARouter path or by taps and built with
 * next(). Results are read back from the server's users row with id 1 and from UserSession, and
 * the last test checks that a wrong SMS code and unequal trading passwords leave the row
 * unchanged.
 */
package com.fendaria.account;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.component.ui.account.BindPhoneActivity;
import com.fendaria.component.ui.account.NewLoginActivity;
import com.fendaria.component.ui.account.UpdatePasswordActivity;
import com.fendaria.model.user.UserSession;
import com.fendaria.utils.ActivityStartUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Account security: the bound phone, WeChat binding, the login password (forgotten or changed)
 * and the trading password that point transfers check.
 */
public class SecurityTest extends AccountTestBase {

    /**
     * The wait for the masked mobile makes sure the account status has loaded from the server
     * before any test taps the screen.
     */
    private static Activity accountSafety() throws Exception {
        signIn();
        ARouter.getInstance().build("/account/AccountSafeActivity").navigation();
        Activity safety = next();
        waitFor("the account's status", () -> texts(safety).contains("138****0001"));
        return safety;
    }

    /**
     * User 1's row in the server's store, looked up again on each call so waits and asserts see
     * its latest values.
     */
    private static Map<String, Object> user() {
        return server.store.byId("users", "1");
    }

    @Test
    public void boundPhoneIsChangedByCodesSentToTheOldAndTheNewPhone() throws Exception {
        Activity safety = accountSafety();
        tap(safety, R.id.account_safe_change_phone);
        Activity verify = next();
        // The first code is sent to the old mobile and the second, below, to the new one; both
        // must be entered for the change.
        type(verify, R.id.verify_sms, smsCode(verify, R.id.verify_get_sms, "13800000001"));
        tap(verify, R.id.verify_next);
        Activity bind = next();
        type(bind, R.id.et_bind_phone, "13900000002");
        tap(bind, R.id.bind_get_sms);
        type(bind, R.id.et_bind_sms, smsCode(bind, R.id.bind_get_sms, "13900000002"));
        tap(bind, R.id.bind_phone_next);
        waitFor("the change", bind::isFinishing);
        assertEquals("13900000002", user().get("mobile"));
        assertEquals("13900000002", UserSession.getUser().mobile);
        // The safety screen, still open underneath, now shows the new mobile.
        assertTrue(texts(safety).contains("13900000002"));
    }

    @Test
    public void weChatIsBoundOnAccountSafety() throws Exception {
        Activity safety = accountSafety();
        // Before binding, the WeChat row shows its unbound text; after weChatAllows it shows the
        // nickname the server holds.
        assertTrue(texts(safety).contains("未绑定"));
        tap(safety, R.id.account_safe_bind_wx);
        weChatAllows("oWx7f3a91c2");
        waitFor("the bound account", () -> texts(safety).contains("微信好友"));
        assertEquals("oWx7f3a91c2", user().get("wx_openid"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndChangedAgainFromSettings() throws Exception {
        ActivityStartUtils.isLoginActivity(RuntimeEnvironment.getApplication());
        Activity login = next();
        tap(login, R.id.tv_forget_password);
        Activity forgot = next();
        assertEquals(BindPhoneActivity.class, forgot.getClass());
        type(forgot, R.id.et_bind_phone, "13800000001");
        tap(forgot, R.id.bind_get_sms);
        type(forgot, R.id.et_bind_sms, smsCode(forgot, R.id.bind_get_sms, "13800000001"));
        tap(forgot, R.id.bind_phone_next);
        Activity reset = next();
        type(reset, R.id.et_password, "654321");
        type(reset, R.id.et_again_password, "654321");
        tap(reset, R.id.tv_confirm);
        // The reset is checked in the server's row; the app then opens the login screen, which the
        // next call to next() builds.
        waitFor("the new password", () -> "654321".equals(user().get("pwd")));

        Activity again = next();
        type(again, R.id.et_login_phone, "13800000001");
        type(again, R.id.et_login_password, "654321");
        tap(again, R.id.login_login);
        waitFor("the login", again::isFinishing);

        // Changing the password from settings ends the session and brings the login screen back,
        // as the last two asserts check.
        ARouter.getInstance().build("/mine/SettingActivity").navigation();
        Activity settings = next();
        tap(settings, R.id.update_password);
        Activity change = next();
        assertEquals(UpdatePasswordActivity.class, change.getClass());
        type(change, R.id.et_password, "112233");
        type(change, R.id.et_again_password, "112233");
        tap(change, R.id.tv_confirm);
        waitFor("the changed password", () -> "112233".equals(user().get("pwd")));
        assertEquals(NewLoginActivity.class, next().getClass());
        assertFalse(UserSession.isLoggedIn());
    }

    @Test
    public void tradingPasswordSetAfterSmsIsTheOneTransfersCheck() throws Exception {
        Activity safety = accountSafety();
        tap(safety, R.id.account_safe_change_pw);
        Activity verify = next();
        type(verify, R.id.et_bind_phone, "13800000001");
        tap(verify, R.id.bind_get_sms);
        type(verify, R.id.et_bind_sms, smsCode(verify, R.id.bind_get_sms, "13800000001"));
        tap(verify, R.id.bind_phone_next);
        Activity set = next();
        // keypad taps the field to open the number pad dialog and then taps one key per digit; the
        // same six digits are entered again on the confirm screen.
        keypad(set, R.id.passwordEdt, "135790");
        tap(set, R.id.set_pw_next);
        Activity confirm = next();
        keypad(confirm, R.id.confirm_passwordEdt, "135790");
        tap(confirm, R.id.confirm_pw_next);
        waitFor("the trading password", confirm::isFinishing);
        assertEquals("设置支付密码成功", toast());
        assertEquals("135790", user().get("paypass"));

        // Gives user 1 500 points so the transfer of 100 is not refused for the balance; a wrong
        // trading password is tried first and must be refused.
        user().put("credit1", "500.00");
        transfer("135791");
        waitFor("the refusal", () -> "交易密码错误".equals(toast()));
        Activity transfer = transfer("135790");
        waitFor("the transfer", transfer::isFinishing);
        assertEquals("积分交易成功", toast());
        // User 101, the owner of the mobile the transfer names, ends at 130.00 points after the
        // accepted transfer.
        assertEquals("130.00", server.store.byId("users", "101").get("credit1"));
    }

    /** The trading password screen of a transfer of 100 points to user 101, as points trading opens it. */
    private static Activity transfer(String password) throws Exception {
        // The route and extras are the ones the points trading screen sends: the recipient's
        // mobile, the points and the solidBuckle value.
        ARouter.getInstance().build("/mine/score/SubmitTradingPwActivity").withString("mobile", "13800000101")
                .withString("points", "100").withString("solidBuckle", "105.26").navigation();
        Activity transfer = next();
        keypad(transfer, R.id.confirm_passwordEdt, password);
        tap(transfer, R.id.confirm_pw_next);
        return transfer;
    }

    @Test
    public void wrongCodeAndUnequalPasswordsShowTheirMessagesAndChangeNothing() throws Exception {
        Activity safety = accountSafety();
        tap(safety, R.id.account_safe_change_phone);
        Activity verify = next();
        // The real code is fetched and discarded so that the countdown has begun before the wrong
        // code is typed.
        smsCode(verify, R.id.verify_get_sms, "13800000001");
        type(verify, R.id.verify_sms, "000000");
        tap(verify, R.id.verify_next);
        waitFor("the refusal", () -> "验证码错误或已失效，请重新获取".equals(toast()));
        assertFalse(verify.isFinishing());

        // ConfirmPwActivity is opened directly with the first entry in its pw extra, so a
        // different second entry is refused on the screen and paypass stays empty.
        ARouter.getInstance().build("/account/ConfirmPwActivity").withString("pw", "135790").navigation();
        Activity confirm = next();
        keypad(confirm, R.id.confirm_passwordEdt, "135791");
        tap(confirm, R.id.confirm_pw_next);
        assertEquals("密码不一致，请重新设置", toast());
        assertEquals("", user().get("paypass"));
    }
}
