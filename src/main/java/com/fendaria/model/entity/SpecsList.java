/*
 * Wraps the spec data of one goods item: SpecsListE pairs the spec dimensions with the SKU options
 * and the goods itself. Each OptionItem is one SKU. Its specs string names spec option ids joined
 * by "_", so "12_34" splits into "12" and "34". Prices, stock and weight are strings and must be
 * parsed before arithmetic.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Describe: 规格元数据
 */

public class SpecsList implements Serializable {

    public SpecsListE list;

    public static class OptionItem implements Serializable {
        public String id;                       // skuId
        /**
         * These are typed Object, so they hold whatever shape the payload gives. Check the runtime
         * type before casting.
         */
        public Object allfullbackratio;
        public Object fullbackratio;
        public String uniacid;                  // 公众号id
        public String weight;
        public String goodsid;                  // 商品id
        public String title;
        public String presellprice;        // 预售价
        public String thumb;
        public String allfullbackprice;
        public String liveprice;
        public int seecommission;
        public int member_discount;
        public String skuId;
        public String cycelbuy_periodic;
        public String day;

        public String exchange_postage;    // 如果邮费可调节，将金额写入这个字段

        public String exchange_stock;      // 为1时，显示积分兑换促销规格调价

        public String goodssn;
        public String productsn;
        public String stock;               // 现有库存
        public String costprice;           // 成本价
        public String marketprice;         // 市场价
        public String productprice;
        public String islive;               // 是否是分享视频商品

        public String fullbackprice;
        public String specs;                // 规格选项id,多个以"_"分开
        public String displayorder;         // 排序
        public String isfullback;           // 是否开启全返
        public String virtual;

    }

    public static class SpecsListE implements Serializable {
        public List<SpecsEntity> specs;
        public List<OptionItem> options;
        /**
         * Here GoodsEntity is the package-level class, because SpecsList declares no nested type
         * with that name.
         */
        public GoodsEntity goods;
    }
}
