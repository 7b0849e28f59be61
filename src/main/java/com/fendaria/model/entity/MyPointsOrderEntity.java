/*
 * Page of orders parsed by Gson. Each @SerializedName fixes the JSON key, so Java field names can
 * differ from the keys, as currentPage and lastPage do from current_page and last_page.
 */
package com.fendaria.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyPointsOrderEntity {

    @SerializedName("total")
    public int total;
    /**
     * currentPage is a String while total, pagesize and lastPage are ints, so comparing pages
     * needs a conversion first.
     */
    @SerializedName("current_page")
    public String currentPage;
    @SerializedName("pagesize")
    public int pagesize;
    @SerializedName("last_page")
    public int lastPage;
    @SerializedName("list")
    public List<ListDTO> list;

    /**
     * id, status, cut and countdown are ints; the remaining fields are Strings.
     */
    public static class ListDTO {
        @SerializedName("goodsid")
        public String goodsid;
        @SerializedName("id")
        public int id;
        @SerializedName("status")
        public int status;
        @SerializedName("cut")
        public int cut;
        @SerializedName("countdown")
        public int countdown;
        @SerializedName("title")
        public String title;
        @SerializedName("ordersn")
        public String ordersn;
        @SerializedName("thumb")
        public String thumb;
        @SerializedName("code")
        public String code;
        @SerializedName("price")
        public String price;
    }
}
