/*
 * Static helpers that read the device model, OS version and IMEI, check mobile numbers, and open
 * the dialer or place a call.
 */
package com.app.tutwo.shoppingguide.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.app.tutwo.shoppingguide.Appcontext;

/**
 * 手机信息与拨号
 */
public class PhoneUtils {

    /**
     * 设备名称（型号）
     */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    /**
     * 设备IMEI，调用前需要READ_PHONE_STATE权限
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceImei() {
        // Uses the application context from Appcontext, not a context from the caller.
        TelephonyManager tm = (TelephonyManager) Appcontext.context().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 系统版本
     */
    public static String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * 打开拨号界面
     */
    public static void takecall(String phone, Context context) {
        // ACTION_DIAL only fills in the dialer; the user still has to press call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 直接拨打电话，需要CALL_PHONE权限
     */
    @SuppressLint("MissingPermission")
    public static void takecallNow(String phone, Context context) {
        // ACTION_CALL places the call at once, without the dialer step.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        context.startActivity(intent);
    }

    /**
     * 手机号校验：1开头的11位数字
     */
    public static boolean newPhoneValidation(String phone) {
        // The pattern needs a leading 1, a second digit from 3 to 9 and nine more digits, so
        // exactly 11 digits in all. A null number returns false.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }
}
