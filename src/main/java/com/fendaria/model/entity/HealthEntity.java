package com.fendaria.model.entity;

/**
 * A health-check plan or a bought check: plan fields are read through getters, the record fields
 * directly.
 */
public class HealthEntity {

    /**
     * The plan's id, which buying it sends.
     */
    public String id;
    private String name;
    private String thumb;
    private String price;
    private String cremark;
    private String use_count;
    private String is_send;
    public String title;
    public String times;
    public String type;
    public String buy_time;
    public String lave_nums;
    public String used_num;
    public String can_send;
    /**
     * Purchase time, unix seconds.
     */
    public long created_at;
    /**
     * Report date, unix seconds.
     */
    public long issue_time;

    public String getName() {
        return name;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPrice() {
        return price;
    }

    public String getCremark() {
        return cremark;
    }

    public String getUse_count() {
        return use_count;
    }

    public String getIs_send() {
        return is_send;
    }
}
