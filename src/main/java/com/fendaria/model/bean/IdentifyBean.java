/*
 * Carries the fields of an identity submission: type, name, ID number, two ID image strings,
 * orgId, zibei, captcha and two mobile numbers.
 */
package com.fendaria.model.bean;

import java.io.Serializable;

public class IdentifyBean implements Serializable {

    public int type;
    public String name;
    public String idCard;
    public String idCardImg1;
    public String idCardImg2;
    public int orgId;
    public String zibei;
    public String captcha;
    public String mobile;
    public String zongqinMobile;

    /**
     * Prints every field, captcha and ID number included, under the label IdentifyEntity rather
     * than the class name.
     */
    @Override
    public String toString() {
        return "IdentifyEntity{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", idCard='" + idCard + '\'' +
                ", idCardImg1='" + idCardImg1 + '\'' +
                ", idCardImg2='" + idCardImg2 + '\'' +
                ", orgId=" + orgId +
                ", zibei='" + zibei + '\'' +
                ", captcha='" + captcha + '\'' +
                ", mobile='" + mobile + '\'' +
                ", zongqinMobile='" + zongqinMobile + '\'' +
                '}';
    }
}
