/*
 * Holds the TicketEditView handed in at construction and defines no further behaviour.
 */
package com.fendaria.ticket.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.view.ticket.TicketEditView;

public class TicketSharePresenter implements BasePresenter {
    TicketEditView mView;

    public TicketSharePresenter(TicketEditView view){
        mView=view;
    }
}
