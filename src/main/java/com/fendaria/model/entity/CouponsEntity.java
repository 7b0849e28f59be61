/*
 * Coupon record that can be passed between Android components as a Parcelable and also written
 * through Java serialization. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, and CREATOR exposes that constructor to the platform. The selected flag is
 * not part of the parcel, so a coupon rebuilt from a Parcel always starts unselected. Java
 * serialization keeps selected, because the field is not transient. Most amounts, ids and limits
 * are strings, so callers parse them.
 */
package com.fendaria.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CouponsEntity implements Parcelable, Serializable {
    public boolean free;
    public boolean past;
    public String id;
    public String timelimit;
    public String timedays;
    public String coupontype;
    public String timestart;
    public String timeend;
    public String thumb;
    public String couponname;
    public String enough;
    public String deduct;
    public String discount;
    public String backmoney;
    public String backcredit;
    public String backredpack;
    public String bgcolor;
    public String credit;
    public String money;
    public String getmax;
    public String merchid;
    public String t;
    public String islimitlevel;
    public String limitmemberlevels;
    public String limitagentlevels;
    public String limitpartnerlevels;
    public String limitaagentlevels;
    public String limitgoodcatetype;
    public String limitgoodcateids;
    public String limitgoodtype;
    public String limitgoodids;
    public String tagtitle;

    public String title2;//标题
    public String iconurl;//图片

    public String settitlecolor;
    public String titlecolor;
    public String merchname;
    public String total;
    public String getstatus;
    public String gettypestr;
    public String timestr;
    public String backstr ;
    public String css;
    public boolean backpre;
    public String _backmoney;
    public String cangetmax;
    public boolean canget;
    public String color;
    public String couponid;
    public String gettime;
    public String imgname;
    public String check;
    public String desc;//使用说明
    public String backtype;//"1" 为折扣，其余为元
    /**
     * Whether the coupon is ticked in the checkout coupon dialog; set by DialogHelper, not parceled.
     */
    public boolean selected;

    /**
     * Expand state for the list item; unlike selected, it is written into the parcel, as the last
     * byte.
     */
    public boolean isExpand;

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Explicit no-argument constructor; declaring the Parcel constructor would otherwise remove
     * the implicit default one.
     */
    public CouponsEntity() {
    }

    /**
     * Writes strings and booleans in a fixed order. Any change here needs the same change at the
     * same position in the Parcel constructor, or every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.timelimit);
        // coupontype is written before timedays, which is not their declaration order; the reader
        // follows this write order.
        dest.writeString(this.coupontype);
        dest.writeString(this.timedays);
        dest.writeString(this.timestart);
        dest.writeString(this.timeend);
        dest.writeString(this.thumb);
        dest.writeString(this.couponname);
        dest.writeString(this.enough);
        dest.writeString(this.deduct);
        dest.writeString(this.discount);
        dest.writeString(this.backmoney);
        dest.writeString(this.backcredit);
        dest.writeString(this.backredpack);
        dest.writeString(this.bgcolor);
        dest.writeString(this.credit);
        dest.writeString(this.money);
        dest.writeString(this.getmax);
        dest.writeString(this.merchid);
        dest.writeString(this.t);
        dest.writeString(this.islimitlevel);
        dest.writeString(this.limitmemberlevels);
        dest.writeString(this.limitagentlevels);
        dest.writeString(this.limitpartnerlevels);
        dest.writeString(this.limitaagentlevels);
        dest.writeString(this.limitgoodcatetype);
        dest.writeString(this.limitgoodcateids);
        dest.writeString(this.limitgoodtype);
        dest.writeString(this.limitgoodids);
        dest.writeString(this.tagtitle);
        dest.writeString(this.settitlecolor);
        dest.writeString(this.titlecolor);
        // Each boolean goes out as one byte, 1 for true and 0 for false.
        dest.writeByte(this.free ? (byte) 1 : (byte) 0);
        dest.writeByte(this.past ? (byte) 1 : (byte) 0);
        dest.writeString(this.merchname);
        dest.writeString(this.total);
        dest.writeString(this.getstatus);
        dest.writeString(this.gettypestr);
        dest.writeString(this.timestr);
        dest.writeString(this.css);
        dest.writeString(this.backstr);
        dest.writeByte(this.backpre ? (byte) 1 : (byte) 0);
        dest.writeString(this._backmoney);
        dest.writeString(this.cangetmax);
        dest.writeByte(this.canget ? (byte) 1 : (byte) 0);
        dest.writeString(this.color);
        dest.writeString(this.couponid);
        dest.writeString(this.gettime);
        dest.writeString(this.imgname);
        dest.writeString(this.check);
        // title2, iconurl, desc and backtype sit near the end of the stream even though they are
        // declared earlier; the order must match the reader, not the field list.
        dest.writeString(this.title2);
        dest.writeString(this.iconurl);
        dest.writeString(this.desc);
        dest.writeString(this.backtype);
        dest.writeByte(this.isExpand ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds a coupon by reading values in exactly the order writeToParcel wrote them. A Parcel
     * carries no field names, so any mismatch shifts values silently between fields.
     */
    protected CouponsEntity(Parcel in) {
        this.id = in.readString();
        this.timelimit = in.readString();
        this.coupontype = in.readString();
        this.timedays = in.readString();
        this.timestart = in.readString();
        this.timeend = in.readString();
        this.thumb = in.readString();
        this.couponname = in.readString();
        this.enough = in.readString();
        this.deduct = in.readString();
        this.discount = in.readString();
        this.backmoney = in.readString();
        this.backcredit = in.readString();
        this.backredpack = in.readString();
        this.bgcolor = in.readString();
        this.credit = in.readString();
        this.money = in.readString();
        this.getmax = in.readString();
        this.merchid = in.readString();
        this.t = in.readString();
        this.islimitlevel = in.readString();
        this.limitmemberlevels = in.readString();
        this.limitagentlevels = in.readString();
        this.limitpartnerlevels = in.readString();
        this.limitaagentlevels = in.readString();
        this.limitgoodcatetype = in.readString();
        this.limitgoodcateids = in.readString();
        this.limitgoodtype = in.readString();
        this.limitgoodids = in.readString();
        this.tagtitle = in.readString();
        this.settitlecolor = in.readString();
        this.titlecolor = in.readString();
        // Any nonzero byte reads back as true.
        this.free = in.readByte() != 0;
        this.past = in.readByte() != 0;
        this.merchname = in.readString();
        this.total = in.readString();
        this.getstatus = in.readString();
        this.gettypestr = in.readString();
        this.timestr = in.readString();
        this.css = in.readString();
        this.backstr = in.readString();
        this.backpre = in.readByte() != 0;
        this._backmoney = in.readString();
        this.cangetmax = in.readString();
        this.canget = in.readByte() != 0;
        this.color = in.readString();
        this.couponid = in.readString();
        this.gettime = in.readString();
        this.imgname = in.readString();
        this.check = in.readString();
        this.title2 = in.readString();
        this.iconurl = in.readString();
        this.desc = in.readString();
        this.backtype = in.readString();
        this.isExpand = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Factory the platform uses to unparcel coupons and to create typed arrays of them;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<CouponsEntity> CREATOR = new Creator<CouponsEntity>() {
        @Override
        public CouponsEntity createFromParcel(Parcel in) {
            return new CouponsEntity(in);
        }

        @Override
        public CouponsEntity[] newArray(int size) {
            return new CouponsEntity[size];
        }
    };
}
