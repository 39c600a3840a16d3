package com.app.tutwo.shoppingguide.utils.bar;

/**
 * Which system bars a caller wants hidden or shown.
 */
public enum BarHide {
	FLAG_HIDE_STATUS_BAR, // 隐藏状态栏
	FLAG_HIDE_NAVIGATION_BAR, // 隐藏导航栏
	FLAG_HIDE_BAR, // 隐藏状态栏与导航栏
	FLAG_SHOW_BAR;// 显示状态栏与导航栏
}
