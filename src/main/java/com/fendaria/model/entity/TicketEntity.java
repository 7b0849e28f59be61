package com.fendaria.model.entity;

/**
 * An invoice in the invoice list; checked marks it for the batch action.
 */
public class TicketEntity {

    public boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
