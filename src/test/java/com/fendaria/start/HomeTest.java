/*
 * Drives HomeActivity under Robolectric against rows in server.store. It checks that the bottom
 * tabs swap fragments by tag, that the cart badge and the MMKV unread flag follow server rows, and
 * that an update dialog appears only after the start settings carry another version. It also
 * checks that scan results and push-code extras start the matching ARouter screen. The helpers
 * find a tab by its label text and walk the tab bar for visible badges. Most steps advance the
 * main looper with pass before asserting, because screens load asynchronously.
 */
package com.fendaria.start;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.component.fragment.CartFragment;
import com.fendaria.component.fragment.ExchangeFragment;
import com.fendaria.component.fragment.MineFragment;
import com.fendaria.component.fragment.NewHomeFragment;
import com.fendaria.component.service.update.DownloadAppService;
import com.fendaria.component.ui.HomeActivity;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main shell: its four tabs, the cart and message badges, the update check, scans and push codes. */
public class HomeTest extends StartTestBase {

    @Test
    public void theFourTabsShowTheirFragmentsAndBackToHomePicksOne() {
        signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        // Right after setup, the home tab is the one shown.
        assertShows(home, "home_fragment_tag", NewHomeFragment.class);
        tab(home, "交易");
        assertShows(home, "transaction_fragment_tag", ExchangeFragment.class);
        tab(home, "购物车");
        assertShows(home, "cart_fragment_tag", CartFragment.class);
        tab(home, "我的");
        assertShows(home, "mine_fragment_tag", MineFragment.class);
        tab(home, "首页");
        assertShows(home, "home_fragment_tag", NewHomeFragment.class);
        // Leaving a tab detaches its fragment rather than removing it, so the mine fragment can
        // still be found by its tag but is detached.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("mine_fragment_tag").isDetached());

        // Screens that send the user back home name the tab, as an order's "go shopping" does.
        controller.newIntent(new Intent(app(), HomeActivity.class).putExtra("fragment_tag_key", "cart_fragment_tag"));
        // newIntent goes to the same instance, so the held home reference still applies; the
        // fragment_tag_key extra picks the cart tab.
        assertShows(home, "cart_fragment_tag", CartFragment.class);
    }

    @Test
    public void theChosenTabStaysWhenTheScreenIsRecreated() {
        signIn();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        tab(controller.get(), "我的");
        // recreate rebuilds the activity from saved state, so controller.get() returns a new
        // instance, and the check uses that instead of the old one.
        controller.recreate();
        assertShows(controller.get(), "mine_fragment_tag", MineFragment.class);
    }

    @Test
    public void badgesFollowTheServersCartAndUnreadMessages() {
        // Launched before signIn, the home screen must show no cart badge.
        HomeActivity signedOut = launch(HomeActivity.class);
        pass(500);
        assertTrue("a signed-out user has no cart badge", cartBadges(signedOut).isEmpty());

        signIn();
        // Two cart rows with totals 2 and 3 must give a badge of "5", so the badge adds up
        // quantities rather than counting rows.
        cartRow("1", "2");
        cartRow("2", "3");
        HomeActivity home = launch(HomeActivity.class);
        // pass always returns true, so it can sit first in the condition and advance the clock by
        // 100 ms on each try.
        waitFor("the cart badge", () -> pass(100) && !cartBadges(home).isEmpty());
        assertEquals("5", cartBadges(home).get(0).getText().toString());
        // The unread state is read from the default MMKV store under the key "message", not from a
        // view.
        waitFor("the unread flag", () -> pass(100) && MMKV.defaultMMKV().decodeBool("message", false));

        // Once every message row is marked read, the next launch must clear the flag; the default
        // of true makes a missing key keep the wait going.
        for (Map<String, Object> message : server.store.table("messages")) {
            message.put("is_read", "1");
        }
        launch(HomeActivity.class);
        waitFor("the flag cleared", () -> pass(100) && !MMKV.defaultMMKV().decodeBool("message", true));
    }

