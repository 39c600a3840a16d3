/*
 * Read-only, three-level result for a member's purchase history. The outer object holds a count
 * and a list of orders, each order holds its product lines, and each product line holds spec name
 * and detail pairs. No class here has setters, so every value comes from parsing, and a list is
 * null when its key is absent.
 */
package com.app.tutwo.shoppingguide.bean;

import java.util.List;

/**
 * 会员购物记录
 */
public class ShoppingRecordBean {

    /**
     * Renaming tocalCount would change the key it is read from under default field-name parsing.
     */
    private int tocalCount;
    private List<ListBean> list;

    public int getTocalCount() {
        return tocalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String orderCode;
        private String orderStatusCode;
        private List<ProductItemsBean> productItems;

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderStatusCode() {
            return orderStatusCode;
        }

        public List<ProductItemsBean> getProductItems() {
            return productItems;
        }

        public static class ProductItemsBean {
            private int goodsInfoNum;
            /**
             * A double, so values from it can carry binary rounding, for example 0.1 + 0.2 giving
             * 0.30000000000000004; display code has to format it.
             */
            private double goodsInfoSumPrice;
            private String goodsInfoImg;
            private String goodsInfoName;
            private List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails;

            public int getGoodsInfoNum() {
                return goodsInfoNum;
            }

            public double getGoodsInfoSumPrice() {
                return goodsInfoSumPrice;
            }

            public String getGoodsInfoImg() {
                return goodsInfoImg;
            }

            public String getGoodsInfoName() {
                return goodsInfoName;
            }

            public List<GoodsInfoSpecDetailsBean> getGoodsInfoSpecDetails() {
                return goodsInfoSpecDetails;
            }

            /**
             * One spec pair for a product line: a spec name with its chosen detail name.
             */
            public static class GoodsInfoSpecDetailsBean {
                private String specName;
                private String specDetailName;

                public String getSpecName() {
                    return specName;
                }

                public String getSpecDetailName() {
                    return specDetailName;
                }
            }
        }
    }
}
