/*
 * Return document detail for app or cash-desk orders. It holds the recipient and address parts,
 * the document number, total, operation time, return reason, receiving store, original document
 * number and shop name, plus the returned goods lines. All fields are read-only.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.util.List;

/**
 * 退货单详情(app订单/收银台订单)
 */
public class AppOrderReturnDetailsBean {
    private String shippingPerson;//收件人
    private String shippingMobile;//电话
    private String shippingProvince;//省
    private String shippingCity;//市
    private String shippingCounty;//区/县
    private String shippingAddress;//详细地址
    private String rlbNum;//单据号
    /**
     * ttlVal is a double total. Each line carries both unitPrice and fnlPrice, so a line's final
     * value need not equal unitPrice times qty.
     */
    private double ttlVal;//总金额
    private String opTime;//操作时间
    private String rtnDesc;//退货原因
    /**
     * recWarehName and shopName are separate fields, so the receiving store and the shop named on
     * the document can differ.
     */
    private String recWarehName;//接收门店
    private String orgRlbNum;//原单据号
    private String shopName;//门店名称
    private List<OrderRlbDtlsBean> orderRlbDtls;//单据明细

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

    public String getRlbNum() {
        return rlbNum;
    }

    public double getTtlVal() {
        return ttlVal;
    }

    public String getOpTime() {
        return opTime;
    }

    public String getRtnDesc() {
        return rtnDesc;
    }

    public String getRecWarehName() {
        return recWarehName;
    }

    public String getOrgRlbNum() {
        return orgRlbNum;
    }

    public String getShopName() {
        return shopName;
    }

    public List<OrderRlbDtlsBean> getOrderRlbDtls() {
        return orderRlbDtls;
    }

    /**
     * 单据明细(商品)
     */
    public static class OrderRlbDtlsBean {
        private String goodsInfoName;//商品名称
        private double fnlPrice;//最终价格
        private double unitPrice;//单价
        /**
         * qty is a double, unlike the int goodsInfoNum of AppOrderDetailsBean lines, so reading it
         * as a count means converting, e.g. 2.0 to 2.
         */
        private double qty;//数量
        private String goodsInfoImg;//商品图片
        private List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails;//规格明细

        public String getGoodsInfoName() {
            return goodsInfoName;
        }

        public double getFnlPrice() {
            return fnlPrice;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public double getQty() {
            return qty;
        }

        public String getGoodsInfoImg() {
            return goodsInfoImg;
        }

        public List<GoodsInfoSpecDetailsBean> getGoodsInfoSpecDetails() {
            return goodsInfoSpecDetails;
        }

        /**
         * This type has the same two fields as the spec-detail class nested in AppOrderDetailsBean
         * but is a distinct type, so values have to be copied field by field to move between them.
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