    @Test
    public void aNewerVersionOffersTheServersFileAndTheSameVersionNothing() throws Exception {
        // AsyncTasks then run inline, so the version check is over within the pass that follows.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        launch(HomeActivity.class);
        pass(100);
        // With the start settings as seeded, no dialog holding title_version appears.
        assertTrue("the same version offers nothing", updateDialogs().isEmpty());

        Map<String, Object> settings = server.store.byId("settings", "start");
        // Changing version_code is what brings the dialog up; versions and vcon come back as its
        // visible text.
        settings.put("version_code", "2");
        settings.put("versions", "1.1");
        settings.put("vcon", "新增积分互通");
        HomeActivity home = launch(HomeActivity.class);
        pass(100);
        assertEquals(1, updateDialogs().size());
        Dialog dialog = updateDialogs().get(0);
        // The dialog's context wraps the activity, and unwrapping it shows the dialog belongs to
        // this home instance.
        assertEquals(home, ((ContextWrapper) dialog.getContext()).getBaseContext());
        List<String> texts = texts(dialog.getWindow().getDecorView());
        assertTrue(texts.contains("APP版本更新：1.1"));
        assertTrue(texts.contains("新增积分互通"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.no_update).getVisibility());

        dialog.findViewById(R.id.ok_update).performClick();
        // Confirming starts a service whose apkurl extra must be the server's URL for app.apk.
        Intent download = shadowOf(app()).getNextStartedService();
        assertEquals(server.fileUrl("app.apk"), download.getStringExtra("apkurl"));
        // The IntentService is run by hand (create, then startCommand), because nothing else would
        // run the started service.
        Robolectric.buildIntentService(DownloadAppService.class, download).create().startCommand(0, 1);
        // The download counts as done once an ACTION_VIEW activity is queued.
        waitFor("the installer", () -> pass(50) && installer() != null);
        // The last path segment of the installer's data names the downloaded file in the cache
        // dir; its bytes must equal the server's copy.
        File apk = new File(app().getCacheDir(), installer().getData().getLastPathSegment());
        assertArrayEquals(Files.readAllBytes(new File(server.filesDir, "app.apk").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void scansOpenPointTradingForAPaymentCodeAndTheWebPageForOtherText() {
        signIn();
        // Granting camera and storage up front lets the scan start without a permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HomeActivity home = launch(HomeActivity.class);

        // A pay URL with a mobile and a type opens point trading with both query values copied
        // into string extras.
        scan(home, server.baseUrl() + "app/pay?mobile=13800000002&type=1");
        Intent trading = nextRoute("/mine/score/PointTradingActivity");
        assertEquals("13800000002", trading.getStringExtra("mobile"));
        assertEquals("1", trading.getStringExtra("type"));

        // A payment code without a mobile is passed over.
        scan(home, server.baseUrl() + "app/pay?type=1");

        // Text that is not a pay URL is handed whole to the web page screen as its content;
        // nextRoute skips any other screens started before it.
        scan(home, "门店券码 A1024");
        assertEquals("门店券码 A1024", nextRoute("/common/CommonWebBActivity").getStringExtra("content"));
    }

    @Test
    public void pushCodesOpenTheirScreenForASignedInUserAndTheLoginOtherwise() {
        // Push code 13 carries an order id as an int.
        Intent order = new Intent(app(), HomeActivity.class).putExtra("code", 13).putExtra("id", 1);
        launch(HomeActivity.class, order);
        // Signed out, the same push opens the login screen instead.
        nextRoute("/account/LoginOnlyActivity");

        signIn();
        launch(HomeActivity.class, order);
        // The int id 1 arrives as the string extra orderId "1".
        assertEquals("1", nextRoute("/mine/OrderDetailActivity").getStringExtra("orderId"));
    }

    /** The scan the home tab's scan icon asks for, answered by the scanner app with the text. */
    private static void scan(HomeActivity home, String text) {
        // The event posted here is what makes the home screen start the scan for a result; the
        // assertion below fails if no request follows.
        EventBus.getDefault().post(new ComponentBeans.LabelCountHolder("1", 0));
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("no scan was started", request);
        // The answer comes back through SCAN_RESULT, as the scanner app would send it.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
    }

    private static void tab(HomeActivity home, String name) {
        // find matches the label text; the climb then goes up to the first ancestor with a click
        // listener, because the label itself has none.
        View view = find(home.findViewById(R.id.main_tab), name);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // pass lets the fragment transaction run before the caller asserts.
        pass(100);
    }

    private static void assertShows(HomeActivity home, String tag, Class<? extends Fragment> type) {
        pass(100);
        Fragment fragment = home.getSupportFragmentManager().findFragmentByTag(tag);
        // The activity's currentTag field has to agree with the fragment manager.
        assertEquals(tag, home.currentTag);
        assertTrue(type.isInstance(fragment));
        // The fragment must be added, attached and visible on screen, not merely present under its
        // tag.
        assertTrue(fragment.isAdded() && !fragment.isDetached() && fragment.getView().isShown());
    }

    private static List<TextView> cartBadges(HomeActivity home) {
        List<TextView> out = new ArrayList<>();
        collect(home.findViewById(R.id.main_tab), out);
        return out;
    }

    private static void collect(View view, List<TextView> out) {
        // Only visible tv_cart_number views are collected, so a hidden badge makes the list empty.
        if (view.getId() == R.id.tv_cart_number && view.getVisibility() == View.VISIBLE) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Builds one selected cart row for uid 1, copies merchid from the goods row with that id, and
     * inserts the row into the store.
     */
    private static void cartRow(String goodsId, String total) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("uid", "1");
        row.put("goodsid", goodsId);
        row.put("optionid", "0");
        row.put("total", total);
        row.put("selected", "1");
        row.put("merchid", server.store.byId("goods", goodsId).get("merchid"));
        row.put("groupid", "");
        server.store.insert("cart", row);
    }

    private static List<Dialog> updateDialogs() {
        List<Dialog> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // An update dialog is told apart from other shown dialogs by its title_version view.
            if (dialog.findViewById(R.id.title_version) != null) {
                out.add(dialog);
            }
        }
        return out;
    }

    private static Intent installer() {
        Intent next = shadowOf(app()).peekNextStartedActivity();
        // peek leaves the intent queued; only an ACTION_VIEW start counts as the installer.
        return next != null && Intent.ACTION_VIEW.equals(next.getAction()) ? next : null;
    }
}
