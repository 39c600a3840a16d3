/*
 * Sets up an activity window for an immersive status bar. The builder methods only store choices
 * in fields, and init applies them all at once to the window and its decor view. Below KitKat init
 * does nothing. From Lollipop on, the status bar is drawn transparent by the app; on KitKat it is
 * made translucent instead. with(Fragment) still styles the activity's window but looks up the
 * title bar inside the fragment's view. Each with call makes a new instance, so settings do not
 * carry over between calls.
 */
package com.app.tutwo.shoppingguide.utils.bar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 沉浸式状态栏：内容延伸到透明状态栏下，可设状态栏深色字体、隐藏状态栏/导航栏。
 * ImmersionBar.with(activity).statusBarDarkFont(true).init();
 */
public class ImmersionBar {

    private Window mWindow;
    private boolean mDarkFont;
    private float mStatusBarAlpha;
    private BarHide mBarHide = BarHide.FLAG_SHOW_BAR;
    private View mRootView;
    private View mTitleBar;
    private Integer mNavigationBarColor;
    private boolean mFullScreen;
    /** 已加过状态栏高度的标题栏，重复 init 时不再加 */
    private static final Set<View> PADDED_TITLE_BARS = Collections.newSetFromMap(new WeakHashMap<View, Boolean>());

    private ImmersionBar(Activity activity, View rootView) {
        mWindow = activity.getWindow();
        mRootView = rootView;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity, activity.getWindow().getDecorView());
    }

    public static ImmersionBar with(Fragment fragment) {
        // The fragment must be attached and have its view created, since titleBar searches that
        // view.
        return new ImmersionBar(fragment.getActivity(), fragment.getView());
    }

    /**
     * 标题栏（Activity 或 Fragment 布局里的 id）：顶部加上状态栏的高度，不被透明状态栏盖住
     */
    public ImmersionBar titleBar(int viewId) {
        mTitleBar = mRootView.findViewById(viewId);
        return this;
    }

    /**
     * 导航栏颜色（颜色资源 id）
     */
    public ImmersionBar navigationBarColor(int navigationBarColor) {
        // The colour resource is resolved here and applied only on Lollipop and later.
        mNavigationBarColor = ContextCompat.getColor(mWindow.getContext(), navigationBarColor);
        return this;
    }

    /**
     * 内容是否延伸到导航栏下
     */
    public ImmersionBar fullScreen(boolean isFullScreen) {
        mFullScreen = isFullScreen;
        return this;
    }

    /**
     * 本实现不按标签保存配置
     */
    public ImmersionBar addTag(String tag) {
        return this;
    }

    /**
     * 状态栏字体深色或亮色
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont) {
        return statusBarDarkFont(isDarkFont, 0f);
    }

    /**
     * 状态栏字体深色或亮色；系统不支持深色字体时，状态栏加上透明度为alpha的黑色
     */
    public ImmersionBar statusBarDarkFont(boolean isDarkFont, float alpha) {
        // alpha is the scrim opacity from 0 to 1. It is used only from Lollipop up to, but not
        // including, Marshmallow.
        mDarkFont = isDarkFont;
        mStatusBarAlpha = alpha;
        return this;
    }

    /**
     * 隐藏状态栏或导航栏
     */
    public ImmersionBar hideBar(BarHide barHide) {
        mBarHide = barHide;
        return this;
    }

    public void init() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        // These layout flags let content draw under the status bar while keeping insets stable.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int statusBarColor = Color.TRANSPARENT;
            if (mDarkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if (mDarkFont) {
                // Before Marshmallow there is no dark status-bar text, so a black scrim is drawn
                // instead: alpha 0.2 gives (int) 51 as the alpha byte. The one-argument
                // statusBarDarkFont passes 0, which leaves the bar transparent.
                statusBarColor = Color.argb((int) (mStatusBarAlpha * 255), 0, 0, 0);
            }
            mWindow.setStatusBarColor(statusBarColor);
            if (mNavigationBarColor != null) {
                mWindow.setNavigationBarColor(mNavigationBarColor);
            }
        } else {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        switch (mBarHide) {
            case FLAG_HIDE_STATUS_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            case FLAG_HIDE_BAR:
                uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                break;
            default:
                break;
        }
        if (mFullScreen) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        }
        // add returns false for a title bar that was already padded, so repeated init calls do not
        // stack the padding.
        if (mTitleBar != null && PADDED_TITLE_BARS.add(mTitleBar)) {
            StatusBarUtil.setPaddingSmart(mWindow.getContext(), mTitleBar);
        }
        if (mBarHide != BarHide.FLAG_SHOW_BAR) {
            // Sticky immersive mode lets hidden bars show briefly on a swipe and then hide again.
            uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // This replaces the decor view's earlier UI flags rather than adding to them.
        mWindow.getDecorView().setSystemUiVisibility(uiFlags);
    }

    /**
     * 页面销毁时调用；本实现不为页面保存状态，无需释放
     */
    public void destroy() {
    }
}
