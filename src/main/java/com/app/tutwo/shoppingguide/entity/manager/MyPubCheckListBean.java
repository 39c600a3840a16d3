/*
 * Response model for a page of published check records: a totalCount plus ListBean rows, all read
 * through getters only. Each date is kept both as a long and as ready-made text. Views can
 * therefore show checkDateTStr and deadlineTStr without formatting checkDate or deadline
 * themselves.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.util.List;

public class MyPubCheckListBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * id and recordId are distinct long fields, and nothing in this class relates the two.
         */
        private long id;
        private long recordId;
        private String name;
        private long checkDate;
        private String checkDateTStr;
        private long deadline;
        private String deadlineTStr;
        private String userName;
        private String shopName;
        private int itemCount;
        /**
         * The status is kept as display text rather than a numeric code.
         */
        private String disStatus;

        public long getId() {
            return id;
        }

        public long getRecordId() {
            return recordId;
        }

        public String getName() {
            return name;
        }

        public long getCheckDate() {
            return checkDate;
        }

        public String getCheckDateTStr() {
            return checkDateTStr;
        }

        public long getDeadline() {
            return deadline;
        }

        public String getDeadlineTStr() {
            return deadlineTStr;
        }

        public String getUserName() {
            return userName;
        }

        public String getShopName() {
            return shopName;
        }

        public int getItemCount() {
            return itemCount;
        }

        public String getDisStatus() {
            return disStatus;
        }
    }
}
