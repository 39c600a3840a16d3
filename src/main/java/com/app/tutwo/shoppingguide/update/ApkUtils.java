/*
 * Reads this app's own version name and version code from PackageManager. Both public methods
 * share one lookup and fall back to "" or 0 when it fails.
 */
package com.app.tutwo.shoppingguide.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 当前安装包的版本信息
 */
public class ApkUtils {

    /**
     * 版本名（versionName），取不到返回空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * 版本号（versionCode），与服务端的 serialNumber 比较，取不到返回0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 asks only for the basic PackageInfo, which already holds versionName and
            // versionCode.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This null is what makes the public methods return their fallback values.
            return null;
        }
    }
}
