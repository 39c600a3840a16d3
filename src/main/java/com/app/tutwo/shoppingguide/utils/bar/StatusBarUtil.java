/*
 * Two helpers for drawing under the status bar. immersive colours the status bar and lets window
 * content extend beneath it. setPaddingSmart pushes a view's content down by the status bar
 * height. Once content extends under the bar, a title view needs that extra top space, so the two
 * work as a pair.
 */
package com.app.tutwo.shoppingguide.utils.bar;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具：沉浸式状态栏（内容延伸到状态栏下，状态栏着色），给标题栏让出状态栏的高度。
 */
public class StatusBarUtil {

    /**
     * 沉浸式：内容延伸到状态栏下，状态栏颜色为 color（可半透明）
     */
    public static void immersive(Activity activity, int color) {
        // Below Lollipop nothing changes, because setStatusBarColor is unavailable there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag is cleared and system-bar background drawing is enabled; both are
        // needed for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        View decorView = window.getDecorView();
        // LAYOUT_FULLSCREEN lays content out under the status bar, and LAYOUT_STABLE keeps the
        // insets steady. Both are ORed in, so flags already set are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * 给沉浸式下的标题栏加上状态栏的高度（顶部内边距；固定高度的同时加高）
     */
    public static void setPaddingSmart(Context context, View view) {
        // && binds tighter than ||. The method returns below KitKat, or on KitKat when the window
        // has no translucent status flag. From Lollipop on it always continues. The KitKat check
        // casts the context to Activity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP
                && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
            return;
        }
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // A fixed height grows by the bar height so the content area keeps its size. For example,
        // 144 px becomes 216 px with a 72 px bar. Wrap-content and match-parent heights are
        // negative and only gain the padding.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
        }
        // The padding is added to the existing top padding, so each call pushes the content down
        // again.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
