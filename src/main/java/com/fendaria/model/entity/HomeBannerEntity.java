package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeBannerEntity implements Serializable {

    /**
     * Java serialization needs Serializable list elements. The types in banner, cate, yingxiao and
     * popwindow are not Serializable, so those lists must be null or empty.
     */
    public List<AdvertisementEntity> adv;
    public List<HomeTopBannerEntity> banner;
    public List<HomeCateEntity> cate;
    public List<MarketingAdvertisementEntity> yingxiao;
    public List<VajraPositionEntity> nav;
    public SeckillEntity rukou;
    public PreferredVideoEntity video;

    public List<PopwindowBean> popwindow;



    public static class PopwindowBean {
        public String bannername;
        public String id;
        public String linkurl;
        public String pid;
        public String thumb;
        public String types;
    }
}
