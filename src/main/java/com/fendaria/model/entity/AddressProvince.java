/*
 * Province, city and district records for a cascading address picker. Each class returns its name
 * as the picker text and can be parceled. A province writes its seven own fields and then its
 * cities as a typed list, read back through AddressCity.CREATOR. Cities and districts parcel only
 * their own seven fields, so no district travels inside a province parcel. In every class, the
 * read order must match the write order field for field.
 */
package com.fendaria.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.component.widget.pickview.model.IPickerViewData;

import java.util.List;

public class AddressProvince implements Parcelable, IPickerViewData {
    public String id;
    public String pid;
    public String name;
    public String fullname;
    public String first;
    public double lng;
    public double lat;
    /**
     * Only this level carries children. Cities hold no district list, so districts are kept apart,
     * as in AddressParent.dis.
     */
    public List<AddressCity> cities;


    /**
     * The picker shows the name field as the row label, and each of the three classes does the
     * same.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        dest.writeString(this.fullname);
        dest.writeString(this.first);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        // writeTypedList records the size and then each city's own fields, without its class name.
        // A null list is written as a length of -1.
        dest.writeTypedList(this.cities);
    }

    public AddressProvince() {
    }

    protected AddressProvince(Parcel in) {
        this.id = in.readString();
        this.pid = in.readString();
        this.name = in.readString();
        this.fullname = in.readString();
        this.first = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        // Rebuilds each city through AddressCity.CREATOR. A -1 length gives null, and a zero
        // length gives an empty list.
        this.cities = in.createTypedArrayList(AddressCity.CREATOR);
    }

    public static final Creator<AddressProvince> CREATOR = new Creator<AddressProvince>() {
        @Override
        public AddressProvince createFromParcel(Parcel source) {
            return new AddressProvince(source);
        }

        @Override
        public AddressProvince[] newArray(int size) {
            return new AddressProvince[size];
        }
    };

    /**
     * Returns 0, declaring no file descriptors in the parcel; each nested class does the same.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Second picker level, with the same seven fields in the same parcel order as AddressBean.
     */
    public static class AddressCity implements Parcelable, IPickerViewData {


        public String id;
        public String pid;
        public String name;
        public String fullname;
        public String first;
        public double lng;
        public double lat;

        @Override
        public String getPickerViewText() {
            return name;
        }

        @Override
        public String toString() {
            return "AddressCity{" +
                    "id='" + id + '\'' +
                    ", pid='" + pid + '\'' +
                    ", name='" + name + '\'' +
                    ", fullname='" + fullname + '\'' +
                    ", first='" + first + '\'' +
                    ", lng=" + lng +
                    ", lat=" + lat +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Seven fields only: five strings, then lng and lat, matching the Parcel constructor
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.pid);
            dest.writeString(this.name);
            dest.writeString(this.fullname);
            dest.writeString(this.first);
            dest.writeDouble(this.lng);
            dest.writeDouble(this.lat);
        }

        public AddressCity() {
        }

        protected AddressCity(Parcel in) {
            this.id = in.readString();
            this.pid = in.readString();
            this.name = in.readString();
            this.fullname = in.readString();
            this.first = in.readString();
            this.lng = in.readDouble();
            this.lat = in.readDouble();
        }

        /**
         * Besides normal parcel reads, AddressProvince's Parcel constructor uses this to rebuild
         * each city in its list.
         */
        public static final Creator<AddressCity> CREATOR = new Creator<AddressCity>() {
            @Override
            public AddressCity createFromParcel(Parcel source) {
                return new AddressCity(source);
            }

            @Override
            public AddressCity[] newArray(int size) {
                return new AddressCity[size];
            }
        };
    }

    /**
     * Third and last picker level. It has the same seven fields as a city and no child list.
     */
    public static class AddressDis implements Parcelable, IPickerViewData {

        public String id;
        public String pid;
        public String name;
        public String fullname;
        public String first;
        public double lng;
        public double lat;

        @Override
        public String getPickerViewText() {
            return name;
        }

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
            dest.writeDouble(this.lng);
            dest.writeDouble(this.lat);
        }

        public AddressDis() {
        }

        /**
         * Reads the strings and then lng and lat, in the order writeToParcel wrote them.
         */
        protected AddressDis(Parcel in) {
            this.id = in.readString();
            this.pid = in.readString();
            this.name = in.readString();
            this.fullname = in.readString();
            this.first = in.readString();
            this.lng = in.readDouble();
            this.lat = in.readDouble();
        }

        public static final Creator<AddressDis> CREATOR = new Creator<AddressDis>() {
            @Override
            public AddressDis createFromParcel(Parcel source) {
                return new AddressDis(source);
            }

            @Override
            public AddressDis[] newArray(int size) {
                return new AddressDis[size];
            }
        };
    }
}
