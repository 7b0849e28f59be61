/*
 * Declares one callback that takes a list of plain String tags.
 */
package com.fendaria.view.ticket;

import com.fendaria.common.base.IActivityView;

import java.util.List;

public interface TicketManagerView extends IActivityView {
    void showTickets(List<String> tags);
}
