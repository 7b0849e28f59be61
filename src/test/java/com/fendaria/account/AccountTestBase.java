package com.fendaria.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaria.common.net.NetUtils;
import com.fendaria.host.ShopTest;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The account screens' tests: taps, typing, SMS codes, the keypad and WeChat's answer. */
abstract class AccountTestBase extends ShopTest {
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();

    /** WeChat's OAuth calls go to the stand-in. */
    @Before
    public void weChatHereAndNoScreens() {
        System.setProperty(NetUtils.WX_API_URL_PROPERTY, server.baseUrl());
        screens.clear();
    }

    /** Launches the screen the app starts next, once it has (after a server answer). */
    @SuppressWarnings("unchecked")
    static Activity next() throws Exception {
        waitFor("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = nextStarted();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** As the system does once a screen has finished: it is destroyed (and leaves the EventBus). */
    static void destroyFinished() {
        for (ActivityController<? extends Activity> screen : screens) {
            if (screen.get().isFinishing() && !screen.get().isDestroyed()) {
                screen.pause().stop().destroy();
            }
        }
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The code the server sent to the mobile, once the screen shows its resend countdown. */
    static String smsCode(Activity activity, int getCodeId, String mobile) {
        TextView getCode = activity.findViewById(getCodeId);
        waitFor("the SMS code", () -> server.store.smsCodes.containsKey(mobile) && getCode.getText().toString().contains("s后"));
        return server.store.smsCodes.remove(mobile);
    }

    /** Opens the keypad of the password field and types the digits. */
    static void keypad(Activity activity, int fieldId, String digits) {
        tap(activity, fieldId);
        View keys = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char digit : digits.toCharArray()) {
            tap(keys.findViewById(activity.getResources().getIdentifier("key" + digit, "id", activity.getPackageName())));
        }
    }

    /** The view of the latest dialog that shows the text (or, with null, its input field). */
    static TextView inDialog(String text) {
        return textOrField(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    private static TextView textOrField(View view, String text) {
        if (view instanceof TextView && (text == null ? view instanceof EditText : text.equals(((TextView) view).getText().toString()))) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = textOrField(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screens take one tap of a button in two seconds. */
    static void afterTheTapPause() throws InterruptedException {
        Thread.sleep(2000);
    }

    /**
     * What the WeChat app does once the user allows the login request: WeChat's server gives it a
     * code for the account, and it hands the code back to the app's WXEntryActivity.
     */
    static void weChatAllows(String openid) throws Exception {
        String code = "c" + System.nanoTime();
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("code", code);
        row.put("openid", openid);
        row.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.insert("wx_codes", row);
        weChatAnswers(SendAuth.Resp.ErrCode.ERR_OK, code);
    }

    /** The WeChat app's answer to the login request, sent to the app's WXEntryActivity. */
    static void weChatAnswers(int errCode, String code) throws Exception {
        destroyFinished();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        weChatSends(resp, null);
        follow();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
