/*
 * Holds one starred-list item. @SerializedName fixes each JSON key, so renaming a field keeps the
 * mapping.
 */
package com.fendaria.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TabStarListEntity implements Serializable {
    @SerializedName("id")
    public String id;
    @SerializedName("mid")
    public String mid;
    @SerializedName("title")
    public String title;
    @SerializedName("thumb")
    public String thumb;
    @SerializedName("marketprice")
    public String marketprice;
}
