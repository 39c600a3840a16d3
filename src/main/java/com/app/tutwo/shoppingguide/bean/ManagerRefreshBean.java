/*
 * Holds one integer count with no setter; it stays 0 unless parsing fills it.
 */
package com.app.tutwo.shoppingguide.bean;

/**
 * 管理者首页刷新信息
 */
public class ManagerRefreshBean {

    private int mgrShopTotal;

    public int getMgrShopTotal() {
        return mgrShopTotal;
    }
}
