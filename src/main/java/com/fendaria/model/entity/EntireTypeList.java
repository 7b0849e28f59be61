package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable group of ProfitTitleEntity items under one header title.
 */
public class EntireTypeList implements Serializable {
    public String title;//表头名称
    public List<ProfitTitleEntity> list;//标题所拥有的集合
}
