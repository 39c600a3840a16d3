/*
 * Generates random strings of letters and digits.
 */
package com.app.tutwo.shoppingguide.utils;

import java.util.Random;

/**
 * 字符串工具
 */
public class StringUtils {

    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /**
     * 指定长度的随机字母数字串
     */
    public static String getRandomStr(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Each character is drawn evenly from the 62 in CHARS. A length of 0 or less gives an
            // empty string.
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return sb.toString();
    }
}
