/*
 * A DateFormat whose format method picks a pattern by how far the date lies from now. It then
 * substitutes the formatted text into the caller's format string through String.format.
 */
package com.app.tutwo.shoppingguide.utils;

import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新头的“上次更新”时间：按距今远近显示，今天 HH:mm、昨天 HH:mm、今年 M-d HH:mm、更早 yyyy-M-d HH:mm，
 * 再套进构造时给的格式（如 "更新于 %s"）
 */
public class DynamicTimeFormat extends DateFormat {

    private final String mFormat;

    public DynamicTimeFormat(String format) {
        mFormat = format;
        // Fills the inherited calendar and numberFormat fields of DateFormat; format itself builds
        // fresh Calendar instances on each call.
        calendar = Calendar.getInstance();
        numberFormat = NumberFormat.getInstance();
    }

    @Override
    public StringBuffer format(Date date, StringBuffer toAppendTo, FieldPosition fieldPosition) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTime(date);
        Calendar yesterday = Calendar.getInstance();
        // Calendar rolls the subtraction across year boundaries: on the first day of a year,
        // yesterday becomes the last day of the previous year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern;
        // Checks run from nearest to farthest. With mFormat "更新于 %s", a time of 09:05 today
        // becomes "更新于 09:05". A time two days ago in the same year uses "M-d HH:mm", and one from
        // a previous year uses "yyyy-M-d HH:mm".
        if (isSameDay(now, time)) {
            pattern = "HH:mm";
        } else if (isSameDay(yesterday, time)) {
            pattern = "昨天 HH:mm";
        } else if (now.get(Calendar.YEAR) == time.get(Calendar.YEAR)) {
            pattern = "M-d HH:mm";
        } else {
            pattern = "yyyy-M-d HH:mm";
        }
        String text = new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        return toAppendTo.append(String.format(mFormat, text));
    }

    @Override
    public Date parse(String source, ParsePosition pos) {
        return null;
    }

    /**
     * Compares both year and day-of-year, so the same day number in different years does not
     * match.
     */
    private static boolean isSameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
