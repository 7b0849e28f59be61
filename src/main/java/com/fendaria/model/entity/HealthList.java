/*
 * Extends CommonPageEntity with a HealthEntity list and an is_buy flag.
 */
package com.fendaria.model.entity;

import java.util.List;

public class HealthList extends CommonPageEntity {

    public List<HealthEntity> list;
    public boolean is_buy;
}
