/*
 * Groups the lists adv, banner, cate, yingxiao and nav with a single rukou SeckillEntity, a
 * PreferredVideoEntity and popwindow entries.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeBannerEntity implements Serializable {

    public List<AdvertisementEntity> adv;
    public List<HomeTopBannerEntity> banner;
    public List<HomeCateEntity> cate;
    public List<MarketingAdvertisementEntity> yingxiao;
    public List<VajraPositionEntity> nav;
    public SeckillEntity rukou;
    public PreferredVideoEntity video;

    public List<PopwindowBean> popwindow;



    /**
     * Serializable so that HomeBannerEntity can still be serialized when popwindow is filled.
     */
    public static class PopwindowBean implements Serializable {
        public String bannername;
        public String id;
        public String linkurl;
        public String pid;
        public String thumb;
        public String types;
    }
}
