package com.fendaria.model.entity;

/**
 * Selectable row holding a name, an int point count and a selection flag.
 */
public class GoodPointsEntity {

    public String goodName;
    public int pointNum;
    public boolean isSelect;
}
