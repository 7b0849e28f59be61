/*
 * Wraps a list of AddressEntity records.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class AddressList implements Serializable {
    public List<AddressEntity> list;
}
