/*
 * Serializable holder for one video's details: mostly strings, plus tag and goods lists and a
 * nested ShareInfo. Java serialization walks every field, so the listed element types must be
 * serializable too.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class VideoDetailEntity implements Serializable {


    public String thumb;
    public String watch_num;
    public String comments;
    public String time_long;
    public String id;
    public String video_url;
    public String title;
    public String total;
    public List<VideoTagEntity> label;
    public List<GoodsEntity> goods;
    public String avatar;
    public String nickname;
    public String is_dot;
    /**
     * This is a boxed Integer, so it can be null, and unboxing a null value throws
     * NullPointerException.
     */
    public Integer dotlaud;
    public ShareInfo share_info;
    public String shares;

    public static class ShareInfo implements Serializable{
        public String title;
        public String description;
        public String url;
        public String thumb;
    }
}
