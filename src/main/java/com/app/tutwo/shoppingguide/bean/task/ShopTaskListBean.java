/*
 * Holds one page of store task rows plus a separate total count. Each row has an id, name, status,
 * start and end times as long values, and the initiator's name. Nothing here orders, filters or
 * checks the rows.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.util.List;

/**
 * 门店任务列表
 */
public class ShopTaskListBean {
    /**
     * Not derived from list, so the two may differ; an absent value reads as 0.
     */
    private int totalCount;//总条数
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long id;//任务编号
        private String name;//任务名称
        private String disStatus;//状态
        private long startDate;//开始时间
        private long endDate;//结束时间
        private String userName;//发起人

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDisStatus() {
            return disStatus;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public String getUserName() {
            return userName;
        }
    }
}
