/*
 * Exercises the promote-and-earn screens against the test server's seeded store: the invite poster
 * and its QR code, promoting for points, the earnings overview and records, cash movements, team
 * members and a withdrawal's detail. Screens open by route or through a service-centre tile, and
 * follow() returns the activity that each action starts. all finds views by type in layout order.
 * click presses the first visible TextView with the exact text, then runs the main looper.
 * pickDate drives the year and month pickers of a screen's date filter. Assertions read view text,
 * adapter data and store rows once waitFor has seen the screen update.
 */
package com.fendaria.earn;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.host.ShopTest;
import com.fendaria.model.entity.PromoteRecords;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Promote and earn: the poster with its QR code, promoting for points, the earnings overview and
 * its records, the cash movements, the team, and a withdrawal's detail.
 */
public class EarnTest extends ShopTest {


    /**
     * navigation() only asks ARouter for the start; follow() returns the activity it started.
     */
    static Activity open(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return follow();
    }

    /** The service centre's tool tile at the position, as the Mine tab's 服务中心 shows it. */
    static Activity serviceTool(int position) throws Exception {
        // Tiles are taken by adapter position, so 0 opens the poster and 1 promoting for points. A
        // tile that is not laid out has no view holder and fails with NullPointerException.
        Activity service = open("/mine/CustomerServiceActivity");
        RecyclerView tools = service.findViewById(R.id.rv_data);
        tools.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow();
    }

