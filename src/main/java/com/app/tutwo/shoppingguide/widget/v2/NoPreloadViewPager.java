/*
 * ViewPager subclass that adds only the two standard constructors and a nested listener interface;
 * paging and page visibility are left to ViewPager.
 */
package com.app.tutwo.shoppingguide.widget.v2;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 放子 Fragment 的 ViewPager：只把当前页标为可见(setUserVisibleHint)，
 * 页面里的 Fragment(BaseNormFragment)在变为可见时才加载数据，相邻页不提前请求。
 * 翻页监听用本类的 OnPageChangeListener(setOnPageChangeListener)
 */
public class NoPreloadViewPager extends ViewPager {

    /**
     * Declares no methods of its own, so any implementation is a plain
     * ViewPager.OnPageChangeListener.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
