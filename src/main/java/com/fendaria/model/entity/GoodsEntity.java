/*
 * Holds one goods item as public fields and carries it between Android components through
 * Parcelable and through Java Serializable. writeToParcel and the protected Parcel constructor
 * form a matched pair: fields are written and read back in one fixed sequence. Strings go as
 * Strings, the string and coupon lists go as lists, and each boolean goes as a single byte.
 * CREATOR is the hook Android calls to rebuild an instance, and it delegates to that constructor.
 * Fields left out of that sequence, namely zengyu, corner_img and labelname, do not survive a
 * Parcel round trip.
 */
package com.fendaria.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 商品
 */

public class GoodsEntity implements Parcelable, Serializable {

    /**
     * 列表状态
     */
    public String status;

    /**
     * Android looks up this static field by name to rebuild GoodsEntity objects from a Parcel, so
     * it must stay public, static and named CREATOR.
     */
    public static final Creator<GoodsEntity> CREATOR = new Creator<GoodsEntity>() {
        @Override
        public GoodsEntity createFromParcel(Parcel source) {
            // Hands the Parcel to the protected constructor, which reads the fields back in the
            // order writeToParcel wrote them.
            return new GoodsEntity(source);
        }

        @Override
        public GoodsEntity[] newArray(int size) {
            // Only allocates the array; every slot starts as null and is filled by the caller.
            return new GoodsEntity[size];
        }
    };
    /**
     * 是否为分组
     */
    public boolean isFirst;
    /**
     * 按店铺 是否展示长条横线
     */
    public boolean showLine;

    public String ordergoodsid;
    /**
     * 是否展示分组名称或为选中
     */
    public boolean isGroup;
    public String groupName;
    /**
     * 分组总钱数
     */
    public String groupPrice;
    public boolean refund;//退款中
    public boolean returngoods;//退货中
    public boolean exchange;//换货中
    //购物车
    public boolean checked;
    public String ispresell;
    public String video;
    public String seecommission;
    public String cansee;
    public String seetitle;
    public String hasoption;
    public String isdiscount_discounts;
    public String isdiscount;
    public String isdiscount_time;
    public String deductenough;
    public boolean hasdiscount;
    //base
    public String id;
    public String money;
    public String goodsid;
    public String title;
    public String thumb;

    public String issendfree;
    //product 产品
    public String productprice;
    public String marketprice;
    /**
     * Spelled lablename; a separate String field labelname sits further down, and only this list
     * is written by writeToParcel, via writeStringList.
     */
    public List<String> lablename;//商品标签
    //specs 规格
    public String specs;
    //截流
    public String merchid;
    public String merchsale;
    public String selected;
    public String cart_number;
    public String cantbuy;
    //优惠
    public String oldprice;
    public String discounttype;
    public String totalmaxbuy;

    public String name;//名称
    public String xlimg;//商店logo
    public String subtitle;//副标题
    public String unit;//单位
    public String minbuy;//起购数量

    public String total;//在售
    public String price;
    /**
     * Parcelled with writeTypedList, so CouponsEntity must implement Parcelable; the constructor
     * rebuilds each entry with CouponsEntity.CREATOR.
     */
    public List<CouponsEntity> coupons;


    public String virtual;
    public String type;

    public String deleted;
    public String stock;//库存
    public String discounts;//折扣
    public String promotionprice;//折扣价 无折扣的时候等于price
    //规格信息
    public String optionstock;
    public String optiontitle;
    public String optionid;

    public String price0;
    public String price1;//积分
    public String price2;//余额

    public String optionname;//规格名称

    public String sales;//近30天销量
    public String salesreal;

    public String discountunitprice;//折扣后单价
    public String minprice;
    public String isdiscountunitprice;
    public String nocommission;
    public String hascommission;
    public String commission;
    public String discountprice;
    public String taskdiscountprice;
    public String bargain;
    public String manufacturer;//制造商
    public String percent;
    public String isxlbuy;
    public String maxbuy;
    public String specs_name;
    public String gprice;
    public String commission1_rate;
    public String commission1_pay;
    public String presellprice;
    public String buylevels;
    public String buygroups;
    public String levelbuy;
    public String groupbuy;
    public String cates;

    public String single_refundstate;//单品多售 退款退货中商品id才会有

