/*
 * A detail record with a list of thumb URLs and content text, plus a list of items, each with id,
 * title, thumb and marketprice strings.
 */
package com.fendaria.model.entity;

import java.util.List;

public class CatepeopleDetailsEntity {

    public String id;
    public String name;
    public String subtitle;
    public List<String> thumb_url;
    public String content;
    public List<ListBean> list;

    public static class ListBean {

        public String id;
        public String title;
        public String thumb;
        public String marketprice;
    }


}
