/*
 * Holds the TicketDetailView handed in at construction and defines no further behaviour.
 */
package com.fendaria.ticket.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.view.ticket.TicketDetailView;

public class TicketRefundPresenter implements BasePresenter {
    TicketDetailView mView;
    public TicketRefundPresenter(TicketDetailView view){
        mView=view;
    }
}
