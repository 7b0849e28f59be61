/*
 * Adds a video list and a banner list to the fields inherited from CommonPageEntity.
 */
package com.fendaria.model.entity;

import java.util.List;

public class VideoList extends CommonPageEntity {

    public List<VideoEntity> list;
    public List<SeckillTimeListEntity.BannerBean> banner;
}
