/*
 * Describes what was returned for a store task: status, the handling guide, whether an image is
 * required, and a list of sub-items. Each sub-item has an id and a name, and may carry a reply
 * with a message, an image, and the reviewer's remark and image. The structure mirrors the problem
 * items of MangerDetQsBean, but its reply has no detail id.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.util.List;

/**
 * 门店任务回传信息
 */
public class ShoptTaskPassBackBean {
    private String disStatus;//状态
    private String dealGuiderRealName;//处理导购
    /**
     * Only 1 is given a meaning; an absent value reads as 0.
     */
    private int passbackImg;//1:必须回传图片
    private List<ItemListBean> itemList;//子项

    public String getDisStatus() {
        return disStatus;
    }

    public String getDealGuiderRealName() {
        return dealGuiderRealName;
    }

    public int getPassbackImg() {
        return passbackImg;
    }

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public static class ItemListBean {
        private long id;//子项id
        private String name;//子项名称
        /**
         * May be null when absent; check it before reading its fields.
         */
        private PassBackInfoBean passBackInfo;//回传信息

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public PassBackInfoBean getPassBackInfo() {
            return passBackInfo;
        }

        public static class PassBackInfoBean {
            private String remark;//留言
            private String imgUrl;//回传图片
            private String approveRemark;//审阅意见
            private String approveImgUrl;//审阅图片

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
