/*
 * Write-only request body for publishing a check: token, name, check date, deadline, item count,
 * shop id string and a list of CheckItemBean. All of these are set through setters, with no
 * getters.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.util.List;

public class PublishCheckQusBody {
    private String token;
    private String name;
    private long checkDate;
    private long deadline;
    private int itemCount;
    /**
     * Shop ids travel as one String rather than a list, and the caller builds that string.
     */
    private String shopIdList;
    private List<CheckItemBean> itemList;

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCheckDate(long checkDate) {
        this.checkDate = checkDate;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    public void setShopIdList(String shopIdList) {
        this.shopIdList = shopIdList;
    }

    public void setItemList(List<CheckItemBean> itemList) {
        this.itemList = itemList;
    }
}
