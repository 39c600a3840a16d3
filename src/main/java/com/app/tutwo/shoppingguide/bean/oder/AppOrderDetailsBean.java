/*
 * Detail of an app or fan order. It holds the recipient and an address split into province, city,
 * county and street fields, the order header values, the store and guider involved, and the goods
 * lines. Every field is read-only. Each goods line holds its current and old price as doubles, an
 * int count, and its spec details.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.util.List;

/**
 * app订单/粉丝订单详情
 */
public class AppOrderDetailsBean {
    /**
     * The four address parts are separate Strings, so any one-line address has to be joined from
     * them.
     */
    private String shippingPerson;//收件人
    private String shippingMobile;//电话
    private String shippingProvince;//省
    private String shippingCity;//市
    private String shippingCounty;//区/县
    private String shippingAddress;//详细地址
    private String orderCode;//订单号
    private String orderStatus;//订单状态
    private double orderPrice;//订单金额
    private String createTime;//下单时间
    private String rlbNum;//零售单号
    /**
     * dataType is the same String field that AppOrderBean entries carry, so the same values can be
     * compared in both places.
     */
    private String dataType;//数据类型
    /**
     * shopName and guiderShopName are separate fields, so the designated store and the guider's
     * own store can differ.
     */
    private String shopName;//指定门店
    private String guiderShopName;//导购门店
    private String guiderName;//下单导购
    /**
     * Like every list in these beans, productItems is a plain reference that is null unless
     * filled, so check it before iterating.
     */
    private List<ProductItemsBean> productItems;//商品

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

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getRlbNum() {
        return rlbNum;
    }

    public String getDataType() {
        return dataType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getGuiderShopName() {
        return guiderShopName;
    }

    public String getGuiderName() {
        return guiderName;
    }

    public List<ProductItemsBean> getProductItems() {
        return productItems;
    }

    public static class ProductItemsBean {
        private String goodsInfoName;//商品名称
        private double goodsInfoPrice;//现价
        private double goodsInfoOldPrice;//原价
        /**
         * goodsInfoNum is an int count, while the return detail lines use a double qty for the
         * same kind of value.
         */
        private int goodsInfoNum;//数量
        private String goodsInfoImg;//商品图片
        private List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails;//规格明细

        public String getGoodsInfoName() {
            return goodsInfoName;
        }

        public double getGoodsInfoPrice() {
            return goodsInfoPrice;
        }

        public double getGoodsInfoOldPrice() {
            return goodsInfoOldPrice;
        }

        public int getGoodsInfoNum() {
            return goodsInfoNum;
        }

        public String getGoodsInfoImg() {
            return goodsInfoImg;
        }

        public List<GoodsInfoSpecDetailsBean> getGoodsInfoSpecDetails() {
            return goodsInfoSpecDetails;
        }

        /**
         * These are the same two fields as
         * AppOrderReturnDetailsBean.OrderRlbDtlsBean.GoodsInfoSpecDetailsBean, but a separate
         * type, so instances cannot be passed between the two without copying.
         */
        public static class GoodsInfoSpecDetailsBean {
            private String specName;//规格名称
            private String specDetailName;//规格明细名称

            public String getSpecName() {
                return specName;
            }

            public String getSpecDetailName() {
                return specDetailName;
            }
        }
    }
}
