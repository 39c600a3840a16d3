/*
 * Request body that saves store inspection items: the record id, the TaskItem list and the token.
 * All three are set through setters, and the class has no getters.
 */
package com.app.tutwo.shoppingguide.bean.body;

import com.app.tutwo.shoppingguide.bean.task.TaskItem;

import java.util.List;

/**
 * 门店巡检保存
 */
public class UpdateShopItemBody {

    private long recordId;
    private List<TaskItem> itemList;
    private String token;

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setItemList(List<TaskItem> itemList) {
        this.itemList = itemList;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
