package com.fenravo.oa.util;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them (text such as "2016-05-04 09:30:00", or epoch milliseconds) made
 * readable, compared and computed.
 */
public class DateUtil {

    private static final String[] PATTERNS = {
            "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd"};
    private static final String[] WEEK_DAYS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /** The moment in the text: epoch milliseconds, or one of the usual date patterns; null if none. */
    static Date parse(String value) {
        if (value == null) return null;
        String text = value.trim();
        if (text.isEmpty()) return null;
        if (text.matches("\\d{11,}")) return new Date(Long.parseLong(text));
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                format.setLenient(false);
                return format.parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /** Date and time, "yyyy-MM-dd HH:mm"; text that is no date comes back unchanged. */
    public static String formatTime(String value) {
        Date date = parse(value);
        return date == null ? (value == null ? "" : value) : format("yyyy-MM-dd HH:mm", date);
    }

    public static String formatTime(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    /** The day, "yyyy-MM-dd"; text that is no date comes back unchanged. */
    public static String formatDate(String value) {
        Date date = parse(value);
        return date == null ? (value == null ? "" : value) : format("yyyy-MM-dd", date);
    }

    public static String formatDate(long millis) {
        return format("yyyy-MM-dd", new Date(millis));
    }

    /** The date in the text rewritten with the given pattern (e.g. "2016-5-4 9:30:00" to "2016-05-04 09:30:00"). */
    public static String formatDate(String pattern, String value) {
        try {
            return format(pattern, new SimpleDateFormat(pattern, Locale.US).parse(value));
        } catch (ParseException e) {
            Date date = parse(value);
            return date == null ? value : format(pattern, date);
        }
    }

    /** Now, in the given pattern. */
    public static CharSequence formatNow(CharSequence pattern) {
        return DateFormat.format(pattern, new Date());
    }

    public static String dateToString(Date date) {
        return format("yyyy-MM-dd HH:mm:ss", date);
    }

    /** True when the first time lies strictly before the second; false if either is no date. */
    public static boolean isBefore(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        return a != null && b != null && a.before(b);
    }

    /** The weekday of a "yyyy-MM-dd" date, e.g. "星期三". */
    public static String getWeekDay(Context context, String day) {
        Date date = parse(day);
        if (date == null) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Milliseconds of the text read with the pattern; 0 if it doesn't match. */
    public static long parseToMillis(String pattern, String value) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(value).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static Date getDateBeforeDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }
}
