/*
 * Paged task list: a top-level totalCount plus DataBean rows, each with an id, name, type, scope
 * name, creation source, and start and end dates.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.util.List;

public class TaskListBean {
    private int totalCount;
    private List<DataBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String type;
        private String scopeName;
        private String createSrc;
        private long startDate;
        private long endDate;
        /**
         * Each row has its own totalCount, separate from the page-level totalCount above; this
         * class does not link the two.
         */
        private int totalCount;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getScopeName() {
            return scopeName;
        }

        public String getCreateSrc() {
            return createSrc;
        }

        public long getStartDate() {
            return startDate;
        }

        public long getEndDate() {
            return endDate;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
