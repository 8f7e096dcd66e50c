/*
 * Formats dates as year-month-day or year-month text, and parses text back into a date with any
 * DateFormat.
 */
package com.elmetec.live.common.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * SimpleDateFormat keeps mutable state, so ThreadLocal gives each thread its own instance
     * instead of one shared formatter.
     */
    public static final ThreadLocal<DateFormat> dateFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
    public static final ThreadLocal<DateFormat> yearMonthFormat = ThreadLocal.withInitial(() -> new SimpleDateFormat("yyyy-MM", Locale.CHINA));

    public static String formatDate(Date date) {
        return dateFormat.get().format(date);
    }

    public static String formatYearMonth(Date date) {
        return yearMonthFormat.get().format(date);
    }

    /**
     * The date in text, or null when text does not fit format.
     */
    public static Date parse(String text, DateFormat format) {
        try {
            // For example, parse("2020-01-01", dateFormat.get()) gives that day, while
            // "2020/01/01" gives null.
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
