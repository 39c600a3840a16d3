/*
 * Holds one page of fan orders: a total count plus a list of order rows, each with recipient,
 * address parts, order time, item count and status. No constructor or setter fills any field, so
 * values can only arrive by writing the private fields directly, as reflection does. Every getter
 * returns the stored value or reference unchanged.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.util.List;

/**
 * 粉丝订单列表
 */
public class CustomerListBean {
    /**
     * Stored apart from list, so nothing ties it to list.size(); a missing value reads as 0.
     */
    private int tocalCount;//总条数
    private List<ListBean> list;

    public int getTocalCount() {
        return tocalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String orderId;//订单id
        private String shippingPerson;//收件人
        private String shippingMobile;//电话
        private String shippingProvince;//省
        private String shippingCity;//市
        private String shippingCounty;//区/县
        private String shippingAddress;//详细地址
        private String createTime;//下单时间
        /**
         * Primitive int, so an absent count and a real zero both read as 0.
         */
        private int ttlQty;//商品数
        private String orderStatus;//订单状态

        public String getOrderId() {
            return orderId;
        }

        public String getShippingPerson() {
            return shippingPerson;
        }

        public String getShippingMobile() {
            return shippingMobile;
        }

        public String getShippingProvince() {
            return shippingProvince;
        }

        public String getShippingCity() {
            return shippingCity;
        }

        public String getShippingCounty() {
            return shippingCounty;
        }

        public String getShippingAddress() {
            return shippingAddress;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getTtlQty() {
            return ttlQty;
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
