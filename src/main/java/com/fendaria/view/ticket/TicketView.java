/*
 * Receives TicketEntity items together with a priceTxt string in one call.
 */
package com.fendaria.view.ticket;

import com.fendaria.common.base.IActivityView;
import com.fendaria.model.entity.TicketEntity;

import java.util.List;

public interface TicketView extends IActivityView {
    void showTickets(List<TicketEntity> tickets, String priceTxt);
}
