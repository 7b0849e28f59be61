/*
 * Holds the state of a goods option picker: price, image, title, quantity and its bounds, and the
 * spec lists to show. It keeps two parallel sets of spec data: one typed from GoodsPickerEntity,
 * and an IM-prefixed one typed from CreditShopDetailOptionEntity. Each set has its own getters and
 * setters, and neither is derived from the other. Every accessor only stores or returns a field,
 * with no checks.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 选择器属性、事件
 */
public class SelectPickerEntity implements Serializable {
    private String price;
    /**
     * Starts at 1, so a fresh picker shows a quantity of one. setGoodsNum stores any value without
     * checking it against minNum or maxNum.
     */
    private int goodsNum = 1;
    private String thumb;
    private String minprice;
    private String title;
    private List<GoodsPickerEntity.ListBean.SpecsBean> specsBeanList;
    private List<GoodsPickerEntity.ListBean.SpecsBean.ItemsBean> itemsBean;
    private boolean isSelectPicker;
    private boolean isOption;
    /**
     * Defaults to 0. Nothing in this class reads it; it is only stored for callers.
     */
    private int type = 0;
    private boolean isShowNum;
    /**
     * This field has no access modifier, so code in this package can read or replace it directly
     * as well as through the accessors.
     */
    GoodsPickerEntity.ListBean.OptionsBeanX optionsBeanX;
    /**
     * Both bounds default to 0 until set. This class never compares them with goodsNum.
     */
    private int maxNum;
    private int minNum;

    public int getMaxNum() {
        return maxNum;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public List<GoodsPickerEntity.ListBean.SpecsBean> getSpecsBeanList() {
        return specsBeanList;
    }

    public void setSpecsBeanList(List<GoodsPickerEntity.ListBean.SpecsBean> specsBeanList) {
        this.specsBeanList = specsBeanList;
    }

    public List<GoodsPickerEntity.ListBean.SpecsBean.ItemsBean> getItemsBean() {
        return itemsBean;
    }

    public void setItemsBean(List<GoodsPickerEntity.ListBean.SpecsBean.ItemsBean> itemsBean) {
        this.itemsBean = itemsBean;
    }

    public GoodsPickerEntity.ListBean.OptionsBeanX getOptionsBeanX() {
        return optionsBeanX;
    }

    public void setOptionsBeanX(GoodsPickerEntity.ListBean.OptionsBeanX optionsBeanX) {
        this.optionsBeanX = optionsBeanX;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getMinprice() {
        return minprice;
    }

    public void setMinprice(String minprice) {
        this.minprice = minprice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the IM-prefixed list declared further down. In Java, where a field is declared does
     * not affect access to it from methods.
     */
    public List<CreditShopDetailOptionEntity.SpecsBean> getIMSpecsBeanList() {
        return IMSpecsBeanList;
    }

    public void setIMSpecsBeanList(List<CreditShopDetailOptionEntity.SpecsBean> IMSpecsBeanList) {
        this.IMSpecsBeanList = IMSpecsBeanList;
    }

    private List<CreditShopDetailOptionEntity.SpecsBean> IMSpecsBeanList;

    public List<CreditShopDetailOptionEntity.SpecsBean.ItemsBean> getIMItemsBean() {
        return IMItemsBean;
    }

    public void setIMItemsBean(List<CreditShopDetailOptionEntity.SpecsBean.ItemsBean> IMItemsBean) {
        this.IMItemsBean = IMItemsBean;
    }

    private List<CreditShopDetailOptionEntity.SpecsBean.ItemsBean> IMItemsBean;

    /**
     * Like optionsBeanX, this is package-private, so same-package code can bypass the setter.
     */
    CreditShopDetailOptionEntity.OptionsBean IMOptionsBean;

    public CreditShopDetailOptionEntity.OptionsBean getIMOptionsBean() {
        return IMOptionsBean;
    }

    public void setIMOptionsBean(CreditShopDetailOptionEntity.OptionsBean IMOptionsBean) {
        this.IMOptionsBean = IMOptionsBean;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    private String credit;

    /**
     * The boolean accessors follow the bean naming style. isSelectPicker reads and setSelectPicker
     * writes the same field, and isOption/setOption and isShowNum/setShowNum work the same way.
     */
    public boolean isSelectPicker() {
        return isSelectPicker;
    }

    public void setSelectPicker(boolean selectPicker) {
        isSelectPicker = selectPicker;
    }

    public boolean isOption() {
        return isOption;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOption(boolean option) {
        isOption = option;
    }

    public boolean isShowNum() {
        return isShowNum;
    }

    public int getMinNum() {
        return minNum;
    }

    public void setMinNum(int minNum) {
        this.minNum = minNum;
    }

    public void setShowNum(boolean showNum) {
        isShowNum = showNum;
    }
}
