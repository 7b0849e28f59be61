package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * One question and answer; it is also the list element type in CommonEntity.
 */
public class FaqEntity implements Serializable {
    public String title;//标题  title
    public String content;//内容    content
}
