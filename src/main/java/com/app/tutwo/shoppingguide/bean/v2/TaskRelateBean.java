/*
 * Holds a reported total and a list of related tasks. Each row gives the task id, name, status, a
 * delay flag, type label, creator and assignee names, and predicted start and end as long values.
 * Everything is read-only through getters that return the stored values.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class TaskRelateBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long taskId;
        private String name;
        private String status;
        /**
         * A missing value reads as false, the same as not delayed.
         */
        private boolean delay;
        private String taskTypeLabel;
        private String creatorUsername;
        private String assignTargetUsername;
        /**
         * Unlike the calendar task rows, times here are long values rather than preformatted
         * strings.
         */
        private long predictStartTime;
        private long endTime;

        public long getTaskId() {
            return taskId;
        }

        public String getName() {
            return name;
        }

        public String getStatus() {
            return status;
        }

        public boolean isDelay() {
            return delay;
        }

        public String getTaskTypeLabel() {
            return taskTypeLabel;
        }

        public String getCreatorUsername() {
            return creatorUsername;
        }

        public String getAssignTargetUsername() {
            return assignTargetUsername;
        }

        public long getPredictStartTime() {
            return predictStartTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
