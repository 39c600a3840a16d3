/*
 * Formats and parses times in milliseconds with SimpleDateFormat in the default locale and time
 * zone, and builds a relative label for past moments.
 */
package com.app.tutwo.shoppingguide.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具：毫秒与时间字符串互转、友好时间
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * 毫秒转 yyyy-MM-dd HH:mm:ss
     */
    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_PATTERN);
    }

    public static String millis2String(long millis, String pattern) {
        // A new formatter is built on each call, so nothing is shared between callers.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * 毫秒转 yyyy-MM-dd HH:mm（不带秒）
     */
    public static String millis2String2(long millis) {
        return millis2String(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * 按pattern解析时间字符串，解析失败返回-1
     */
    public static long string2Millis(String time, String pattern) {
        try {
            // Parsing uses the same locale as formatting, so a string produced by millis2String
            // with the same pattern parses back.
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static long getNowTimeMills() {
        return System.currentTimeMillis();
    }

    /**
     * 友好时间：一分钟内为刚刚、一小时内x分钟前、今天 HH:mm、昨天 HH:mm，更早 yyyy-MM-dd
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long span = System.currentTimeMillis() - millis;
        // A future time gives a negative span and also falls into this first case.
        if (span < 60 * 1000) {
            return "刚刚";
        } else if (span < 60 * 60 * 1000) {
            // Integer division rounds down; a span of 150000 ms gives 2 minutes ago.
            return span / (60 * 1000) + "分钟前";
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayStart = today.getTimeInMillis();
        // Chinese characters are not pattern letters in SimpleDateFormat, so they are copied into
        // the output unchanged.
        if (millis >= todayStart) {
            return millis2String(millis, "今天 HH:mm");
        } else if (millis >= todayStart - 24 * 60 * 60 * 1000) {
            return millis2String(millis, "昨天 HH:mm");
        }
        return millis2String(millis, "yyyy-MM-dd");
    }
}
