/*
 * Drives the invoice screens with no server. The first test checks that the centre's five invoice
 * rows and its buttons start the detail, apply and manager screens. It then checks that the
 * manager's month picker sets both its label and the activity's monthFilter field. The second test
 * switches tabs on the centre and checks that the row boxes, the select-all box and the selected
 * count stay in step.
 */
package com.fendaria.misc;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fendaria.R;
import com.fendaria.component.ui.mine.ticket.OpenTicketActivity;
import com.fendaria.component.ui.mine.ticket.TicketDetailActivity;
import com.fendaria.component.ui.mine.ticket.TicketManagerActivity;

import org.junit.Test;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Invoices (no server: the ticket presenters build their lists locally). Nothing in the app opens /mine/TicketsActivity. */
public class TicketTest extends MiscTestBase {

    /** The invoice centre lists the presenter's invoices; its rows and buttons open detail, apply and the manager, whose month picker filters. */
    @Test
    public void invoiceCentreToManagerWithMonthFilter() throws Exception {
        signIn();
        Activity tickets = open("/mine/TicketsActivity");
        RecyclerView list = tickets.findViewById(R.id.ticket_recycler_view);
        // Five is the size of the local list the presenter fills, and the select-all count in the
        // next test (已选5件) relies on the same five rows.
        assertEquals(5, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        tap(row(list, 0));
        assertEquals(TicketDetailActivity.class.getName(), nextScreen());
        // The second row's first button, not the row itself, leads to the apply screen.
        tap(row(list, 1).findViewById(R.id.item_ticket_btn1));
        assertEquals(OpenTicketActivity.class.getName(), nextScreen());
        tap(tickets.findViewById(R.id.ticket_manager));

        Activity manager = follow();
        assertTrue(manager instanceof TicketManagerActivity);
        RecyclerView tags = manager.findViewById(R.id.ticket_manager_recycler_view);
        assertEquals(4, ((BaseQuickAdapter<?, ?>) tags.getAdapter()).getData().size());
        tap(manager.findViewById(R.id.ticket_manager_time));
        pick(-1, "确定");
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0. Past the 15th this gives the current month's number, and
        // up to the 15th the previous month's: with MONTH at 2, day 20 gives 3 and day 10 gives 2.
        // In the first half of January it is 0, which is shown as 全年.
        int month = now.get(Calendar.DAY_OF_MONTH) > 15 ? now.get(Calendar.MONTH) + 1 : now.get(Calendar.MONTH);
        String filter = now.get(Calendar.YEAR) + "年-" + (month == 0 ? "全年" : month + "月");
        assertEquals(filter, ((TextView) manager.findViewById(R.id.ticket_manager_time)).getText().toString());
        // The private field is read by reflection to check that the activity keeps the same text
        // it shows. Renaming the field makes getDeclaredField throw NoSuchFieldException.
        java.lang.reflect.Field kept = TicketManagerActivity.class.getDeclaredField("monthFilter");
        kept.setAccessible(true);
        assertEquals(filter, kept.get(manager));
    }

    /** Only the 待开票 tab shows the row boxes and the select-all bar; select-all and one row's box keep the count and the bar's box in step. */
    @Test
    public void pendingTabSelectAllAndCount() throws Exception {
        signIn();
        Activity tickets = open("/mine/TicketsActivity");
        RecyclerView list = tickets.findViewById(R.id.ticket_recycler_view);
        View bar = tickets.findViewById(R.id.ticket_bottom);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_ticket_checkbox).getVisibility());

        tap(tickets.findViewById(R.id.ticket_title2));
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.item_ticket_checkbox).getVisibility());
        CheckBox all = tickets.findViewById(R.id.ticket_checkbox);
        TextView count = tickets.findViewById(R.id.ticket_count);
        tap(all);
        assertEquals("已选5件", count.getText().toString());
        // Unticking one of the five rows drops the count to four and must untick select-all, and
        // ticking it again restores both.
        tap(row(list, 2).findViewById(R.id.item_ticket_checkbox));
        assertEquals("已选4件", count.getText().toString());
        assertFalse(all.isChecked());
        tap(row(list, 2).findViewById(R.id.item_ticket_checkbox));
        assertTrue(all.isChecked());

        tap(tickets.findViewById(R.id.ticket_to_open));
        assertEquals(OpenTicketActivity.class.getName(), nextScreen());
        tap(tickets.findViewById(R.id.ticket_title3));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_ticket_checkbox).getVisibility());
    }
}
