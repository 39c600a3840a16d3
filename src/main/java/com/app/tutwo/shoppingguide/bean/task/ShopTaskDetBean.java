/*
 * Carries just the task record id and display status of a store task, read-only through getters.
 */
package com.app.tutwo.shoppingguide.bean.task;

/**
 * 门店任务详情
 */
public class ShopTaskDetBean {
    private long recordId;//任务记录id
    private String disStatus;//状态

    public long getRecordId() {
        return recordId;
    }

    public String getDisStatus() {
        return disStatus;
    }
}
