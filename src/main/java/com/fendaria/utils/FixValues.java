package com.fendaria.utils;

import android.text.TextUtils;

import com.fendaria.common.net.NetUtils;

import java.math.BigDecimal;

/**
 * Tidies values read from server answers before they are shown, compared or parsed. Answers pass
 * through Gson as plain objects, so a whole number sent as a JSON number arrives as "5.0".
 */
public class FixValues {

    /**
     * The text, "" for null; a whole number written with a zero fraction ("5.0") loses it.
     */
    public static String fixStr(String value) {
        if (value == null) {
            return "";
        }
        return stripZeroFraction(value.trim());
    }

    /**
     * As {@link #fixStr(String)}, but null or empty gives "0", so numeric fields can be parsed.
     */
    public static String fixStr2(String value) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            return "0";
        }
        return stripZeroFraction(value.trim());
    }

    /**
     * A purchase limit: an empty, zero or negative limit means none and gives the largest int.
     */
    public static String fixStr3(String value) {
        String fixed = fixStr2(value);
        BigDecimal number = toNumber(fixed);
        if (number == null || number.signum() <= 0) {
            return String.valueOf(Integer.MAX_VALUE);
        }
        return fixed;
    }

    /**
     * An amount with two decimals, e.g. "12.5" gives "12.50"; empty or non-numeric gives "0.00".
     */
    public static String formatDouble2(String value) {
        BigDecimal number = toNumber(value);
        if (number == null) {
            return "0.00";
        }
        return number.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * A mobile number with its middle four digits hidden: "13812345678" gives "138****5678".
     * Shorter text is returned unchanged, null as "".
     */
    public static String turn2Star(String mobile) {
        if (mobile == null) {
            return "";
        }
        if (mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * A full address for a video or its cover: a path without a host is put under the server's
     * file prefix.
     */
    public static String fixVideoPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        return NetUtils.getBaseImgUrlPre() + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The gender code as text: "1" 男, "2" 女, anything else 保密.
     */
    public static String fixSex(String gender) {
        String code = fixStr(gender);
        if ("1".equals(code)) {
            return "男";
        } else if ("2".equals(code)) {
            return "女";
        }
        return "保密";
    }

    private static String stripZeroFraction(String value) {
        BigDecimal number = toNumber(value);
        if (number != null && value.indexOf('.') >= 0 && number.stripTrailingZeros().scale() <= 0) {
            return number.toBigInteger().toString();
        }
        return value;
    }

    private static BigDecimal toNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
