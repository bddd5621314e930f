/*
 * Checks 18-digit and 15-digit identity numbers and reads the gender from them. Both checks share
 * isValidDate, which parses strictly and rejects future dates.
 */
package com.normera.zhihuijia.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号校验：18位（ISO 7064 MOD 11-2 校验码）与旧的15位号码，出生日期须真实存在且不晚于今天。
 */
public class IdcardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isValidatedAllIdcard(String idcard) {
        if (idcard == null) {
            return false;
        }
        if (idcard.length() == 15) {
            // 15-digit numbers hold a two-digit year at positions 6 to 11, read as 19xx, and carry
            // no check digit.
            return idcard.matches("\\d{15}") && isValidDate("19" + idcard.substring(6, 12));
        }
        if (idcard.length() != 18 || !idcard.matches("\\d{17}[0-9Xx]") || !isValidDate(idcard.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // The weighted sum of the first 17 digits, mod 11, selects the expected check
            // character. For example, a remainder of 2 expects 'X', and a lowercase x passes
            // through toUpperCase.
            sum += (idcard.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11] == Character.toUpperCase(idcard.charAt(17));
    }

    /**
     * 性别：顺序码末位奇数为男 "0"，偶数为女 "1"（18位取第17位，15位取第15位）。
     */
    public static String getGenderByIdCard(String idcard) {
        // Expects a number already checked by the validator; a string shorter than 17 characters
        // throws.
        char c = idcard.charAt(idcard.length() == 15 ? 14 : 16);
        return (c - '0') % 2 == 1 ? "0" : "1";
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing, so 19990230 fails instead of rolling over into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
