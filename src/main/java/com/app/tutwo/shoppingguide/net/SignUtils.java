/*
 * Builds a request signature from the app key, body, nonce, timestamp and version, plus the device
 * id when one is stored. The key/value pairs are sorted by key, joined, wrapped in the secret on
 * both sides, passed to MD5Util.encode, and the bytes of that result go through
 * MD5Util.hextoString.
 */
package com.app.tutwo.shoppingguide.net;

import android.text.TextUtils;

import com.app.tutwo.shoppingguide.Appcontext;
import com.app.tutwo.shoppingguide.log.TLog;
import com.app.tutwo.shoppingguide.utils.MD5Util;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SignUtils {

    public static String createSign(String appKey, String nonce, String timestamp, String version, String secret,String data) {
        Map<String, String> paramsMap = new TreeMap<>();  //TreeMap 按 key 升序排列
        paramsMap.put("appkey", appKey);
        paramsMap.put("body", data);
        paramsMap.put("nonce", nonce);
        paramsMap.put("timestamp", timestamp);
        paramsMap.put("version", version);
        // The deviceId joins the signed string only when it is non-empty, and it sorts between
        // body and nonce. The same inputs therefore sign differently once a device id is stored.
        String deviceId = Appcontext.get("deviceId","");
        if(!TextUtils.isEmpty(deviceId)){
            TLog.i("deviceId",deviceId);
            paramsMap.put("deviceId", deviceId);
        }
        //参数拼接
        StringBuffer paramsStrBuff = new StringBuffer();
        Set<Map.Entry<String, String>> parEntries = paramsMap.entrySet();
        // Keys and values are joined with no separator. For example, appKey k, body {}, nonce n,
        // timestamp 1, version v and no deviceId give appkeykbody{}noncentimestamp1versionv.
        for (Map.Entry<String, String> entry : parEntries) {
            paramsStrBuff.append(entry.getKey()).append(paramsMap.get(entry.getKey()));
        }
        System.out.println("排序拼接后：" + paramsStrBuff.toString());
        //MD5加密字符串
        String md5ParamsStr = secret + paramsStrBuff.append(secret).toString();
        md5ParamsStr = MD5Util.encode(md5ParamsStr);
        System.out.println("MD5加密后：" + md5ParamsStr);
        // getBytes uses the platform default charset.
        byte[] md5ParamsBytes = md5ParamsStr.getBytes();
        System.out.println("转16：" + MD5Util.hextoString(md5ParamsBytes));

        return MD5Util.hextoString(md5ParamsBytes);
    }
}
