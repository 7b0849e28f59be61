/*
 * Launches StartPageActivity with the manifest's launcher intent and follows the app through
 * several paths. On a first run it goes through the agreement dialog and the server's guide to
 * HomeActivity. On later runs it goes either home or to the splash ad, depending on the start
 * settings. It also covers push and deep-link extras passed on to home, and the no-network notice.
 * Shared state is the isFirst flag in SharedPreferencesHelper plus rows in server.store edited
 * before each launch.
 */
package com.fendaria.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.fragment.NewHomeFragment;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.common.CommonWebBActivity;
import com.fendaria.component.ui.start.GuideActivity;
import com.fendaria.component.ui.start.SplashActivity;
import com.fendaria.component.ui.start.StartPageActivity;
import com.fendaria.utils.SharedPreferencesHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starting the app: the launcher's start config, the first-run agreement and guide, the splash ad, and extras passed on. */
public class StartTest extends StartTestBase {

    @Test
    public void firstRunAgreesAndGoesThroughTheServersGuideToHome() throws Exception {
        // One guide row is inserted, and its thumb points at a server file.
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("advname", "会员福利");
        page.put("thumb", "@/files/banner.png");
        server.store.insert("guide", page);

        StartPageActivity start = launch(StartPageActivity.class, launcherIntent());
        // Agreeing must finish the start page and store isFirst as false; reading with a default
        // of true means a missing key still counts as a first run.
        agreementDialog().findViewById(R.id.positiveTextView).performClick();
        assertTrue(start.isFinishing());
        assertFalse(SharedPreferencesHelper.getInstance().getBoolean("isFirst", true));

        // follow yields the screen just started, here the guide.
        GuideActivity guide = (GuideActivity) follow();
        ViewPager pages = first(guide.getWindow().getDecorView(), ViewPager.class);
        // The guide pager is expected to hold three pages.
        assertEquals(3, pages.getAdapter().getCount());
        View go = guide.findViewById(R.id.guide_btn);
        // The go button stays hidden until the last page (index 2) is current.
        assertEquals(View.GONE, go.getVisibility());
        pages.setCurrentItem(2);
        assertEquals(View.VISIBLE, go.getVisibility());
        go.performClick();

        // The button leads to home showing the home tab.
        HomeActivity home = (HomeActivity) follow();
        assertEquals("home_fragment_tag", home.currentTag);
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("home_fragment_tag") instanceof NewHomeFragment);
    }

    @Test
    public void agreementLinksShowTheServersTextsAndDecliningCloses() throws Exception {
        StartPageActivity start = launch(StartPageActivity.class, launcherIntent());
        Dialog dialog = agreementDialog();
        TextView message = dialog.findViewById(R.id.tv_message);
        // The span's onClick is called directly, as a tap on that part of the message would; link
        // fails if no span covers exactly that text.
        link(message, "《隐私策略》").onClick(message);
        waitFor("the privacy page", () -> shadowOf(app()).peekNextStartedActivity() != null);

        Activity policy = follow();
        assertEquals(CommonWebBActivity.class, policy.getClass());
        // Content row 23 supplies the privacy page: its title appears as text and its content is
        // loaded into the WebView as data.
        Map<String, Object> text = server.store.byId("contents", "23");
        assertTrue(texts(policy).contains(text.get("title")));
        WebView web = policy.findViewById(R.id.common_content);
        assertEquals(text.get("content"), shadowOf(web).getLastLoadDataWithBaseURL().data);

        // Declining finishes the start page without starting anything else, and leaves isFirst
        // true so the next start asks again.
        dialog.findViewById(R.id.negativeTextView).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(SharedPreferencesHelper.getInstance().getBoolean("isFirst", true));
    }

    @Test
    public void laterRunsShowTheServersStartAdOnlyWhenItHasOne() throws Exception {
        // With isFirst false, the agreement dialog is skipped.
        SharedPreferencesHelper.getInstance().put("isFirst", false);
        launch(StartPageActivity.class, launcherIntent());
        // With no ad image in the settings, the start page goes straight home.
        assertEquals(HomeActivity.class.getName(), nextScreen().getComponent().getClassName());

        Map<String, Object> settings = server.store.byId("settings", "start");
        settings.put("adv_thumb", "@/files/banner.png");
        // adv_time sets where the skip countdown begins, so the button reads "跳过 (3)" and drops by
        // one each second.
        settings.put("adv_time", "3");
        launch(StartPageActivity.class, launcherIntent());
        Intent toSplash = nextScreen();
        assertEquals(SplashActivity.class.getName(), toSplash.getComponent().getClassName());

        SplashActivity splash = launch(SplashActivity.class, toSplash);
        Button skip = splash.findViewById(R.id.btn_splash);
        assertEquals("跳过 (3)", skip.getText().toString());
        pass(1000);
        assertEquals("跳过 (2)", skip.getText().toString());
        skip.performClick();
        // Skipping opens home at once.
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        pass(3000);
        // Three more seconds let the countdown run out, and it must not open home again.
        assertNull("the countdown opens home a second time", shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void pushAndLinkExtrasArePassedOnToHome() throws Exception {
        SharedPreferencesHelper.getInstance().put("isFirst", false);
        signIn();
        // A push's data extra is JSON; code 12 with data.id 2 must end on goods details with
        // goodsId "2" once home handles the intent passed on to it.
        Intent push = new Intent(app(), StartPageActivity.class).putExtra("data", "{\"code\":12,\"data\":{\"id\":2}}");
        launch(StartPageActivity.class, push);
        launch(HomeActivity.class, nextScreen());
        Intent goods = nextRoute("/good/goodsDetailsActivity");
        assertEquals("2", goods.getStringExtra("goodsId"));

        // Earlier starts are cleared so nextRoute cannot match a leftover screen.
        clearStarted();
        // The deep link's host selects the health screen, and its id and key query values become
        // string extras.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.fendaria://health?id=5&key=k9"));
        launch(StartPageActivity.class, link);
        launch(HomeActivity.class, nextScreen());
        Intent health = nextRoute("/mine/ReceiveHealthActivity");
        assertEquals("5", health.getStringExtra("id"));
        assertEquals("k9", health.getStringExtra("key"));
    }

    @Test
    public void withoutNetworkTheStartOffersTheSettingsAndGoesOnWhenBack() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // The current network is saved so it can be restored later in the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the shadow reports being offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<StartPageActivity> controller =
                Robolectric.buildActivity(StartPageActivity.class, launcherIntent()).setup();
        // After 1.5 s without a network, the net_error_content notice is visible.
        pass(1500);
        View notice = controller.get().findViewById(R.id.net_error_content);
        assertEquals(View.VISIBLE, notice.getVisibility());
        notice.performClick();
        // Tapping the notice opens the system wireless settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().getAction());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Pausing and resuming stands for returning from the settings; with the network back, the
        // start goes on to the agreement dialog.
        controller.pause().resume();
        agreementDialog();
    }

    /** The start page loads its config, waits its two seconds, then asks for the agreement. */
    static Dialog agreementDialog() {
        // Polls in 200 ms steps until the latest dialog is showing; waitFor fails the test if it
        // never is.
        waitFor("the agreement dialog", () -> pass(200) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns the clickable span whose covered text equals the given text, and throws an
     * AssertionError when none does.
     */
    private static ClickableSpan link(TextView view, String text) {
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan span : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(span), spanned.getSpanEnd(span)).toString().equals(text)) {
                return span;
            }
        }
        throw new AssertionError("no link " + text);
    }
}
