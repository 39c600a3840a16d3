/*
 * Holds the detail of one daily task: name, period, description, assigner and status, plus the
 * guide's returned message and image. All values are read-only through getters, and the times stay
 * strings.
 */
package com.app.tutwo.shoppingguide.bean.task;

/**
 * 日常任务详情
 */
public class DaliyTaskDetBean {
    private String name;//任务名称
    private String startDate;//开始时间
    private String endDate;//结束时间
    private String description;//任务描述
    private String assignGuiderRealName;//指派人
    private String disStatus;//状态
    private String remark;//留言
    private String imgUrl;//回传图片
    /**
     * Only 1 is given a meaning; a missing value reads as 0, the same as any other value that is
     * not 1.
     */
    private int passbackImg;//1:必须回传图片

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getDescription() {
        return description;
    }

    public String getAssignGuiderRealName() {
        return assignGuiderRealName;
    }

    public String getDisStatus() {
        return disStatus;
    }

    public String getRemark() {
        return remark;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPassbackImg() {
        return passbackImg;
    }
}
