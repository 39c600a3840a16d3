/*
 * Contract for a pager adapter that supplies one icon resource per page index.
 */
package com.app.tutwo.shoppingguide.listener;

/**
 * 带图标的页签适配器：每页的图标资源
 */
public interface IconPagerAdapter {

    int getIconResId(int index);
}
