/*
 * Holds a login token together with the member User and lets the pair move between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must keep the same order,
 * token first and then member, because a Parcel is read back by position.
 */
package com.fendaria.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.model.bean.User;

public class UserEntity implements Parcelable {

    public String token;

    public User member;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
        dest.writeParcelable(this.member, flags);
    }

    public UserEntity() {
    }

    protected UserEntity(Parcel in) {
        this.token = in.readString();
        // The User class loader is passed so the nested Parcelable can be rebuilt; a member
        // written as null reads back as null.
        this.member = in.readParcelable(User.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserEntity> CREATOR = new Parcelable.Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            return new UserEntity[size];
        }
    };
}
