/*
 * Write-only body for submitting shop inspection results: a record id, shop id, the ShopItemBean
 * list and the token. Numbers left unset are sent as 0, and the list is stored as given.
 */
package com.app.tutwo.shoppingguide.bean.body;

import com.app.tutwo.shoppingguide.bean.task.ShopItemBean;

import java.util.List;

/**
 * 门店巡检回传提交
 */
public class CheckShopItemBody {

    private long recordId;
    private int shopId;
    private List<ShopItemBean> itemList;
    private String token;

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setItemList(List<ShopItemBean> itemList) {
        this.itemList = itemList;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
