/*
 * Media item: img with an isimg flag, plus two video URL fields, videlurl and videourl.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class ImagesEntity implements Serializable {

    public String img;//图片
    public boolean isimg;//是否为图片
    public String videlurl;
    public String videourl;


}
