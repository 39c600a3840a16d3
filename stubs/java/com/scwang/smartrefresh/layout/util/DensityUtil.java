/*
 * Stand-in for SmartRefreshLayout 1.0.x's util.DensityUtil (com.scwang.smartrefresh.layout), which no registry
 * here serves. The app calls only dp2px(float).
 */
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /**
     * dp 换算成像素（按系统屏幕密度，四舍五入）
     */
    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
