/*
 * Serializable carrier for a chosen shop's id, code and name, so it can be passed between screens
 * as an Intent or Bundle extra.
 */
package com.app.tutwo.shoppingguide.manger.entity;

import java.io.Serializable;

/**
 * 选中的门店（在发布任务、选门店页面之间传递）
 */
public class TempShopBean implements Serializable {

    /**
     * Stays 0 until setShopId is called.
     */
    private int shopId;
    private String shopCode;
    private String shopName;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopCode() {
        return shopCode;
    }

    public void setShopCode(String shopCode) {
        this.shopCode = shopCode;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
