/*
 * Supplies the ticket list view with five newly constructed TicketEntity objects, built in place
 * rather than loaded.
 */
package com.fendaria.ticket.presenter;

import com.fendaria.common.base.BasePresenter;
import com.fendaria.view.ticket.TicketView;
import com.fendaria.model.OrderModel;
import com.fendaria.model.entity.TicketEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the ticket list view. showContentView fires before the items are handed over, and status is
 * passed to showTickets unchanged.
 */
public class TicketListPresenter implements BasePresenter {
    TicketView mView;

    OrderModel model;


    public TicketListPresenter(TicketView view) {
        mView = view;
        model = new OrderModel();
    }

    /**
     * Each call builds a fresh list of five default-constructed TicketEntity instances, so the
     * view receives a new list object every time.
     */
    public void loadTickets(int page, String status, boolean handleEmpty) {
        mView.showContentView();

        List<TicketEntity> list = new ArrayList<>();
        TicketEntity ticket = new TicketEntity();
        TicketEntity ticket1 = new TicketEntity();
        TicketEntity ticket2 = new TicketEntity();
        TicketEntity ticket3 = new TicketEntity();
        TicketEntity ticket4 = new TicketEntity();
        list.add(ticket);
        list.add(ticket1);
        list.add(ticket2);
        list.add(ticket3);
        list.add(ticket4);
        mView.showTickets(list, status);
    }
}
