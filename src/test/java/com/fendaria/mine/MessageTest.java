/*
 * Checks the message centre's unread counts by type, the notice, system and subscription message
 * lists, marking one type read, and where each message leads. It taps through the screens and
 * compares them with the test server's store. A message is opened by taking the intent the app
 * asked to start and launching it, so the detail screen runs with exactly the extras the list put
 * there. Counts and read marks are waited for, since they arrive after the screens open.
 */
package com.fendaria.mine;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.fendaria.R;
import com.fendaria.component.ui.HomeActivity;
import com.fendaria.component.ui.mine.message.MessageDetailActivity;
import com.fendaria.component.ui.mine.order.OrderDetailActivity;
import com.fendaria.component.ui.mine.tools.SubscriptionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: unread counts by type, the lists, read-all, and each message's target. */
public class MessageTest extends MineTestBase {

    @Test
    public void readingAMessageOpensItAndClearsItsCount() throws Exception {
        HomeActivity home = mineTab();
        tap(home.findViewById(R.id.fragment_mine_msg));
        Activity centre = open();
        TextView notices = centre.findViewById(R.id.message_notify_count);
        // The count badge stays hidden until the counts have loaded, so its becoming visible marks
        // that they have arrived.
        waitFor("the counts", () -> notices.getVisibility() == View.VISIBLE);
        assertEquals("1", notices.getText().toString());
        assertEquals("您收藏的商品降价了", ((TextView) centre.findViewById(R.id.message_notify_content)).getText().toString());

        tap(centre.findViewById(R.id.message_notify));
        Activity list = open();
        RecyclerView rows = list.findViewById(R.id.notify_recycler_view);
        waitFor("the notices", () -> count(rows) == 2);
        // Row 1 is the unread notice, shown with its red dot; row 0 is not examined here.
        View unread = row(rows, 1);
        assertEquals("系统通知", ((TextView) unread.findViewById(R.id.item_message_title)).getText().toString());
        assertEquals(View.VISIBLE, unread.findViewById(R.id.item_message_red).getVisibility());
        tap(unread);
        Intent target = started();
        assertEquals(MessageDetailActivity.class.getName(), target.getComponent().getClassName());
        Activity detail = launch(MessageDetailActivity.class, target);
        WebView page = detail.findViewById(R.id.common_content);
        // The detail shows the message body through loadDataWithBaseURL, and the shadow keeps the
        // data of the last such call.
        waitFor("the message", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("欢迎使用", shadowOf(page).getLastLoadDataWithBaseURL().data);

        // Reopening the centre from the still-running home screen reloads the counts. The
        // subscription badge appearing shows the reload is done, and by then the notice badge is
        // gone because its one unread notice was read.
        tap(home.findViewById(R.id.fragment_mine_msg));
        Activity again = open();
        TextView subscriptions = again.findViewById(R.id.message_sub_count);
        waitFor("the counts", () -> subscriptions.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.message_notify_count).getVisibility());
    }

    @Test
    public void readAllMarksTheTypeReadOnServerAndList() throws Exception {
        signIn();
        Activity list = open("/mine/SystemMessageActivity");
        RecyclerView rows = list.findViewById(R.id.system_recycler_view);
        waitFor("the messages", () -> count(rows) == 1);
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.item_message_red).getVisibility());
        // The read-all action is found by its text anywhere in the window rather than by an id.
        tapText(list.getWindow().getDecorView(), "全部已读");
        waitFor("read on the server", () -> "1".equals(server.store.byId("messages", "3").get("is_read")));
        waitFor("read in the list", () -> row(rows, 0).findViewById(R.id.item_message_red).getVisibility() == View.GONE);
        // Message 1 keeps is_read 0, so read-all did not mark every message in the store.
        assertEquals("0", server.store.byId("messages", "1").get("is_read"));
    }

    @Test
    public void messagesOpenTheirTargets() throws Exception {
        signIn();
        Activity orders = open("/mine/SubscriptionMessageActivity");
        RecyclerView rows = orders.findViewById(R.id.subscribe_recycler_view);
        waitFor("the messages", () -> count(rows) == 1);
        // The subscription message carries order id 1, which reaches the order detail intent as
        // its orderId extra.
        tap(row(rows, 0));
        Intent order = started();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("orderId"));

        Activity system = open("/mine/SystemMessageActivity");
        RecyclerView systemRows = system.findViewById(R.id.system_recycler_view);
        waitFor("the messages", () -> count(systemRows) == 1);
        // The system message leads to the subscriptions screen; only the started class is checked.
        tap(row(systemRows, 0));
        assertEquals(SubscriptionActivity.class.getName(), started().getComponent().getClassName());
    }
}
