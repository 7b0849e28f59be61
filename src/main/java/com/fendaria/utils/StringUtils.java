package com.fendaria.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks of user input and dates as text.
 */
public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern MOBILE_NO = Pattern.compile("^1\\d{10}$");
    private static final Pattern CARD_ID_15 = Pattern.compile("^\\d{15}$");
    private static final Pattern CARD_ID_18 = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final int[] CARD_ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CARD_ID_CHECK = "10X98765432";

    /**
     * A mainland mobile number: 11 digits, starting 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * Eleven digits starting with 1.
     */
    public static boolean isMobileNo(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE_NO.matcher(mobile).matches();
    }

    /**
     * A resident identity card number: 15 digits, or 18 characters whose last one matches the
     * check digit of the first 17.
     */
    public static boolean isCardId(String cardId) {
        if (TextUtils.isEmpty(cardId)) {
            return false;
        }
        if (CARD_ID_15.matcher(cardId).matches()) {
            return true;
        }
        if (!CARD_ID_18.matcher(cardId).matches()) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (cardId.charAt(i) - '0') * CARD_ID_WEIGHTS[i];
        }
        return Character.toUpperCase(cardId.charAt(17)) == CARD_ID_CHECK.charAt(sum % 11);
    }

    /**
     * A server time stamp in seconds as "yyyy-MM-dd".
     */
    public static String longToDataStr2(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /**
     * A server time stamp in seconds as "yyyy.MM.dd".
     */
    public static String longToDataStr3(long seconds) {
        return new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
