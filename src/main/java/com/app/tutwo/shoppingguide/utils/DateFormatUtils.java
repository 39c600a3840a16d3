/*
 * Factories for date patterns in the default locale. Each call returns a new SimpleDateFormat, so
 * callers never share one instance, which matters because that class keeps parse state and is not
 * thread-safe.
 */
package com.app.tutwo.shoppingguide.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormatUtils {
    public static DateFormat getYmd() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public static DateFormat getYmdCn() {
        return new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    }

    public static DateFormat getMdCn() {
        return new SimpleDateFormat("MM月dd日", Locale.getDefault());
    }

    public static DateFormat getYmdHm() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    }

    public static DateFormat getYmdHms() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static DateFormat getMd() {
        return new SimpleDateFormat("MM-dd", Locale.getDefault());
    }

    /**
     * Gives a two-digit day, such as "07", which callers parse back to an int.
     */
    public static DateFormat getDay() {
        return new SimpleDateFormat("dd", Locale.getDefault());
    }

    public static DateFormat getYear() {
        return new SimpleDateFormat("yyyy", Locale.getDefault());
    }

    public static DateFormat getMonth() {
        return new SimpleDateFormat("MM", Locale.getDefault());
    }
}
