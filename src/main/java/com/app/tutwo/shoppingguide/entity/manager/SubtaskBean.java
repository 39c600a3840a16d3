/*
 * Paged list of subtasks: a totalCount plus DataBean rows. Each row covers one shop with its phone
 * list, two status texts, handling date, image count and handler name. DataBean is Serializable,
 * so a single row can go through standard Java serialization. The outer SubtaskBean does not
 * implement Serializable.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.io.Serializable;
import java.util.List;

public class SubtaskBean {
    private int totalCount;
    private List<DataBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean implements Serializable {
        /**
         * The fixed serialVersionUID keeps rows serialized earlier readable after compatible edits
         * to the field list.
         */
        private static final long serialVersionUID = 1L;

        private long taskId;
        private String assignShopId;
        private String shopCode;
        private String shopName;
        /**
         * Held as a list, so one shop can carry several phone numbers.
         */
        private List<String> shopTel;
        private String displayName;
        /**
         * approveStatus and dealStatus are two separate text statuses kept side by side.
         */
        private String approveStatus;
        private String dealStatus;
        private long dealDate;
        private int imgCount;
        private String dealGuiderName;

        public long getTaskId() {
            return taskId;
        }

        public String getAssignShopId() {
            return assignShopId;
        }

        public String getShopCode() {
            return shopCode;
        }

        public String getShopName() {
            return shopName;
        }

        public List<String> getShopTel() {
            return shopTel;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getApproveStatus() {
            return approveStatus;
        }

        public String getDealStatus() {
            return dealStatus;
        }

        public long getDealDate() {
            return dealDate;
        }

        public int getImgCount() {
            return imgCount;
        }

        public String getDealGuiderName() {
            return dealGuiderName;
        }
    }
}
