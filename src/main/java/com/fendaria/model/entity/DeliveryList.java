package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable wrapper for a list of DeliveryCompany items, with no paging fields.
 */
public class DeliveryList implements Serializable {
    public List<DeliveryCompany> list;

}
