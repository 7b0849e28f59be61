/*
 * The signed-in user's profile and tokens, passed between Android components as a Parcelable. Gson
 * maps the JSON keys tokens and openid onto huoToken and openId, and the other fields go by their
 * own names. A Parcel stores values by position, not by name, so writeToParcel and the Parcel
 * constructor must walk every field in the same order. The nested UserProfile follows the same
 * rule for its five strings.
 */
package com.fendaria.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class User implements Parcelable {
    public String id;
    /**
     * Boxed Integer so it can be null. It is parceled with writeValue and readValue, which keep a
     * null value.
     */
    public Integer uid;
    public String nickname;
    public String img;
    public String identify;
    public String fedId;
    /**
     * Gson reads and writes this field under the key tokens, not under its Java name.
     */
    @SerializedName("tokens")
    public String huoToken;
    public String nToken;
    /**
     * Starts as an empty string, so a User built through the no-arg constructor has a non-null
     * openId until it is replaced. A null written to the parcel reads back as null.
     */
    @SerializedName("openid")
    public String openId = "";
    public String mobile;
    public String birthdays;
    public String avatar;
    public String gender;
    public String url;

    public String salt;
    public String video_push;

    public String currency;
    public String pay_password;
    public String openid_wx;
    public String desc;
    public int is_new_login;

    public String income;

    public String totalWithdraw;

    /**
     * Nested Parcelable. It is written with writeParcelable, so its class name goes ahead of its
     * fields, and a null profile survives the round trip.
     */
    public UserProfile userProfile;

    public String people;

    public String agentid;

    public String regPageUrl;
    public String shrIcon;
    public String shrTitle;
    public String shrSubTitle;
    public int isReal;
    public int isback;

    public static class UserProfile implements Parcelable {
        public String nickname;
        public String showName;
        public String avatar;
        public String mobile;
        public String daoshi;


        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes five strings in the exact order the Parcel constructor reads them. A new field
         * must go at the same position in both.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.nickname);
            dest.writeString(this.showName);
            dest.writeString(this.avatar);
            dest.writeString(this.mobile);
            dest.writeString(this.daoshi);
        }

        public UserProfile() {
        }

        protected UserProfile(Parcel in) {
            this.nickname = in.readString();
            this.showName = in.readString();
            this.avatar = in.readString();
            this.mobile = in.readString();
            this.daoshi = in.readString();
        }

        /**
         * Android looks up this static CREATOR field by name to rebuild profiles from a parcel.
         * newArray backs typed array reads.
         */
        public static final Parcelable.Creator<UserProfile> CREATOR = new Parcelable.Creator<UserProfile>() {
            @Override
            public UserProfile createFromParcel(Parcel source) {
                return new UserProfile(source);
            }

            @Override
            public UserProfile[] newArray(int size) {
                return new UserProfile[size];
            }
        };
    }

    public String daoshi;


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format and must match the Parcel constructor one for one. For
     * example, fedId comes before identify in both, even though identify is declared first.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // writeValue adds a type tag before the number, which is what lets a null uid come back as
        // null.
        dest.writeValue(this.uid);
        dest.writeString(this.nickname);
        dest.writeString(this.img);
        dest.writeString(this.fedId);
        dest.writeString(this.identify);
        dest.writeString(this.huoToken);
        dest.writeString(this.nToken);
        dest.writeString(this.openId);
        dest.writeString(this.mobile);
        dest.writeString(this.birthdays);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.url);
        dest.writeString(this.salt);
        dest.writeString(this.video_push);
        dest.writeString(this.currency);
        dest.writeString(this.pay_password);
        dest.writeString(this.openid_wx);
        dest.writeString(this.desc);
        dest.writeString(this.income);
        dest.writeString(this.totalWithdraw);
        dest.writeString(this.people);
        dest.writeString(this.regPageUrl);
        dest.writeString(this.shrIcon);
        dest.writeString(this.shrTitle);
        dest.writeString(this.shrSubTitle);
        // The caller's flags pass through to the nested profile's writeToParcel.
        dest.writeParcelable(this.userProfile, flags);
        dest.writeInt(this.is_new_login);
        dest.writeString(this.agentid);
        dest.writeString(this.daoshi);
        dest.writeInt(this.isReal);
        dest.writeInt(this.isback);
    }

    public User() {
    }

    /**
     * A change in order here does not fail. Every later field would simply take its neighbour's
     * value.
     */
    protected User(Parcel in) {
        this.id = in.readString();
        // readValue needs a class loader to rebuild the boxed value; Integer's loader is used.
        this.uid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.nickname = in.readString();
        this.img = in.readString();
        this.fedId = in.readString();
        this.identify = in.readString();
        this.huoToken = in.readString();
        this.nToken = in.readString();
        this.openId = in.readString();
        this.mobile = in.readString();
        this.birthdays = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.url = in.readString();
        this.salt = in.readString();
        this.video_push = in.readString();
        this.currency = in.readString();
        this.pay_password = in.readString();
        this.openid_wx = in.readString();
        this.desc = in.readString();
        this.income = in.readString();
        this.totalWithdraw = in.readString();
        this.people = in.readString();
        this.regPageUrl = in.readString();
        this.shrIcon = in.readString();
        this.shrTitle = in.readString();
        this.shrSubTitle = in.readString();
        // UserProfile's class loader lets the parcel find that class's CREATOR. Returns null when
        // a null profile was written.
        this.userProfile = in.readParcelable(UserProfile.class.getClassLoader());
        this.is_new_login = in.readInt();
        this.agentid = in.readString();
        this.daoshi = in.readString();
        this.isReal = in.readInt();
        this.isback = in.readInt();
    }

    /**
     * Static CREATOR that Android uses to turn a parcel back into a User through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
