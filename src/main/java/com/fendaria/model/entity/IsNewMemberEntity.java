package com.fendaria.model.entity;

/**
 * The new-user red envelope on the home page (apps.is_newmember).
 */
public class IsNewMemberEntity {

    /**
     * Image of the envelope dialog.
     */
    private String img;
    /**
     * 1 while the offer is open to this user.
     */
    private int is_open;
    /**
     * End of the offer, unix seconds.
     */
    private long endtime;

    public String getImg() {
        return img;
    }

    public int getIs_open() {
        return is_open;
    }

    public long getEndtime() {
        return endtime;
    }
}
