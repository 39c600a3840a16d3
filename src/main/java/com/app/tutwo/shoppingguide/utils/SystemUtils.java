/*
 * Small system helpers: screen width in pixels, dp-to-pixel conversion, and whether any activity
 * is tracked as open.
 */
package com.app.tutwo.shoppingguide.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

import com.app.tutwo.shoppingguide.manger.AppManager;

/**
 * 系统相关工具：屏幕宽度、dp换算、应用是否在运行
 */
public class SystemUtils {

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dp) {
        // Same formula and rounding as ScreenUtils.dip2px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 应用是否有页面在运行：本进程里 AppManager 记着打开的Activity（进程被杀后为空）
     */
    public static boolean isAppRunning(Context context) {
        // The context argument is not used; only AppManager's current activity decides the result.
        return AppManager.getInstance().currentActivity() != null;
    }
}
