package com.fenravo.oa.util;

import android.content.Context;

import java.math.BigDecimal;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Resource strings, input checks (phone, mobile, e-mail, web address), amounts, and the unique
 * code that ties an SMS code request to its later check.
 */
public class ResourceUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PHONE = Pattern.compile("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern URL = Pattern.compile(
            "^((https?|ftp)://)?([\\w-]+\\.)+[\\w-]+(:\\d+)?(/[\\w\\-./?%&=#~+]*)?$",
            Pattern.CASE_INSENSITIVE);

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isCellNumber(String value) {
        return value != null && MOBILE.matcher(value.trim()).matches();
    }

    /** A fixed-line number, with or without area code and extension. */
    public static boolean isPhoneNumber(String value) {
        return value != null && PHONE.matcher(value.trim()).matches();
    }

    public static boolean isEmail(String value) {
        return value != null && EMAIL.matcher(value.trim()).matches();
    }

    public static boolean isUrl(String value) {
        return value != null && URL.matcher(value.trim()).matches();
    }

    public static String generateUniqueCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The amount as plain decimal text (no exponent, no trailing ".0" zeros). */
    public static String formatMoney(String amount) {
        try {
            BigDecimal value = new BigDecimal(amount.trim());
            String plain = value.stripTrailingZeros().toPlainString();
            return plain;
        } catch (RuntimeException e) {
            return amount;
        }
    }
}
