/*
 * Read-only values parsed from a scanned code: shop id, task type and business id. The numeric
 * fields default to 0 when their keys are missing.
 */
package com.app.tutwo.shoppingguide.bean;

/**
 * 扫码跳转任务的二维码内容
 */
public class ScanJumpBean {

    private long shopId;
    private String taskType;
    private long bizId;

    public long getShopId() {
        return shopId;
    }

    public String getTaskType() {
        return taskType;
    }

    public long getBizId() {
        return bizId;
    }
}
