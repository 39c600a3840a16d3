/*
 * Holds the detail of one sales task: name, period as long values, description, bonus and a list
 * of target items. Each target item has a name, unit, target value, current value and a reached
 * flag. Target and current values are strings, so any comparison or progress display must parse
 * them first.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.util.List;

/**
 * 营业员(销售)任务详情
 */
public class SaleTaskDetBean {
    private String taskName;//任务名称
    private long startDate;//开始时间
    private long endDate;//结束时间
    private String description;//任务描述
    /**
     * Stored in fen, so 1500.0 here means 15 yuan.
     */
    private double bonus;//奖金(分)
    private List<ItemListBean> itemList;//指标

    public String getTaskName() {
        return taskName;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getDescription() {
        return description;
    }

    public double getBonus() {
        return bonus;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String quotaName;//指标名称
        private String quotaUnit;//指标单位, 2:元
        private String quotaValue;//指标值
        private String currentValue;//当前值
        /**
         * Only 1 is given a meaning; an absent value reads as 0.
         */
        private int reach;//1:已达成

        public String getQuotaName() {
            return quotaName;
        }

        public String getQuotaUnit() {
            return quotaUnit;
        }

        public String getQuotaValue() {
            return quotaValue;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public int getReach() {
            return reach;
        }
    }
}
