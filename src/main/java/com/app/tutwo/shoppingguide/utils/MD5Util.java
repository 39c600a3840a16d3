/*
 * Computes MD5 digests of strings as lowercase hex text; encode is an alias of MD5.
 */
package com.app.tutwo.shoppingguide.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5加密
 */
public class MD5Util {

    /**
     * 字符串的MD5，32位小写十六进制
     */
    public static String MD5(String s) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // The text is encoded as UTF-8 first, so the same string gives the same digest on any
            // device charset.
            return hextoString(digest.digest(s.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms must support both MD5 and UTF-8, so these checked exceptions are
            // wrapped as unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * MD5加密字符串（签名用）
     */
    public static String encode(String s) {
        return MD5(s);
    }

    /**
     * 字节数组转十六进制字符串
     */
    public static String hextoString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xff turns the signed byte into 0 to 255, so -1 prints as "ff"; %02x pads small
            // values, so 10 becomes "0a".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
