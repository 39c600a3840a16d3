/*
 * Write-only request body for publishing a task, filled through setters and read by no method
 * here. It carries the same typeId, three dates, description and passbackImg that TaskDetailsBean
 * reads back. Shops go out as one shopIdString and items as a list of PublishItemBean.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.util.List;

public class TaskPublishBody {
    private String token;
    private String name;
    private int typeId;
    private String createSrc;
    private long startDate;
    private long endDate;
    private long pushDate;
    private String shopIdString;
    private String description;
    /**
     * Holds a List of PublishItemBean objects, each a name and a description.
     */
    private List<PublishItemBean> itemString;
    private int passbackImg;

    public void setToken(String token) {
        this.token = token;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setCreateSrc(String createSrc) {
        this.createSrc = createSrc;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setPushDate(long pushDate) {
        this.pushDate = pushDate;
    }

    public void setShopIdString(String shopIdString) {
        this.shopIdString = shopIdString;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemString(List<PublishItemBean> itemString) {
        this.itemString = itemString;
    }

    public void setPassbackImg(int passbackImg) {
        this.passbackImg = passbackImg;
    }
}
