/*
 * Converts between comma-joined strings and lists of strings.
 */
package com.app.tutwo.shoppingguide.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片地址串与列表互转：多个地址用英文逗号连接
 */
public class StringTools {

    /**
     * 逗号分隔的字符串转成列表，null或空串得到空列表
     */
    public static List<String> stringToListN(String str) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(str)) {
            // split drops empty parts at the end but keeps those in the middle, and trims nothing:
            // "a,,b," gives [a, "", b].
            list.addAll(Arrays.asList(str.split(",")));
        }
        return list;
    }

    /**
     * 列表用逗号连接成字符串，null或空列表得到空串
     */
    public static String listToString(List<String> list) {
        if (list == null) {
            return "";
        }
        // An empty list joins to an empty string.
        return TextUtils.join(",", list);
    }
}
