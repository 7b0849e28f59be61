/*
 * Serializable holder that pairs EntireData, a pair of string totals, with the ProfitTitleEntity
 * list used as table headers.
 */
package com.fendaria.model.entity;

import java.io.Serializable;
import java.util.List;

public class EntireEntity implements Serializable {
    public EntireData data;           //总收益集合
    public List<ProfitTitleEntity> typelist;//列表表头

    public static class EntireData implements Serializable {
        public String total_income;//总额会员大平台
        public String total_currency;//余额会员总平台
    }
}
