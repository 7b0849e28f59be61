/*
 * A region record with ids, names and coordinates that can be passed as a Parcelable.
 * writeToParcel and the Parcel constructor walk the same seven fields in the same order: five
 * strings, then lng before lat. That order is the whole wire format.
 */
package com.fendaria.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {

    public String id;
    public String pid;
    public String name;
    public String fullname;
    public String first;
    public double lng;
    public double lat;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        dest.writeString(this.fullname);
        dest.writeString(this.first);
        // lng goes before lat on both sides. Swapping them on one side only would silently swap
        // the coordinates instead of failing.
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
    }

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
        this.fullname = in.readString();
        this.first = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
    }

    /**
     * Android finds this static field by name to rebuild an AddressBean from a parcel or to size a
     * typed array.
     */
    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
