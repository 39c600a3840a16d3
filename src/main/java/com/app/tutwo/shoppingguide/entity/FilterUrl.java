/*
 * A lazily created singleton with no fields: instance() builds one on its first call, and clear()
 * drops it so that the next call returns a new object.
 */
package com.app.tutwo.shoppingguide.entity;

/**
 * 商品筛选的状态（单例），离开筛选页时清掉
 */
public class FilterUrl {

    private static FilterUrl sInstance;

    private FilterUrl() {
    }

    public static FilterUrl instance() {
        if (sInstance == null) {
            sInstance = new FilterUrl();
        }
        return sInstance;
    }

    /**
     * 丢弃本次筛选的状态
     */
    public void clear() {
        sInstance = null;
    }
}
