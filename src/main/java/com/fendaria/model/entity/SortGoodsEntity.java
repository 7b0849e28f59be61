package com.fendaria.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A goods row of a category or shop list (goods.get_list). Its item type is the column count of
 * the list it is shown in: 1 a single column, 2 a grid.
 */
public class SortGoodsEntity implements MultiItemEntity {

    private String id;
    private String title;
    private String thumb;
    private String manufacturer;
    private String minprice;
    private int sales;
    private int salesreal;
    /**
     * Tags shown under the title.
     */
    private List<String> lablename;
    private transient int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumb() {
        return thumb;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMinprice() {
        return minprice;
    }

    public int getSales() {
        return sales;
    }

    public int getSalesreal() {
        return salesreal;
    }

    public List<String> getLablename() {
        return lablename;
    }
}
