/*
 * Carries what the order-preview screen needs: address, goods lines, prices, discounts, deductions
 * and many on/off switches. Most amounts are strings that callers must parse before doing
 * arithmetic. getPointsStatus folds three point-related flags into one display status. The nested
 * GoodsIntegral and GoodsEntity describe point-deduction entries and per-goods point choices.
 * GoodsEntity links to SelectPointEntity.ListBean for the options a user can pick.
 */
package com.fendaria.model.entity;

import com.fendaria.model.bean.CartGoodsBean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单预览页面数据实体
 */

public class PreviewOrderEntity implements Serializable {

    public AddressEntity address;
    public boolean card_free_dispatch;      // 增值免运费
    public boolean canusecard;              // 增值卡
    public boolean changenum;
    public String consumeIntegral;          // 需要消耗的消费金
    public String merch_enoughmoney;        // 满额减
    public String merch_enoughdeduct;
    public String price;                    // 订单总价
    public String pickuptext;
    public String currency;
    public List<CartGoodsBean> goods;
    public boolean hasinvoice;
    public String seckill_dispatchprice;
    public String seckill_payprice;
    public String seckill_price;
    public String invoicename;             // 是否开具发票
    public String huobi;
    public String discountprice;
    public String gname;
    public boolean storeInfo;
    public String m2c_open;               // 转增开关
    public String isdiscountprice;
    public Object fullbackgoods;
    public String merchid;
    public String packageid;
    public String coupondeduct_text;
    public String rehuobi;
    public Object gift;
    public String carddiscountprice;
    public String taskdiscountprice;
    public String city_express_state;       // 同城配送开关
    public String dispatch_price;
    public String realprice;                // 实际需要付的款，设置的为0补丁
    public boolean showenough;
    public String fromquick;
    public String deductmoneynum;
    public String coupongoodprice;
    public String deductcredit2;
    public String fromcart;
    public String gifttitle;
    public String storeids;                 // 门店id
    public Object enoughmoney;
    public String deductmoney;
    public String total;                    // 商品数量
    public String totalprice;               // 商品总价
    public String groupids;
    public String deductprice;              // 抵扣金额
    public String deductcredit;             // 抵扣的积分
    public String coupon_deductprice;
    public String giftid;
    public String set_mobile;               // 手机号验证之类的
    public String set_realname;
    public Object enoughdeduct;
    public String inputavailable;
    public String goodsprice;
    /**
     * Inside this class, GoodsEntity means the nested PreviewOrderEntity.GoodsEntity, not the
     * package's top-level GoodsEntity. A member class shadows a same-named type that is in scope.
     */
    public List<GoodsEntity> two;
    public String c2m_open;                 //0:开启  1:关闭
    public String sumpoint;
    public String integral;
    public boolean showAddress;             // 是否显示地址，展销日显示支付二维码
    public String later_currency;           //购物车使用
    public boolean isvirtual;
    public String couponprices;             //优惠券相抵
    public boolean isverify;                // 是否使用核销方式
    public boolean isforceverifystore;
    public boolean isonlyverifygoods;
    public boolean fields;
    public boolean f_data;
    public String currencymoney;            // 可用的增值额度;
    public String couponcount;              // 可用的优惠券数量
    /**
     * Both lists start as null, the same as the default, and stay null until something assigns
     * them, so check for null before iterating.
     */
    public List<GoodPointsEntity> goodPoints = null;
    public List<GoodsIntegral> lists = null;
    public int istrue;
    public int isjifen;                   //0可选，1禁用
    public String take;              //0开启  1关闭
    public String endprice;          //积分累计后的结算价格
    public int formart;              //是否显示开关
    public boolean showTab;
    //核销方式
    public boolean carrierInfo;// 快递
    public boolean merch_showenough;
    public String dkcurrency;
    public String buyagain;

    /**
     * Reads only its three arguments, not the fields istrue and isjifen that they shadow, so
     * callers must pass the values to test. Checks run top to bottom and the first match wins:
     * (0,0,0) gives 0, (0,0,1) gives 1, istrue 0 with isjifen 1 gives 2, and istrue 0 with isjifen
     * 2 gives 3. Anything else gives 4. For example, (0,0,2) gives 4, because no earlier branch
     * accepts an istrue1 of 2.
     */
    public int getPointsStatus(int istrue, int isjifen, int istrue1) {
        int status = 0;
        if ((istrue == 0 && isjifen == 0) && istrue1 == 0) {
            status = 0;
        } else if ((istrue == 0 && isjifen == 0) && istrue1 == 1) {
            status = 1;
        } else if (istrue == 0 && isjifen == 1) {
            status = 2;
        } else if (istrue == 0 && isjifen == 2) {
            status = 3;
        } else {
            status = 4;
        }
        return status;
    }

    /**
     * Holds a title and money pair, both strings, used as the entries of lists.
     */
    public static class GoodsIntegral {
        public String title;
        public String money;
    }


    /**
     * Holds one goods line for point deduction. selectData holds the SelectPointEntity.ListBean
     * options offered for this line, each with its own inputPoint.
     */
    public static class GoodsEntity {

        public int ischeck;
        public String take;              // 是否足够
        public int isjifen;             // 是否积分抵扣
        public int istrue;
        public String gname;            // 商品名称
        public int total;               // 商品数量
        public String gprice;           // 商品原价
        public int goodsid;             // 订单id
        public String deductionPoints;  // 积分抵扣
        public String gid;              // 商品id
        public List<SelectPointEntity.ListBean> selectData;
    }
}
