/*
 * Models a passed-back task as a taskId and recordId plus an item list. Each ItemListBean pairs an
 * item name with a nested PassBackInfoBean holding a detail id, a remark, an image link and an
 * approval remark. The three levels of static nested classes mirror the nesting of the data, and
 * every field is read through getters only.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.util.List;

public class PassBackTaskBean {
    private long taskId;
    private long recordId;
    private List<ItemListBean> itemList;

    public long getTaskId() {
        return taskId;
    }

    public long getRecordId() {
        return recordId;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private String name;
        private PassBackInfoBean passBackInfo;

        public String getName() {
            return name;
        }

        public PassBackInfoBean getPassBackInfo() {
            return passBackInfo;
        }

        public static class PassBackInfoBean {
            private long detailId;
            private String remark;
            private String imgUrl;
            private String approveRemark;

            public long getDetailId() {
                return detailId;
            }

            public String getRemark() {
                return remark;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public String getApproveRemark() {
                return approveRemark;
            }
        }
    }
}
