package com.fendaria.model.entity;

import java.io.Serializable;

/**
 * 视频优选  列表和详情
 */
public class PreferredVideoEntity implements Serializable {
    public String videoid ;//视频id
    public String title ;//视频标题
    public String thumb ;//视频封面图
    /**
     * Links the video to a product; every id here is a string.
     */
    public String goodsid ;//商品id
    public String goodsthumb;//商品缩略图
    public String video_url ;//视频地址

}
