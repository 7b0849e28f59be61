/*
 * Serializable wrapper around a list of field-less HomeSearchEntity items.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeSearchList implements Serializable{
    public List<HomeSearchEntity> list;
}
