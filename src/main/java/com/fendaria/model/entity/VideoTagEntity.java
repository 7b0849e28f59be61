/*
 * Serializable id and title pair, with both values kept as strings.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class VideoTagEntity implements Serializable {

    public String id;
    public String title;
}
