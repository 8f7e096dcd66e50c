/*
 * Null-tolerant helpers for text and numbers, plus a check for a mobile number.
 */
package com.elmetec.live.common.util;

public class PhoneUtils {
    public static String safeText(String text) {
        return text == null ? "" : text;
    }

    /**
     * The number in text, or 0 when it holds none.
     */
    public static int parseInt(CharSequence text) {
        try {
            // String.valueOf(null) is "null", which fails to parse, so null input also gives 0. "
            // 42 " gives 42 after the trim.
            return Integer.parseInt(String.valueOf(text).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * An 11-digit mainland mobile number starting with 1.
     */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