    /**
     * zengyu, corner_img and labelname are left out of writeToParcel and the Parcel constructor,
     * so they come back null after a Parcel round trip, though Java serialization still carries
     * them.
     */
    public String zengyu;
    public String corner_img;
    public String labelname;

    public String groupid;



    /**
     * Gson maps the JSON key "1" onto thumbValue.
     */
    public static class ThumbBean implements Serializable {
        /**
         * Gson matches the JSON key only against this annotation, so renaming thumbValue does not
         * change which key fills it.
         */
        @SerializedName("1")
        public String thumbValue;//主图
    }


    /**
     * Java adds no implicit no-argument constructor once the Parcel constructor is declared, so
     * this one keeps new GoodsEntity() available; it leaves Strings and lists null and booleans
     * false.
     */
    public GoodsEntity() {
    }

    /**
     * Returns the public checked field, so it reflects writes made through setChecked or directly
     * on the field.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        // Zero means the parcelled content holds no file descriptors; every value written is a
        // String, a list or a byte.
        return 0;
    }

    /**
     * Writes every parcelled field in one fixed order that the Parcel constructor replays exactly.
     * Adding, removing or reordering a write without the matching read shifts every later value
     * onto the wrong member. New fields are easiest appended after manufacturer in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.thumb);
        dest.writeString(this.sales);
        dest.writeString(this.salesreal);
        dest.writeString(this.issendfree);
        dest.writeString(this.title);
        dest.writeString(this.productprice);
        dest.writeString(this.marketprice);
        // writeStringList records the size first, so a null lablename is written as a null marker
        // and createStringArrayList returns null for it rather than an empty list.
        dest.writeStringList(this.lablename);
        dest.writeTypedList(this.coupons);
        dest.writeString(this.total);
        dest.writeString(this.status);
        dest.writeString(this.goodsid);
        dest.writeString(this.stock);
        dest.writeString(this.discounts);
        dest.writeString(this.isdiscount_discounts);
        dest.writeString(this.deleted);
        dest.writeString(this.optionstock);
        dest.writeString(this.optiontitle);
        dest.writeString(this.optionid);
        dest.writeString(this.specs);
        dest.writeString(this.minbuy);
        dest.writeString(this.unit);
        dest.writeString(this.merchid);
        dest.writeString(this.merchsale);
        dest.writeString(this.selected);
        dest.writeString(this.cart_number);
        dest.writeString(this.cantbuy);
        dest.writeString(this.oldprice);
        dest.writeString(this.totalmaxbuy);
        // Booleans travel as one byte: checked true writes 1 and false writes 0, and the
        // constructor turns it back with != 0.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeString(this.name);
        dest.writeString(this.xlimg);
        dest.writeString(this.subtitle);
        dest.writeString(this.minprice);
        dest.writeString(this.isdiscount);
        dest.writeString(this.isdiscount_time);
        dest.writeString(this.bargain);
        dest.writeString(this.type);
        dest.writeString(this.ispresell);
        dest.writeString(this.virtual);
        dest.writeString(this.hasoption);
        dest.writeString(this.video);
        dest.writeString(this.hascommission);
        dest.writeString(this.nocommission);
        dest.writeString(this.commission);
        dest.writeString(this.commission1_rate);
        dest.writeString(this.commission1_pay);
        dest.writeString(this.presellprice);
        dest.writeString(this.buylevels);
        dest.writeString(this.buygroups);
        dest.writeString(this.levelbuy);
        dest.writeString(this.groupbuy);
        dest.writeString(this.seecommission);
        dest.writeString(this.cansee);
        dest.writeString(this.seetitle);
        dest.writeString(this.percent);
        dest.writeString(this.isxlbuy);
        dest.writeString(this.maxbuy);
        dest.writeByte(this.hasdiscount ? (byte) 1 : (byte) 0);
        dest.writeString(this.cates);
        dest.writeString(this.promotionprice);
        dest.writeString(this.taskdiscountprice);
        dest.writeString(this.discountprice);
        dest.writeString(this.discounttype);
        dest.writeString(this.isdiscountunitprice);
        dest.writeString(this.discountunitprice);
        dest.writeString(this.price0);
        dest.writeString(this.price1);
        dest.writeString(this.price2);
        dest.writeString(this.price);
        dest.writeString(this.specs_name);
        dest.writeString(this.gprice);
        dest.writeString(this.optionname);
        dest.writeString(this.deductenough);
        dest.writeString(this.ordergoodsid);
        // refund, returngoods and exchange are three separate bytes in this order; the constructor
        // must read them in the same order or the flags swap.
        dest.writeByte(this.refund ? (byte) 1 : (byte) 0);
        dest.writeByte(this.returngoods ? (byte) 1 : (byte) 0);
        dest.writeByte(this.exchange ? (byte) 1 : (byte) 0);
        dest.writeString(this.single_refundstate);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showLine ? (byte) 1 : (byte) 0);
        dest.writeString(this.groupPrice);
        dest.writeString(this.groupName);
        dest.writeByte(this.isGroup ? (byte) 1 : (byte) 0);
        dest.writeString(this.money);
        dest.writeString(this.groupid);
        dest.writeString(this.manufacturer);
    }

    /**
     * Called from CREATOR; it reads each value in the same sequence writeToParcel wrote it, so its
     * order is a contract with that method.
     */
    protected GoodsEntity(Parcel in) {
        this.id = in.readString();
        this.thumb = in.readString();
        this.sales = in.readString();
        this.salesreal = in.readString();
        this.issendfree = in.readString();
        this.title = in.readString();
        this.productprice = in.readString();
        this.marketprice = in.readString();
        // Returns a new ArrayList, or null when a null list was written.
        this.lablename = in.createStringArrayList();
        this.coupons = in.createTypedArrayList(CouponsEntity.CREATOR);
        this.total = in.readString();
        this.status = in.readString();
        this.goodsid = in.readString();
        this.stock = in.readString();
        this.discounts = in.readString();
        this.isdiscount_discounts = in.readString();
        this.deleted = in.readString();
        this.optionstock = in.readString();
        this.optiontitle = in.readString();
        this.optionid = in.readString();
        this.specs = in.readString();
        this.minbuy = in.readString();
        this.unit = in.readString();
        this.merchid = in.readString();
        this.merchsale = in.readString();
        this.selected = in.readString();
        this.cart_number = in.readString();
        this.cantbuy = in.readString();
        this.oldprice = in.readString();
        this.totalmaxbuy = in.readString();
        // Any nonzero byte counts as true, so 1 gives true and 0 gives false.
        this.checked = in.readByte() != 0;
        this.name = in.readString();
        this.xlimg = in.readString();
        this.subtitle = in.readString();
        this.minprice = in.readString();
        this.isdiscount = in.readString();
        this.isdiscount_time = in.readString();
        this.bargain = in.readString();
        this.type = in.readString();
        this.ispresell = in.readString();
        this.virtual = in.readString();
        this.hasoption = in.readString();
        this.video = in.readString();
        this.hascommission = in.readString();
        this.nocommission = in.readString();
        this.commission = in.readString();
        this.commission1_rate = in.readString();
        this.commission1_pay = in.readString();
        this.presellprice = in.readString();
        this.buylevels = in.readString();
        this.buygroups = in.readString();
        this.levelbuy = in.readString();
        this.groupbuy = in.readString();
        this.seecommission = in.readString();
        this.cansee = in.readString();
        this.seetitle = in.readString();
        this.percent = in.readString();
        this.isxlbuy = in.readString();
        this.maxbuy = in.readString();
        this.hasdiscount = in.readByte() != 0;
        this.cates = in.readString();
        this.promotionprice = in.readString();
        this.taskdiscountprice = in.readString();
        this.discountprice = in.readString();
        this.discounttype = in.readString();
        this.isdiscountunitprice = in.readString();
        this.discountunitprice = in.readString();
        this.price0 = in.readString();
        this.price1 = in.readString();
        this.price2 = in.readString();
        this.price = in.readString();
        this.specs_name = in.readString();
        this.gprice = in.readString();
        this.optionname = in.readString();
        this.deductenough = in.readString();
        this.ordergoodsid = in.readString();
        this.refund = in.readByte() != 0;
        this.returngoods = in.readByte() != 0;
        this.exchange = in.readByte() != 0;
        this.single_refundstate = in.readString();
        this.isFirst = in.readByte() != 0;
        this.showLine = in.readByte() != 0;
        this.groupPrice = in.readString();
        this.groupName = in.readString();
        this.isGroup = in.readByte() != 0;
        this.money = in.readString();
        this.groupid = in.readString();
        // manufacturer is read last because it is written last; a Parcel holds no field names,
        // only positions.
        this.manufacturer = in.readString();
    }
}
