/*
 * Builds a request signature from appkey, nonce, timestamp and a stored deviceId, hashed with a
 * secret through MD5Util.
 */
package com.app.tutwo.shoppingguide.utils;

import android.text.TextUtils;

import com.app.tutwo.shoppingguide.Appcontext;

import java.util.Map;
import java.util.TreeMap;

/**
 * v2接口签名，算法同net/SignUtils.createSign（无version和body）
 */
public class SignUtils {

    public static String create(String appKey, String nonce, String timestamp, String secret) {
        Map<String, String> paramsMap = new TreeMap<>();  //TreeMap 按 key 升序排列
        paramsMap.put("appkey", appKey);
        paramsMap.put("nonce", nonce);
        paramsMap.put("timestamp", timestamp);
        String deviceId = Appcontext.get("deviceId", "");
        // The deviceId joins the signature only when it is stored and not empty.
        if (!TextUtils.isEmpty(deviceId)) {
            paramsMap.put("deviceId", deviceId);
        }
        //参数拼接
        StringBuilder paramsStr = new StringBuilder();
        // Keys and values are joined with no separators, in the order appkey, deviceId, nonce,
        // timestamp.
        for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
            paramsStr.append(entry.getKey()).append(entry.getValue());
        }
        //MD5加密字符串
        String md5ParamsStr = MD5Util.encode(secret + paramsStr.append(secret).toString());
        return MD5Util.hextoString(md5ParamsStr.getBytes());
    }
}
