/*
 * Carries one page of sales task rows with a separate total count. Each row has a record id, name,
 * type, status, bonus, and start and end times as long values. Everything is read-only through
 * getters.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.util.List;

/**
 * 营业员(销售)任务列表
 */
public class SaleTaskListBean {
    /**
     * Reported separately, so it can differ from list.size(); nothing here keeps the two in step.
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
        private long id;//任务记录id
        private String taskName;//任务名称
        private String typeName;//任务类型
        private String disStatus;//状态
        private double bonus;//奖金
        private long startDate;//开始时间
        private long endDate;//截止时间

        public long getId() {
            return id;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getDisStatus() {
            return disStatus;
        }

        public double getBonus() {
            return bonus;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }
    }
}
