/*
 * Serializable holder for one video in a list, close to VideoDetailEntity but with dotlaud as a
 * String, plus label_name and my_video.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class VideoEntity implements Serializable {


    public String thumb;
    public String watch_num;
    public String comments;
    public String time_long;
    public String id;
    public String video_url;
    public String title;
    public List<VideoTagEntity> label;
    public List<GoodsEntity> goods;
    public String avatar;
    public String nickname;
    public List<String> label_name;
    public String dotlaud;
    public int my_video;
}