    /**
     * Depth-first and pre-order: the view itself comes first, then each child's subtree in child
     * order, so results follow layout order. The loop condition also checks for ViewGroup, so a
     * plain view adds no children.
     */
    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return out;
    }

    /**
     * Only shown views count, so a hidden view with the same text is never clicked. Idling the
     * main looper runs the click's posted work before returning. Without a match the test fails
     * and names the text.
     */
    static void click(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (view.isShown() && text.contentEquals(view.getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        fail("no view shows " + text);
    }

    /**
     * Substring match over every text under root, dialogs and popups included when given their
     * decor view.
     */
    static boolean shows(View root, String part) {
        return texts(root).stream().anyMatch(text -> text.contains(part));
    }

    /**
     * The decor view covers the title bar too, so its texts such as 推广说明 are found.
     */
    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Picks the year and month on the screen's date filter (in its title bar) and confirms. */
    static void pickDate(Activity a, String year, String month) {
        ((View) a.findViewById(R.id.profit_right_tv).getParent()).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = all(picker, NumberPicker.class);
        columns.get(0).setValue(Arrays.asList(columns.get(0).getDisplayedValues()).indexOf(year));
        columns.get(1).setValue(Arrays.asList(columns.get(1).getDisplayedValues()).indexOf(month));
        click(picker, "确定");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    // ---- the poster ----

    @Test
    public void posterDrawsTheInviteLinkAsQrCodeAndSavesIt() throws Exception {
        signIn();
        // Reporting external storage as mounted lets saving the QR image succeed, giving the 保存成功
        // toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity poster = serviceTool(0);
        ImageView qr = poster.findViewById(R.id.want_money_qr_code);
        // The code is drawn into the view's background as a bitmap once the invite link has
        // arrived.
        waitFor("QR code", () -> qr.getBackground() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) qr.getBackground()).getBitmap();
        // Copies the bitmap's ARGB pixels and decodes them with ZXing's QR reader, so the check
        // covers what is drawn: the link must start with the server URL and contain invite-1 for
        // user 1.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertTrue(link, link.startsWith(server.baseUrl()) && link.contains("invite-1"));

        // A long press opens a menu whose item 0 saves the image.
        qr.performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("保存成功", toast());

        click(root(poster), "推广说明");
        waitFor("the server's tips", () -> ShadowDialog.getLatestDialog() != null
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "好友扫码注册后成为您的一级成员"));
    }

    @Test
    public void posterSharesTheInviteToWeChatAndFallsBackToBuiltInTips() throws Exception {
        signIn();
        // Blanking poster_content in the points settings makes the tips dialog fall back to the
        // promotion_want_tips string.
        Map<String, Object> settings = server.store.byId("settings", "points");
        settings.put("poster_content", "");
        Activity poster = open("/mine/PromotionActivity");
        ImageView qr = poster.findViewById(R.id.want_money_qr_code);
        waitFor("QR code", () -> qr.getBackground() != null);
        click(root(poster), "推广说明");
        View tips = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(tips).contains(poster.getString(R.string.promotion_want_tips)));
        // The tips dialog is dismissed so that the latest dialog found next is the share one.
        ShadowDialog.getLatestDialog().dismiss();

        click(root(poster), "分享");
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Choosing WeChat closes the share dialog whether or not a share can go ahead.
        share.findViewById(R.id.share_2_wx).performClick();
        assertFalse(share.isShowing());
    }

    // ---- promoting for points ----

    @Test
    public void earnPointsListsInviteesAndRefreshesWithANewOne() throws Exception {
        signIn();
        Activity earn = serviceTool(1);
        TextView count = earn.findViewById(R.id.promotion_tx_count);
        // Two seeded invitees give 100.00; the third one below raises it to 150.00, so each counts
        // 50.00.
        waitFor("invitees", () -> "2".contentEquals(count.getText()));
        assertEquals("100.00", text(earn, R.id.tv_promotion_income));
        assertTrue(texts(earn).contains("138****0101"));

        // A user whose agentid is 1 counts as user 1's invitee; the list shows the mobile masked
        // as 138****0104.
        Map<String, Object> invitee = new LinkedHashMap<>();
        invitee.put("id", "104");
        invitee.put("mobile", "13800000104");
        invitee.put("agentid", "1");
        invitee.put("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        server.store.insert("users", invitee);
        ((SmartRefreshLayout) earn.findViewById(R.id.smart_refresh_layout)).autoRefresh();
        waitFor("new invitee", () -> "3".contentEquals(count.getText()) && texts(earn).contains("138****0104"));
        assertEquals("150.00", text(earn, R.id.tv_promotion_income));

        click(root(earn), "海报推广");
        Activity poster = follow();
        assertTrue(texts(poster).contains("海报推广"));
    }

    // ---- the earnings overview, all earnings and their records ----

    @Test
    public void profitShowsBalanceAndOpensTheIncomeScreens() throws Exception {
        signIn();
        Activity profit = open("/mine/ProfitActivity");
        TextView balance = profit.findViewById(R.id.promotion_money);
        // Balance 13.00 matches the 23.00 earned less the 10.00 withdrawal shown by the
        // cash-movement test.
        waitFor("balance", () -> "¥13.00".contentEquals(balance.getText()));
        assertEquals("¥23.00", text(profit, R.id.promotion_total_money));
        assertEquals("购物券25.00", text(profit, R.id.promotion_total_money1));
        assertEquals("2", text(profit, R.id.promotion_tx_count));

        click(root(profit), "推广说明");
        // Waits until the click has queued an activity start before following it.
        waitFor("intro", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity intro = follow();
        assertTrue(texts(intro).contains("收益说明"));

        click(root(profit), "全部收益");
        Activity entire = follow();
        // Lists earnings by kind; the 订单收益 tab shows order earnings as shopping vouchers.
        waitFor("types", () -> texts(entire).contains("一级推广收益") && texts(entire).contains("￥20.00"));
        assertTrue(texts(entire).contains("¥23.00"));
        click(root(entire), "订单收益");
        waitFor("order earnings", () -> texts(entire).contains("25.00购物券"));

        click(root(entire), "收益记录");
        Activity records = follow();
        // 48.00 = 23.00 of promotion earnings + 25.00 of order earnings in vouchers.
        waitFor("records", () -> texts(records).contains("全部总计：¥48.00"));
    }

    @Test
    public void profitRecordsFilterByKindSortAndMonth() throws Exception {
        signIn();
        Activity records = open("/mine/ProfitRecordActivity");
        RecyclerView list = records.findViewById(R.id.profit_record_recycler_view);
        // Four records in all: three promotion earnings and one order earning.
        waitFor("all records", () -> records(list).size() == 4);
        click(root(records), "推广收益");
        waitFor("promotion earnings", () -> texts(records).contains("推广收益总计：¥23.00") && records(list).size() == 3);
        // By default the newest is first; the sort button reverses the order, so the oldest
        // orderno leads.
        assertEquals("SH202612080003", firstRecord(list).orderno);
        records.findViewById(R.id.profit_record_sort).performClick();
        waitFor("oldest first", () -> "SH202611280001".equals(firstRecord(list).orderno));

        // A month narrows both the list and its total. A month with no records shows the empty
        // text and a 0.00 total.
        pickDate(records, "2026年", "11月");
        waitFor("November", () -> records(list).size() == 1 && texts(records).contains("推广收益总计：¥12.00"));
        pickDate(records, "2026年", "1月");
        waitFor("January", () -> texts(records).contains("您还没有收益哦") && texts(records).contains("推广收益总计：¥0.00"));
    }

    /**
     * Reads the BaseQuickAdapter's backing data, not the rendered rows, so rows not laid out are
     * counted too.
     */
    static List<?> records(RecyclerView list) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /**
     * Rows are PromoteRecords, and orderno is compared on the first one.
     */
    static PromoteRecords firstRecord(RecyclerView list) {
        return (PromoteRecords) records(list).get(0);
    }

    // ---- cash movements ----

    @Test
    public void incomeDetailFiltersIncomeAndMoneyOut() throws Exception {
        signIn();
        Activity income = open("/mine/IncomeDetailActivity");
        TextView total = income.findViewById(R.id.promotion_income_txt);
        // Unfiltered, income and money out show together, and the total label stays GONE.
        waitFor("movements", () -> texts(income).contains("-10.00") && texts(income).contains("余额：¥13.00")
                && texts(income).contains("+12.00"));
        assertEquals(View.GONE, total.getVisibility());

        click(root(income), "收支明细");
        // The filter label opens a popup window; its items are clicked inside the popup's content
        // view, taken from the application shadow's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "支出");
        waitFor("money out", () -> "支出总计：¥10.00".contentEquals(total.getText()) && !texts(income).contains("+12.00"));
        assertTrue(texts(income).contains("提现到支付宝"));

        // After a choice the label reads 支出, so that is the text to click to reopen the filter.
        click(root(income), "支出");
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "收入");
        waitFor("income", () -> "收入总计：¥23.00".contentEquals(total.getText()) && !texts(income).contains("-10.00"));
    }

    // ---- the team ----

    @Test
    public void membersByLevelAndJoiningMonth() throws Exception {
        signIn();
        Activity members = open("/mine/MyMemberActivity");
        TextView count = members.findViewById(R.id.promotion_member_count);
        // Counts every level of the team.
        waitFor("team", () -> "总计：3人".contentEquals(count.getText()));
        click(root(members), "二级成员");
        waitFor("second level", () -> "总计：1人".contentEquals(count.getText()) && texts(members).contains("小张"));

        pickDate(members, "2026年", "11月");
        waitFor("joined in November", () -> "总计：0人".contentEquals(count.getText()) && texts(members).contains("您还没有成员哦"));
        // 全部 in the year column clears the date filter, but the level filter stays, giving the one
        // second-level member again.
        pickDate(members, "全部", "1月");
        waitFor("all dates again", () -> "总计：1人".contentEquals(count.getText()));
    }

    // ---- withdrawals ----

    @Test
    public void withdrawDetailShowsTheRecordItIsGiven() throws Exception {
        signIn();
        // The record is built locally and passed through ARouter with withObject, so the screen
        // shows only what it is given. Status 1 shows the completion time to the minute and hides
        // withdraw_done.
        PromoteRecords record = new PromoteRecords();
        record.status = 1;
        record.amount = "10";
        record.account = "138****0001";
        record.type = "1";
        record.orderNo = "TX202612100001";
        record.createAt = "2026-12-10 16:55:07";
        record.completeAt = "2026-12-11 09:30:00";
        ARouter.getInstance().build("/mine/WithdrawDetailActivity").withObject("record", record).navigation();
        Activity detail = follow();
        List<String> shown = texts(detail);
        // The amount 10 is shown with two decimals, type 1 as 支付宝 with the masked account, and
        // completeAt without its seconds.
        assertTrue(shown.toString(), shown.contains("¥10.00") && shown.contains("支付宝(138****0001)")
                && shown.contains("2026-12-11 09:30") && shown.contains("TX202612100001"));
        assertEquals(View.GONE, detail.findViewById(R.id.withdraw_done).getVisibility());

        // The same object, now status 0 with expectedAt set, is sent again and opens a second
        // screen, which shows the expected time and hides the arrival row.
        record.status = 0;
        record.expectedAt = "2026-12-13 00:00:00";
        ARouter.getInstance().build("/mine/WithdrawDetailActivity").withObject("record", record).navigation();
        Activity pending = follow();
        assertTrue(shows(root(pending), "预计2026-12-13 00:00前到账"));
        assertEquals(View.GONE, pending.findViewById(R.id.withdraw_detail_arrive_view).getVisibility());
        // 完成 finishes the screen.
        click(root(pending), "完成");
        assertTrue(pending.isFinishing());
    }
}
