/*
 * Covers the points centre against the test server: the balance and daily sign-in, refusal of a
 * second sign-in on the same day, transferring points with a service fee and the trading password,
 * paging of a goods' release list, and the release and voucher ledgers. Tests seed or edit server
 * rows, drive the screens, then wait on the UI and check the rows.
 */
package com.fendaria.points;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;

import org.junit.Test;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Points centre: balance and daily sign-in, the points logs, transferring points with the trading password. */
public class PointsCentreTest extends PointsTestBase {

    @Test
    public void signInAddsTheDayReward() throws Exception {
        signIn();
        Activity score = open("/mine/MyScoreActivity");
        TextView sign = score.findViewById(R.id.my_score_sign_txt);
        // Both the balance and the unsigned label must have loaded before the tap happens.
        waitFor("balance and sign state", () -> "100".equals(text(score, R.id.score_num)) && "签到".contentEquals(sign.getText()));
        sign.performClick();
        waitFor("signed", () -> "已连续签到1天".contentEquals(sign.getText()));
        assertEquals("奖励10积分", toast());
        // One sign-in moves 100 to 110. The screen shows a whole number while the row keeps two
        // decimals.
        assertEquals("110", text(score, R.id.score_num));
        assertEquals("110.00", row("users", "1").get("credit1"));
    }

    @Test
    public void signingTwiceADayIsRefused() throws Exception {
        signIn();
        Map<String, Object> today = new LinkedHashMap<>();
        today.put("uid", "1");
        // Today's date in the default time zone, so the seeded row counts as today's sign-in. Its
        // orderday of 3 becomes the "signed 3 days" label.
        today.put("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
        today.put("orderday", "3");
        server.store.insert("signs", today);
        Activity score = open("/mine/MyScoreActivity");
        TextView sign = score.findViewById(R.id.my_score_sign_txt);
        waitFor("sign state", () -> "已连续签到3天".contentEquals(sign.getText()));
        sign.performClick();
        waitFor("refusal", () -> "今天已经签到过了".equals(toast()));
        // The refused sign-in leaves the balance at 100.00.
        assertEquals("100.00", row("users", "1").get("credit1"));
    }

    @Test
    public void transferPointsWithTradingPassword() throws Exception {
        signIn();
        // Seeds a 500.00 balance and the trading password 654321 on user 1.
        row("users", "1").put("credit1", "500.00");
        row("users", "1").put("paypass", "654321");
        Activity details = open("/mine/ConsumptionDetailsActivity");
        // The title bar's right word opens the transfer screen.
        details.findViewById(R.id.base_right_word).performClick();
        Activity trading = follow();
        waitFor("balance", () -> "500.00".equals(text(trading, R.id.tv_trading_points)));
        ((EditText) trading.findViewById(R.id.et_input_phone)).setText("13800000101");
        // Typing the recipient's phone makes the screen look up and show their nickname.
        waitFor("nickname", () -> "小王".equals(text(trading, R.id.et_nick_name)));
        ((EditText) trading.findViewById(R.id.et_input_points)).setText("200");
        // Sending 200 costs 210.53, which is 200 plus the 10.53 service fee that the log row below
        // names.
        assertEquals("210.53", text(trading, R.id.et_solid_buckle));
        trading.findViewById(R.id.tv_submit).performClick();
        dialog(R.id.confirm).findViewById(R.id.confirm).performClick();
        Activity password = follow();
        ((TextView) password.findViewById(R.id.confirm_password)).setText("111111");
        password.findViewById(R.id.confirm_pw_next).performClick();
        // A wrong password only shows a toast and moves no points.
        waitFor("wrong password", () -> "交易密码错误".equals(toast()));
        Thread.sleep(2100); // the next button takes one tap in two seconds
        ((TextView) password.findViewById(R.id.confirm_password)).setText("654321");
        password.findViewById(R.id.confirm_pw_next).performClick();
        waitFor("transferred", () -> "积分交易成功".equals(toast()));
        // 500.00 − 210.53 leaves 289.47 on the sender.
        assertEquals("289.47", row("users", "1").get("credit1"));
        assertEquals("230.00", row("users", "101").get("credit1"));
        Activity log = open("/mine/ScoreDetailActivity");
        waitFor("log row", () -> texts(log).contains("转赠给13800000101（含服务费 10.53）") && texts(log).contains("-210.53"));
    }


    @Test
    public void aLockedGoodsReleasesLoadPastTheFirstPage() throws Exception {
        signIn();
        // Ten release rows with distinct createtime values on goods sid 1. Together with the rows
        // already in the fixture, the list reaches 12 only after a second page is fetched.
        for (int i = 0; i < 10; i++) {
            Map<String, Object> release = new LinkedHashMap<>();
            release.put("uid", "1");
            release.put("sid", "1");
            release.put("money", "1.00");
            release.put("remark", "释放：坚果礼盒");
            release.put("createtime", String.valueOf(1795800000 + i));
            server.store.insert("credit_releases", release);
        }
        Activity detail = open(ARouter.getInstance().build("/mine/score/PointsMallItemDetailActivity").withString("id", "1"));
        RecyclerView list = detail.findViewById(R.id.rv_data);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        waitOn(detail, "first page", () -> adapter.getData().size() == 10);
        // Scrolling to the last row is what triggers loading the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitOn(detail, "second page", () -> adapter.getData().size() == 12);
    }

    @Test
    public void releaseAndVoucherLedgers() throws Exception {
        signIn();
        Activity score = open("/mine/MyScoreActivity");
        score.findViewById(R.id.ll_release_details).performClick();
        Activity releases = follow();
        // The release ledger shows a +20.00 entry and a 150.00 balance.
        waitOn(releases, "releases", () -> texts(releases).contains("+20.00") && texts(releases).contains("余额：150.00"));
        Activity vouchers = open("/mine/MoneyDetailActivity");
        waitOn(vouchers, "months", () -> find(vouchers, "2026年11月") != null);
        ((View) find(vouchers, "2026年11月").getParent()).performClick();
        waitOn(vouchers, "movements", () -> texts(vouchers).contains("积分兑换抵扣 CS202611200002") && texts(vouchers).contains("余额20"));
    }
}
