/*
 * Covers the settings screen, reached from the Mine tab and by its route: the about page's server
 * content, the privacy agreement, cache clearing, logging out, and which rows ask a signed-out
 * user to log in. Server content is changed in the store before the screens load, so the page can
 * be matched exactly. Logging out is checked in UserSession, in the settings screen finishing and
 * in the home screen's header.
 */
package com.fendaria.mine;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.account.NewLoginActivity;
import com.fendaria.component.ui.mine.AboutUsActivity;
import com.fendaria.model.user.UserSession;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen: about, agreements, cache, and logging out. */
public class SettingTest extends MineTestBase {

    @Test
    public void settingsShowTheServersPagesAndClearTheCache() throws Exception {
        // Content record 3 backs the about page; setting it first lets the page data be compared
        // with a known value.
        server.store.byId("contents", "3").put("content", "<p>本店成立于2020年</p>");
        HomeActivity home = mineTab();
        tap(home.findViewById(R.id.fragment_mine_setting));
        Activity settings = open();
        assertEquals("退出登录", ((TextView) settings.findViewById(R.id.setting_login_txt)).getText().toString());

        tap(settings.findViewById(R.id.setting_about_us));
        Activity about = open();
        WebView page = about.findViewById(R.id.common_content);
        waitFor("the about page", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>本店成立于2020年</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);

        // The privacy row passes its title and content as extras to the screen it starts instead
        // of showing them in place.
        tap(settings.findViewById(R.id.tv_privacy_policy));
        Intent privacy = started();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals("<p>隐私政策内容</p>", privacy.getStringExtra("content"));

        tap(settings.findViewById(R.id.setting_clear));
        // The cache label reads 0.0MB straight after the tap, with no wait.
        assertEquals("0.0MB", ((TextView) settings.findViewById(R.id.setting_cache_txt)).getText().toString());
    }

    @Test
    public void logOutEndsTheSessionAndTheMineTabShowsIt() throws Exception {
        HomeActivity home = mineTab();
        tap(home.findViewById(R.id.fragment_mine_setting));
        Activity settings = open();
        tap(settings.findViewById(R.id.setting_logout));
        // The session has ended by the time the tap returns, with no wait needed.
        assertFalse(UserSession.isLoggedIn());
        assertTrue(settings.isFinishing());
        // The home screen, still running behind the settings screen, switches its header to the
        // signed-out label.
        assertEquals("登录/注册", ((TextView) home.findViewById(R.id.fragment_nickname)).getText().toString());
    }

    @Test
    public void loggedOutRowsAskForLoginButAboutOpens() throws Exception {
        // There is no signIn call here, so the screen opens signed out and its login row shows the
        // sign-in label.
        Activity settings = open("/mine/SettingActivity");
        assertEquals("登录/注册", ((TextView) settings.findViewById(R.id.setting_login_txt)).getText().toString());
        tap(settings.findViewById(R.id.setting_feedback));
        // The feedback row needs a login and starts the login screen, while the about row opens
        // without one.
        assertEquals(NewLoginActivity.class.getName(), started().getComponent().getClassName());
        tap(settings.findViewById(R.id.setting_about_us));
        assertEquals(AboutUsActivity.class.getName(), started().getComponent().getClassName());
    }
}
