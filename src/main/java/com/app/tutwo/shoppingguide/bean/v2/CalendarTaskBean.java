/*
 * Holds one calendar date with a task count and the tasks on that date. Each task has an id, name,
 * status label, and predicted start and end as preformatted strings. The date is also a string, so
 * nothing here compares dates.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class CalendarTaskBean {
    private String date;
    /**
     * Stored apart from taskList, so it need not match the list size.
     */
    private int taskNum;
    private List<TaskListBean> taskList;

    public String getDate() {
        return date;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public static class TaskListBean {
        private long taskId;
        private String name;
        private String statusLabel;
        private String predictStartTimeStr;
        private String endDateStr;

        public long getTaskId() {
            return taskId;
        }

        public String getName() {
            return name;
        }

        public String getStatusLabel() {
            return statusLabel;
        }

        public String getPredictStartTimeStr() {
            return predictStartTimeStr;
        }

        public String getEndDateStr() {
            return endDateStr;
        }
    }
}
