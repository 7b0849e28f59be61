/*
 * Checks the app's entry points other than the launcher: how an opened push notification is routed
 * as the app state changes, and how the WeChat and Douyin entry activities turn SDK answers into
 * EventBus events. The events are gathered by an Events collector that is registered on the
 * default bus for the duration of the test.
 */
package com.fendaria.start;

import android.app.Activity;
import android.content.Intent;

import com.fendaria.component.beans.ComponentBeans;
import com.fendaria.component.receiver.MyReceiver;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.start.StartPageActivity;
import com.fendaria.douyinapi.DouYinEntryActivity;
import com.fendaria.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.NotificationMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app's entry points besides the launcher: an opened notification, and the WeChat and Douyin answers. */
public class EntryPointsTest extends StartTestBase {

    @Test
    public void anOpenedNotificationStartsTheAppWhenClosedAndRoutesWhenRunning() {
        NotificationMessage message = new NotificationMessage();
        // The extras JSON carries code 131 and an id of 7.
        message.notificationExtras = "{\"code\":131,\"data\":{\"id\":7}}";

        // With no activity running, the receiver starts the start page and hands it the raw extras
        // under "data".
        new MyReceiver().onNotifyMessageOpened(app(), message);
        Intent cold = nextStarted();
        assertEquals(StartPageActivity.class.getName(), cold.getComponent().getClassName());
        assertEquals(message.notificationExtras, cold.getStringExtra("data"));

        // Once HomeActivity is running but nobody is signed in, the same message routes to the
        // login screen.
        launch(HomeActivity.class);
        clearStarted();
        new MyReceiver().onNotifyMessageOpened(app(), message);
        nextRoute("/account/LoginOnlyActivity");

        signIn();
        new MyReceiver().onNotifyMessageOpened(app(), message);
        // When signed in, the message routes to the order detail, passing the id as a string.
        assertEquals("7", nextRoute("/mine/OrderDetailActivity").getStringExtra("orderId"));
    }

    @Test
    public void weChatAndDouyinAnswersArePostedAsEvents() throws Exception {
        Events events = new Events();
        // Registered before any answer is sent so that no event is missed.
        EventBus.getDefault().register(events);
        try {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.errCode = BaseResp.ErrCode.ERR_OK;
            auth.code = "wx-auth-81";
            // Delivers the auth answer to WXEntryActivity, which finishes after posting it.
            weChatSends(auth, null);
            Activity weChat = follow();
            assertEquals(WXEntryActivity.class, weChat.getClass());
            assertTrue(weChat.isFinishing());
            // The auth code becomes the event's label, with a count of 0 for this successful
            // answer.
            assertEquals("wx-auth-81", events.logins.get(0).getLabel());
            assertEquals(0, events.logins.get(0).getCount());

            Intent share = new Intent(app(), DouYinEntryActivity.class)
                    .putExtra("douyin_resp_type", 4).putExtra("douyin_error_code", -2);
            // Launches the Douyin entry activity with its answer passed as intent extras.
            Activity douyin = launch(DouYinEntryActivity.class, share);
            assertTrue(douyin.isFinishing());
            // This Douyin answer is posted as a ModeHolder in MODE_ONE.
            assertEquals(ComponentBeans.ModeHolder.MODE_ONE, events.shares.get(0).getMode());
        } finally {
            // Unregistering in finally means that even a failed test leaves no collector on the
            // default bus.
            EventBus.getDefault().unregister(events);
        }
    }

    /** Collects the events the entry activities post. */
    public static class Events {
        /**
         * Logins and shares are kept in the order they arrive, so index 0 is the first event
         * posted.
         */
        final List<ComponentBeans.LabelCountPair> logins = new ArrayList<>();
        final List<ComponentBeans.ModeHolder> shares = new ArrayList<>();

        @Subscribe
        public void onLogin(ComponentBeans.LabelCountPair event) {
            logins.add(event);
        }

        @Subscribe
        public void onShare(ComponentBeans.ModeHolder event) {
            shares.add(event);
        }
    }
}
