/*
 * Drives the exchange interworking screens against the test server: the home screen's transaction
 * tab for signed-in and signed-out users, account authorisation followed by real-name entry,
 * swapping consumption points out with the trading password, and the swap records. Each test seeds
 * rows in server.store, opens a screen by intent or route, acts on its views, then waits for the
 * screen and checks the rows the server changed.
 */
package com.fendaria.points;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Interworking with the exchange: the exchange tab, authorising the account, real name, swapping points, records. */
public class InterworkingTest extends PointsTestBase {

    /**
     * Starts HomeActivity with the fragment tag extra so that it shows the transaction tab.
     */
    static Activity home() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("fragment_tag_key", "transaction_fragment_tag");
        return launch(HomeActivity.class, intent);
    }

    @Test
    public void exchangeTabShowsTheUsersPage() throws Exception {
        signIn();
        Activity home = home();
        WebView web = home.findViewById(R.id.web_view);
        // The page loads asynchronously, so the URL is read only once the WebView has been given
        // one.
        waitFor("exchange page", () -> shadowOf(web).getLastLoadedUrl() != null);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page is a file that the test server wrote. Its name is the URL's last path segment,
        // read from filesDir, and the assertion looks for the user's 100.00 balance and a goods
        // title in it.
        String page = new String(Files.readAllBytes(Paths.get(server.filesDir.getPath(), url.substring(url.lastIndexOf('/') + 1))), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("消费积分：<b>100.00</b>") && page.contains("积分兑换·保温杯"));
    }

    @Test
    public void exchangeTabAsksToLogIn() {
        Activity home = home();
        waitFor("login prompt", () -> texts(home).contains("您还没登录,请去登录。"));
    }

    @Test
    public void authoriseThenRealNameOpensInterworking() throws Exception {
        signIn();
        Activity auth = open("/mine/intercommunication/InterworkingAccountAuthorizationActivity");
        waitFor("rules", () -> text(auth, R.id.tv_content_rule).contains("每日累计不超过5000积分"));
        ((EditText) auth.findViewById(R.id.et_user_phone)).setText("13800000001");
        auth.findViewById(R.id.tv_consent_authorization).performClick();
        // With the rules box unticked, the tap only shows a toast and opens nothing.
        assertEquals("请勾选兑换规则", toast());
        auth.findViewById(R.id.iv_select).performClick();
        Thread.sleep(2100); // the button takes one tap in two seconds
        auth.findViewById(R.id.tv_consent_authorization).performClick();
        // Authorising opens the real-name screen, and submitting that screen opens the swap
        // screen.
        Activity realName = next();
        ((EditText) realName.findViewById(R.id.et_user_name)).setText("张三");
        ((EditText) realName.findViewById(R.id.et_card_id)).setText("11010519491231002X");
        realName.findViewById(R.id.tv_submit).performClick();
        Activity swap = next();
        waitFor("balance", () -> "当前可兑消费积分：100.00".equals(text(swap, R.id.tv_current_points)));
        // Both the exchange account row and the user row must end up marked as real-named.
        assertEquals("1", server.store.find("grail_accounts", "uid", "1").get("isreal"));
        assertEquals("1", row("users", "1").get("isreal"));
    }

    @Test
    public void swapPointsOutWithTradingPassword() throws Exception {
        signIn();
        row("users", "1").put("paypass", "654321");
        // Seeds an exchange account that is already authorised and real-named and holds no
        // exchange points, so the swap screen opens directly.
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("uid", "1");
        account.put("mobile", "13800000001");
        account.put("jopenid", "jx1");
        account.put("isreal", "1");
        account.put("points", "0.00");
        server.store.insert("grail_accounts", account);
        Activity swap = open("/mine/intercommunication/IntegralIntercommunicationActivity");
        waitFor("balance", () -> "当前可兑消费积分：100.00".equals(text(swap, R.id.tv_current_points)));
        EditText input = swap.findViewById(R.id.et_input_integral);
        input.setText("5");
        swap.findViewById(R.id.tv_confirm_exchange).performClick();
        // 5 is refused with the minimum-amount toast before any dialog shows.
        assertEquals("请输入大于10的积分", toast());
        input.setText("300");
        // The input clamps at once to the 100.00 balance.
        assertEquals("100.00", input.getText().toString());
        Thread.sleep(2100); // the button takes one tap in two seconds
        swap.findViewById(R.id.tv_confirm_exchange).performClick();
        dialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        Activity password = follow();
        // Swapping 100.00 yields 95.00 exchange points, which is 5 less than the points spent.
        assertTrue(text(password, R.id.tv_message).startsWith("您确定换出95.00交易所积分"));
        ((TextView) password.findViewById(R.id.confirm_password)).setText("654321");
        password.findViewById(R.id.confirm_pw_next).performClick();
        waitFor("swapped", () -> "获得95.00交易所积分".equals(text(dialog(R.id.tv_get_points).getWindow().getDecorView(), R.id.tv_get_points)));
        // The user's consumption points drop from 100.00 to 0.00.
        assertEquals("0.00", row("users", "1").get("credit1"));
        // Reads the map that was inserted, so this passes only because the store keeps and updates
        // that same object.
        assertEquals("95.00", account.get("points"));
        swap.findViewById(R.id.tv_exchange_record).performClick();
        Activity records = follow();
        // The records screen lists the swap by its 95.00 amount.
        waitFor("record", () -> texts(records).toString().contains("95.00"));
    }

    static String text(android.view.View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
