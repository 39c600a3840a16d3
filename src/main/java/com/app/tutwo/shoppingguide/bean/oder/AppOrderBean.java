/*
 * Store app order list page: tocalCount and the page's entries, all read-only. Each entry's
 * orderId is a String, unlike PlaceOrderBean's int orderId, and orderPrice is a double.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.util.List;

/**
 * 门店app订单列表
 */
public class AppOrderBean {
    /**
     * tocalCount is reported apart from list, so it need not equal list.size().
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
        private String orderCode;//订单号
        private String orderStatus;//订单状态
        private double orderPrice;//订单金额
        private int ttlQty;//商品数
        private String createTime;//下单时间
        private String dataType;//数据类型, rlb:门店小票
        /**
         * guiderShop is an int shop id, while User.GuiderBean.getShopId() returns a String. For
         * shop 12, either "12" must be parsed or 12 formatted before the two are compared.
         */
        private int guiderShop;//导购所属门店id

        public String getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public double getOrderPrice() {
            return orderPrice;
        }

        public int getTtlQty() {
            return ttlQty;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDataType() {
            return dataType;
        }

        public int getGuiderShop() {
            return guiderShop;
        }
    }
}
