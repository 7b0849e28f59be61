/*
 * Describes a timed-sale page: colour and style, the current task and time index, and lists of
 * banners, time slots and rooms. TimesBean keeps its start and end as longs beside a display time
 * string, with status as an int.
 */
package com.fendaria.model.entity;

import java.util.List;

public class SeckillTimeListEntity {

    public String roomid;
    public String timeid;
    public String seckill_color;
    public String seckill_style;
    /**
     * taskid is an int here but a String in TimesBean and RoomsBean, so matching them needs a
     * conversion. For example: Integer.toString(taskid).equals(room.taskid).
     */
    public int taskid;
    public int timeindex;
    public List<BannerBean> banner;
    public List<TimesBean> times;
    public List<RoomsBean> rooms;

    public static class BannerBean {

        public String id;
        public String pid;
        public String uniacid;
        public String displayorder;
        public String link;
        public String advname;
        public String thumb;
        public String merchid;
        public String enabled;
        public String type;
        public String types;
    }

    public static class TimesBean {

        public String id;
        public String uniacid;
        public String taskid;
        public long starttime;
        public long endtime;
        public String time;
        public int status;
    }

    public static class RoomsBean {

        public String id;
        public String uniacid;
        public String displayorder;
        public String enabled;
        public String createtime;
        public String title;
        public String diypage;
        public String share_title;
        public String share_icon;
        public String share_desc;
        public String page_title;
        public String tag;
        public String oldshow;
        public String taskid;
    }
}
