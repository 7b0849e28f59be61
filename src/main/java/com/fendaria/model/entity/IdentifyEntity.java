/*
 * Holds a type code, a name, idCard with two image fields, an int orgId, zibei, a captcha and two
 * mobile numbers, and toString prints all of them.
 */
package com.fendaria.model.entity;

import java.io.Serializable;

public class IdentifyEntity implements Serializable {


    /**
     * type : 0 非/1 残疾/2 精神/3 低保
     */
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
     * Quotes every String field, so a null name prints as name='null'; the int fields type and
     * orgId print bare and show 0 when unset.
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
