/*
 * Builds the request header maps for two API versions. Each method fills a TreeMap with fixed app
 * identifiers plus the caller's timestamp and signature. It adds the stored device id only when
 * one is non-empty. getHeadMapV2 also takes its nonce from the caller and adds the current user's
 * token.
 */
package com.app.tutwo.shoppingguide.net.headers;

import android.text.TextUtils;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.log.TLog;

import java.util.Map;
import java.util.TreeMap;

public class HeaderContants {

    public static Map<String, String> getHeaderMap(String signature, String times) {
        // TreeMap keeps the keys in natural string order, for example appkey, deviceId, nonce,
        // signature, source, timestamp, version.
        Map<String, String> head = new TreeMap<>();
        head.put("version", "v2.0");
        head.put("appkey", "YOUR_APP_KEY");
        head.put("nonce", "nonce");
        head.put("timestamp", times);
        head.put("signature", signature);
        head.put("source", "android");
        String deviceId = Appcontext.get("deviceId", "");
        if (!TextUtils.isEmpty(deviceId)) {
            TLog.i("deviceId", deviceId);
            head.put("deviceId", deviceId);
        }
        return head;
    }

    public static Map<String, String> getHeadMapV2(String nonce, String signature, String times) {
        Map<String, String> head = new TreeMap<>();
        head.put("appkey", "YOUR_APP_KEY_V2");
        head.put("sys", "office");
        head.put("source", "app");
        head.put("nonce", nonce);
        head.put("timestamp", times);
        head.put("signature", signature);
        String deviceId = Appcontext.get("deviceId", "");
        if (!TextUtils.isEmpty(deviceId)) {
            TLog.i("deviceId", deviceId);
            head.put("deviceId", deviceId);
        }
        head.put("token", Appcontext.getUser_2().getToken());
        return head;
    }
}
