package com.fendaria.model.entity;

import java.util.List;

/**
 * Unpaged wrapper holding a list of GoodsClassEntity items.
 */
public class GoodsClassListEntity {

    public List<GoodsClassEntity> list;

}
