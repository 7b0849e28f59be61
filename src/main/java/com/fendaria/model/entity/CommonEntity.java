/*
 * Broad response holder whose fields cover several unrelated payloads (sign-in info, totals,
 * promotion records, a FAQ list, an order number), plus the inherited paging fields.
 */
package com.fendaria.model.entity;

import java.util.List;

public class CommonEntity extends CommonPageEntity {
    public String approve;//是否代理专属    approve
    public SignEntity signinfo;
    public boolean status;
    public String currency;
    public String mobile;
    public String credit;
    public boolean result;
    public String description;
    public String name;
    public List<String> accounts;
    /**
     * The three totals are strings, so callers must parse them before doing arithmetic.
     */
    public String txTotal;
    public String shopTotal;
    public String tgTotal;
    public List<PromoteRecords> records;
    public BackImg tg;
    public String thumb;
    public String title;
    public String sub_title;
    public String is_buy;        //是否购买
    public String url;
    public List<FaqEntity> list;
    public String orderNo;
}
