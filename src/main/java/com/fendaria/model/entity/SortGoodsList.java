/*
 * Holds a category goods list: a total count and SortGoodsEntity rows.
 */
package com.fendaria.model.entity;

import java.util.List;

/**
 * Describe:分类列表  分类搜索列表
 */

public class SortGoodsList {
    public int total;
    public List<SortGoodsEntity> list;
}
