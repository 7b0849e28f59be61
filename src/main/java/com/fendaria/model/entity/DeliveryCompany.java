package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * An express company for a return shipment (order.express_number); choose marks the one picked.
 */
public class DeliveryCompany implements Serializable {

    private String id;
    private String name;
    /**
     * The company's code.
     */
    private String express;
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExpress() {
        return express;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
