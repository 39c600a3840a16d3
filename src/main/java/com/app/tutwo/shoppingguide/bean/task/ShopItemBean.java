/*
 * Built once through its constructor to submit a store task item reply. There are no getters or
 * setters, so the fields can only be reached reflectively.
 */
package com.app.tutwo.shoppingguide.bean.task;

/**
 * 门店任务子项回传(提交用)
 */
public class ShopItemBean {
    private long itemId;//子项id
    private String imgUrl;//图片,逗号分隔
    private String remark;//留言

    public ShopItemBean(long itemId, String imgUrl, String remark) {
        this.itemId = itemId;
        this.imgUrl = imgUrl;
        this.remark = remark;
    }
}
