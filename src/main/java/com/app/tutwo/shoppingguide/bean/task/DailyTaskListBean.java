/*
 * Splits one day's daily tasks into an unfinished and a finished list of the same row type. Each
 * row gives the task instance id, name, start and end text and status. The date and times stay
 * strings as received, and nothing here parses or sorts them.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.util.List;

/**
 * 日常任务列表
 */
public class DailyTaskListBean {
    private String cubeDate;//日期
    private List<SubListBean> uncompletedList;//未完成
    /**
     * Either list may be null if not filled, so check before iterating.
     */
    private List<SubListBean> completedList;//已完成

    public String getCubeDate() {
        return cubeDate;
    }

    public List<SubListBean> getUncompletedList() {
        return uncompletedList;
    }

    public List<SubListBean> getCompletedList() {
        return completedList;
    }

    public static class SubListBean {
        private long id;//任务实例id
        private String name;//任务名称
        private String startDate;//开始时间
        private String endDate;//结束时间
        private String disStatus;//状态

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getDisStatus() {
            return disStatus;
        }
    }
}
