/*
 * Opens the web page screens by ARouter path, or directly for the titled notice, and reads
 * Robolectric's WebView shadow. getLastLoadedUrl shows an address was loaded;
 * getLastLoadDataWithBaseURL shows HTML was loaded as data. CommonWebBActivity takes either from
 * one content extra. CommonWebActivity takes a url extra, CommonWebTitleActivity adds author and
 * time, CommonWebViewActivity reads a GoodsDetailEntity object, and a path with no screen ends on
 * ErrOrActivity.
 */
package com.fendaria.start;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fendaria.R;
import com.fendaria.component.ui.common.CommonWebTitleActivity;
import com.fendaria.component.ui.common.ErrOrActivity;
import com.fendaria.model.bean.GoodsDetailEntity;
import com.fendaria.utils.GsonUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The web page screens show the title and the address or HTML they are given; unknown paths get the error page. */
public class WebPagesTest extends StartTestBase {

    @Test
    public void theTitledPageLoadsAnAddressAndShowsOtherTextAsHtml() throws Exception {
        String address = server.baseUrl() + "files/rules.html";
        // Given an http address as content, the page loads it as a URL.
        ARouter.getInstance().build("/common/CommonWebBActivity").withString("title", "积分规则").withString("content", address).navigation();
        Activity page = follow();
        assertTrue(texts(page).contains("积分规则"));
        assertEquals(address, shadowOf(web(page, R.id.common_content)).getLastLoadedUrl());

        // The same content key holding markup is loaded as data instead.
        ARouter.getInstance().build("/common/CommonWebBActivity").withString("title", "注册服务协议").withString("content", "<p>条款一</p>").navigation();
        page = follow();
        assertTrue(texts(page).contains("注册服务协议"));
        assertEquals("<p>条款一</p>", shadowOf(web(page, R.id.common_content)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void bannerNoticeAndGoodsPagesShowWhatTheirCallersPass() throws Exception {
        String address = server.baseUrl() + "files/activity.html";
        // This screen reads its address from url, not content.
        ARouter.getInstance().build("/common/CommonWebActivity").withString("title", "春季活动").withString("url", address).navigation();
        Activity banner = follow();
        assertTrue(texts(banner).contains("春季活动"));
        assertEquals(address, shadowOf(web(banner, R.id.common_content)).getLastLoadedUrl());

        Intent notice = new Intent(app(), CommonWebTitleActivity.class).putExtra("title", "系统升级公告")
                .putExtra("author", "平台").putExtra("createtime", "2026-12-01").putExtra("content", "<p>今晚升级</p>");
        // Started with a plain Intent; the HTML only has to be contained in the loaded data, so
        // the screen may wrap it.
        Activity page = launch(CommonWebTitleActivity.class, notice);
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("系统升级公告", "平台", "2026-12-01")));
        assertTrue(shadowOf(web(page, R.id.common_content)).getLastLoadDataWithBaseURL().data.contains("<p>今晚升级</p>"));
        // The back icon finishes the page.
        page.findViewById(R.id.iv_base_back).performClick();
        assertTrue(page.isFinishing());

        // The goods travel as JSON through the app's serialization service.
        GoodsDetailEntity goods = GsonUtils.getInstance().fromJson("{\"manufacturercon\":\"<p>产地：云南</p>\"}", GoodsDetailEntity.class);
        // withObject sends the entity through ARouter's serialization, and its manufacturercon
        // HTML must reach the WebView.
        ARouter.getInstance().build("/common/CommonWebViewActivity").withString("title", "厂家信息").withObject("entity", goods).navigation();
        Activity maker = follow();
        assertTrue(texts(maker).contains("厂家信息"));
        assertTrue(shadowOf(web(maker, R.id.common_web_view)).getLastLoadDataWithBaseURL().data.contains("<p>产地：云南</p>"));
    }

    @Test
    public void aPathWithNoScreenOpensTheErrorPage() throws Exception {
        // The path has no screen behind it, and the test requires navigation to end on the error
        // page.
        ARouter.getInstance().build("/mine/NoSuchActivity").navigation();
        Activity page = follow();
        assertEquals(ErrOrActivity.class, page.getClass());
        assertTrue(texts(page).contains("您访问的页面不存在或暂未开放"));
    }

    private static WebView web(Activity page, int id) {
        // The generic findViewById returns the view typed as a WebView for the shadow lookup.
        return page.findViewById(id);
    }
}
