/*
 * Covers the remaining screens: the verification page reached by a push code, the verification
 * detail built from a JSON record, two tool pages reached only by route, and the introduce tab
 * fragment. Navigation goes through ARouter, and follow() gives back the screen that navigation
 * started. The fragment test adds the fragment to a bare FragmentActivity and reads its WebView
 * through Robolectric's shadow.
 */
package com.fendaria.misc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.component.fragment.TabIntroduceFragment;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.mine.verify.VerifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The remaining screens: verification, the route-only tool pages and the unhosted introduce tab. */
public class MiscScreensTest extends MiscTestBase {

    /** A push with code 17 opens the verification page from the home screen. */
    @Test
    public void verifyFromPushCode() throws Exception {
        signIn();
        // The push code travels as the code extra on the home screen's launch intent.
        launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("code", 17));
        Activity verify = follow();
        assertTrue(verify instanceof VerifyActivity);
        // For this signed-in user the verification page shows its empty-state text.
        assertTrue(texts(verify).contains("暂无认证信息"));
    }

    /** The record's type picks the rows and labels; the status extra picks the title and the type row's suffix. */
    @Test
    public void verifyDetailByTypeAndStatus() throws Exception {
        // The identify extra is the record as a JSON string. With type 2 and no status extra, the
        // ID row shows the mobile number and the phone row shows zongqinName. The type row is
        // hidden in this case.
        ARouter.getInstance().build("/mine/VerifyDetailActivity")
                .withString("identify", "{\"type\":\"2\",\"name\":\"张三\",\"mobile\":\"13800000001\",\"zongqinName\":\"李四\",\"zongqinMobile\":\"13900000002\",\"status\":\"0\"}")
                .navigation();
        Activity spouse = follow();
        assertEquals("配偶认证", ((TextView) spouse.findViewById(R.id.base_title)).getText().toString());
        assertEquals("手机号", text(spouse, R.id.identify_detail_id_title));
        assertEquals("13800000001", text(spouse, R.id.identify_detail_id));
        assertEquals("李四", text(spouse, R.id.identify_detail_phone));
        assertEquals(View.GONE, spouse.findViewById(R.id.identify_type_view).getVisibility());

        // With type 1 and status extra 1, the title is the record's name, the type row gets a
        // suffix, and identify_detail_bei is filled from zibei.
        ARouter.getInstance().build("/mine/VerifyDetailActivity")
                .withString("identify", "{\"type\":\"1\",\"name\":\"王五\",\"idCard\":\"110101199001011234\",\"zibei\":\"德\",\"status\":\"2\"}")
                .withInt("status", 1).navigation();
        Activity clan = follow();
        assertEquals("王五", ((TextView) clan.findViewById(R.id.base_title)).getText().toString());
        assertEquals("宗亲认证(已拒绝)", text(clan, R.id.identify_type));
        assertEquals("德", text(clan, R.id.identify_detail_bei));
    }

    /** MoreTool and Settlement are reached by nothing in the app; their routes open them. */
    @Test
    public void routeOnlyToolPagesOpen() throws Exception {
        assertTrue(texts(open("/mine/MoreToolActivity")).contains("更多工具"));
        // The settlement screen is checked only by its class once it opens.
        assertTrue(open("/main/settlementActivity") instanceof com.fendaria.component.ui.classify.SettlementActivity);
    }

    /** The introduce tab shows its HTML content when given one, and its page address otherwise (no screen hosts it). */
    @Test
    public void introduceTabContentOrUrl() {
        // Given content, the fragment wraps it in a body element and loads it as data; given empty
        // content, it loads the url instead.
        WebView html = introduce("<p>说明</p>", server.baseUrl());
        assertTrue(shadowOf(html).getLastLoadDataWithBaseURL().data.contains("<body><p>说明</p></body>"));
        WebView page = introduce("", server.baseUrl());
        assertEquals(server.baseUrl(), shadowOf(page).getLastLoadedUrl());
    }

    private static WebView introduce(String content, String url) {
        // setup() takes the host through create, start and resume, so the fragment can be added
        // straight away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TabIntroduceFragment tab = new TabIntroduceFragment();
        Bundle args = new Bundle();
        args.putString("content", content);
        args.putString("url", url);
        tab.setArguments(args);
        // commitNow attaches the fragment before returning, so its view exists when the next line
        // reads the WebView.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab.getView().findViewById(R.id.web_view_introduce);
    }

    /**
     * Reads a TextView's text as a String so it can be compared with assertEquals.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
