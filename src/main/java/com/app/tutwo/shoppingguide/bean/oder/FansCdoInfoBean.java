/*
 * Describes one outbound delivery document: its number, progress text, carrier name, tracking
 * number, sending store and the goods it contains. Each goods row carries a name, prices,
 * quantity, image and a list of spec name/value pairs, so the data nests three levels deep:
 * document, goods row, spec pair. Fields are only read through getters, and lists come back as the
 * stored references, which may be null when absent.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.util.List;

/**
 * 出货单(CDO)信息
 */
public class FansCdoInfoBean {
    private String cdoNum;//出货单编号
    private String progress;//进度
    private String expressName;//物流公司
    private String expressNo;//物流单号
    private String delivWarehName;//发货门店
    private List<OrderRlbDtlsBean> orderRlbDtls;//商品

    public String getCdoNum() {
        return cdoNum;
    }

    public String getProgress() {
        return progress;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public String getDelivWarehName() {
        return delivWarehName;
    }

    public List<OrderRlbDtlsBean> getOrderRlbDtls() {
        return orderRlbDtls;
    }

    /**
     * 单据明细(商品)
     */
    public static class OrderRlbDtlsBean {
        private String goodsInfoName;//商品名称
        /**
         * Final price and unit price are stored side by side; nothing here derives one from the
         * other or from qty.
         */
        private double fnlPrice;//最终价格
        private double unitPrice;//单价
        /**
         * Quantity is a double rather than an integer count.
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
