/*
 * Holds two separate lists of VideoTagEntity, named list and reason.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class VideoTagList implements Serializable {

    public List<VideoTagEntity> list;
    public List<VideoTagEntity> reason;

}
