package com.fendaria.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Amounts and counts as shown to the user.
 */
public class DecimalFormatUtils {

    /**
     * An amount with two decimals, rounded half up: "12.5" gives "12.50". Empty or non-numeric
     * text gives "0.00".
     */
    public static String formatMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "0.00";
        }
        try {
            return new BigDecimal(money.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    /**
     * An amount with two decimals.
     */
    public static String formatMoneyTwo(String money) {
        return formatMoney(money);
    }

    /**
     * An amount with two decimals, e.g. a total added up in the app.
     */
    public static String formatMoneyTwo(double money) {
        return formatMoney(BigDecimal.valueOf(money).toPlainString());
    }

    /**
     * A count; from ten thousand on it is written in 万 with one decimal: 12345 gives "1.2万".
     */
    public static String formatNum(int num) {
        if (num < 10000) {
            return String.valueOf(num);
        }
        return new BigDecimal(num).divide(new BigDecimal(10000), 1, BigDecimal.ROUND_DOWN).toPlainString() + "万";
    }
}
