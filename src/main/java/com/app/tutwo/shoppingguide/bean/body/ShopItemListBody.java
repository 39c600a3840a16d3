/*
 * Groups a list of ShopItemBean entries with a record id, a token and an int shop id into one body
 * object. Each accessor only reads or writes its field, and the class is not Serializable.
 */
package com.app.tutwo.shoppingguide.bean.body;

import com.app.tutwo.shoppingguide.bean.task.ShopItemBean;

import java.util.List;

/**
 * 门店巡检任务
 */

public class ShopItemListBody {
    private long recordId;
    private String token;
    private int shopId;
    private List<ShopItemBean> itemList;

    /**
     * getTaskId and setTaskId read and write the recordId field; no accessor is named after
     * recordId itself.
     */
    public long getTaskId() {
        return recordId;
    }

    public void setTaskId(long taskId) {
        this.recordId = taskId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<ShopItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ShopItemBean> itemList) {
        this.itemList = itemList;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }
}
