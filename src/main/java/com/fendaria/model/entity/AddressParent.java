/*
 * Nested one level deeper at each step, which shapes cities for indexing by province and dis by
 * province and then city.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class AddressParent implements Serializable {
    public List<AddressProvince> provinces;
    public List<List<AddressProvince.AddressCity>> cities;
    public List<List<List<AddressProvince.AddressDis>>> dis;


}
