package com.fendaria.model.bean;

import com.fendaria.model.entity.SelectPickerEntity;

import java.util.List;

/**
 * A discount bundle of goods sold together at one price (goods.getGroup).
 */
public class DiscountSuitBean {

    private String id;
    private String name;
    private String price;
    private List<GoodsBean> goods;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    /**
     * A goods of the bundle. One with hasoption "1" needs a chosen option, kept in
     * selectPickerEntity, before the bundle can go into the cart.
     */
    public static class GoodsBean {

        private String id;
        private String title;
        private String thumb;
        private String marketprice;
        private String merchid;
        private String hasoption;
        private transient SelectPickerEntity selectPickerEntity;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumb() {
            return thumb;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public String getMerchid() {
            return merchid;
        }

        public String getHasoption() {
            return hasoption;
        }

        public SelectPickerEntity getSelectPickerEntity() {
            return selectPickerEntity;
        }

        public void setSelectPickerEntity(SelectPickerEntity selectPickerEntity) {
            this.selectPickerEntity = selectPickerEntity;
        }

        /**
         * True once an option has been picked for this goods.
         */
        public boolean isSelectPicker() {
            return selectPickerEntity != null && selectPickerEntity.isSelectPicker();
        }
    }
}
