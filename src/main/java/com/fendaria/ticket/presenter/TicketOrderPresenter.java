/*
 * Holds the OpenTicketView handed in at construction and defines no further behaviour.
 */
package com.fendaria.ticket.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.view.ticket.OpenTicketView;

public class TicketOrderPresenter implements BasePresenter {
    OpenTicketView mView;

    public TicketOrderPresenter(OpenTicketView view){
        mView=view;
    }
}
