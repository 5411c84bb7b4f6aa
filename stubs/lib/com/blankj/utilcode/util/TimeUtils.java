/* Stand-in for the TimeUtils of the app's utilcode build (com.blankj.utilcode.util.TimeUtils), which is not served: only the members this app calls. */
package com.blankj.utilcode.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time formatting in the default time zone. The millis2String* methods take milliseconds; the
 * millisYYMMDDHH method takes seconds (its callers pass server times in seconds, e.g. refund
 * time plus ten days of seconds) and millisYYMMDDHHss takes milliseconds (its one caller passes
 * a picked date's millis).
 */
public final class TimeUtils {

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static long date2Millis(Date date) {
        return date.getTime();
    }

    /** |millis1 - millis2| in whole units, truncated (unit in ms, e.g. one day = 86400000). */
    public static long getTimeSpan(long millis1, long millis2, int unit) {
        return Math.abs(millis1 - millis2) / unit;
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String millis2String(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /** "HH:mm". */
    public static String millis2StringHHMM(long millis) {
        return format("HH:mm", millis);
    }

    /** "MM-dd". */
    public static String millis2StringMMDD(long millis) {
        return format("MM-dd", millis);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String millis2StringYYHHMM(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Date and time on two lines: "yyyy-MM-dd\nHH:mm". */
    public static String millis2StringYYHHMMHang(long millis) {
        return format("yyyy-MM-dd\nHH:mm", millis);
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String millis2StringYYMMDDHH(long millis) {
        return format("yyyy-MM-dd HH:mm", millis);
    }

    /** Takes seconds: "yyyy-MM-dd HH:mm". */
    public static String millisYYMMDDHH(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds * 1000L);
    }

    /** Takes milliseconds: "yyyy-MM-dd HH:mm:ss". */
    public static String millisYYMMDDHHss(long millis) {
        return format("yyyy-MM-dd HH:mm:ss", millis);
    }

    /**
     * How long ago, in words: 刚刚 under a minute, N分钟前 under an hour, N小时前 under a day,
     * otherwise (or for a future time) the date "yyyy-MM-dd".
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long span = System.currentTimeMillis() - millis;
        if (span >= 0 && span < 60 * 1000L) {
            return "刚刚";
        }
        if (span >= 0 && span < 60 * 60 * 1000L) {
            return span / (60 * 1000L) + "分钟前";
        }
        if (span >= 0 && span < 24 * 60 * 60 * 1000L) {
            return span / (60 * 60 * 1000L) + "小时前";
        }
        return format("yyyy-MM-dd", millis);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
