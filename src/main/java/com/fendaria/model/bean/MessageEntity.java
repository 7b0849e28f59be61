/*
 * Holds one message, mostly as server strings. The string is_read and the private boolean read
 * behind isRead and setRead are separate, and nothing here keeps them in step.
 */
package com.fendaria.model.bean;

import java.io.Serializable;

public class MessageEntity implements Serializable {
    public String id;
    public String status;
    public String type;
    public String openid;
    public String title;
    public String nums;
    public String times;
    public String content;
    public String thumb;
    public String remark;
    public String is_read;
    public String typeid;

    private boolean read;

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public int code;
    public String time;

    /**
     * Boxed Long, so it is null when unset rather than 0.
     */
    public Long created_at;
}
