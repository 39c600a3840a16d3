/*
 * Describes a store inspection problem record: overall status and review status, the store id and
 * phone numbers, whether the current user created it, and a list of problem items. Each item
 * carries its own description and image, and may hold the store's reply with the reviewer's remark
 * and image. The data nests as record, item, reply, and every getter returns the stored value or
 * reference as is.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.util.List;

/**
 * 巡店问题详情
 */
public class MangerDetQsBean {
    private String disStatus;//状态
    private String approveStatus;//审核状态
    private int shopId;//门店id
    /**
     * A list, so a store may have several numbers or none.
     */
    private List<String> shopTel;//门店电话
    /**
     * A missing value reads as false, the same as not created by the current user.
     */
    private boolean myCreate;//是否本人创建
    private List<ItemListBean> itemList;//问题

    public String getDisStatus() {
        return disStatus;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public int getShopId() {
        return shopId;
    }

    public List<String> getShopTel() {
        return shopTel;
    }

    public boolean isMyCreate() {
        return myCreate;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private long id;//问题id
        private String description;//问题描述
        private String itemImgUrl;//问题图片
        /**
         * May be null when absent from the data; check it before reading its fields.
         */
        private PassBackInfoBean passBackInfo;//门店回传

        public long getId() {
            return id;
        }

        public String getDescription() {
            return description;
        }

        public String getItemImgUrl() {
            return itemImgUrl;
        }

        public PassBackInfoBean getPassBackInfo() {
            return passBackInfo;
        }

        public static class PassBackInfoBean {
            private int detailId;//回传明细id
            private String remark;//留言
            private String imgUrl;//回传图片
            private String approveRemark;//审阅意见
            private String approveImgUrl;//审阅图片

            public int getDetailId() {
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

            public String getApproveImgUrl() {
                return approveImgUrl;
            }
        }
    }
}
