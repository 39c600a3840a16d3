/*
 * Converts between millisecond timestamps, formatted text and Unix seconds.
 */
package com.app.tutwo.shoppingguide.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间工具类
 */
public class DateUtils {
    /**
     * The argument is epoch milliseconds as text; "0" formats as the epoch in the device's time
     * zone, and non-numeric text throws NumberFormatException.
     */
    public static String getStrTime(String cc_time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lcc_time = Long.valueOf(cc_time);
        String re_StrTime = sdf.format(new Date(lcc_time));
        return re_StrTime;
    }

    /**
     * Returns seconds, not milliseconds, and 0 when the text does not match the pattern.
     */
    public static long getTimeStamp(String timeStr, String format) {

        long stamp = 0;
        SimpleDateFormat format1 = new SimpleDateFormat(format);
        try {
            Date date = format1.parse(timeStr);
            stamp = date.getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return stamp;
    }
}
