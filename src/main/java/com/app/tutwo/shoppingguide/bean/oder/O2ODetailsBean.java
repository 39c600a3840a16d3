package com.app.tutwo.shoppingguide.bean.oder;

import java.io.Serializable;
import java.util.List;

/**
 * Description 我的订单-订单详情
 */
public class O2ODetailsBean implements Serializable {
    /**
     * Description 用来校验版本一致性的
     */
    private static final long serialVersionUID = 4763646273605282329L;

    /**
     * docDate and opTime are plain strings, so no date format is enforced here. Any parsing or
     * ordering by date is left to the caller.
     */
    private String docDate;
    private String cdoNum;
    private String custAddr;
    private String custMblNum;
    private String custDist;
    private String custName;
    private String effective;
    private String opTime;
    /**
     * Compare on progressCode rather than progress. Nothing here keeps the code and its text in
     * step, so they can disagree if only one is set.
     */
    private String progressCode;
    private String progress;
    private String remarks;
    private String rfsRsn;
    private String stlWayName;
    /**
     * The totals are doubles and default to 0.0 when never set, so a reported zero cannot be told
     * apart from a missing total.
     */
    private double ttlDelivQty;
    /**
     * Nothing here derives the delivered, returned and overall totals from one another or from
     * cdoDtls. Each value is only what was stored.
     */
    private double ttlDelivVal;
    private double ttlQty;
    private double ttlRtnQty;
    private double ttlRtnVal;
    private double ttlVal;
    private String custCty;//	客户城市
    private String custPvn;//	客户省
    private String delivWareh;//	配货仓库
    private String rfsDesc;//	退货描述

    /**
     * Description获取rfsDesc
     *
     * @return
     */
    public String getRfsDesc() {
        return rfsDesc;
    }

    /**
     * Description 设置rfsDesc
     *
     * @param rfsDesc
     */
    public void setRfsDesc(String rfsDesc) {
        this.rfsDesc = rfsDesc;
    }

    /**
     * Description 获取delivWareh
     *
     * @return
     */

    public String getDelivWareh() {
        return delivWareh;
    }

    /**
     * Description 设置delivWareh
     *
     * @param delivWareh
     */
    public void setDelivWareh(String delivWareh) {
        this.delivWareh = delivWareh;
    }

    /**
     * Description 获取cdoNum
     *
     * @return
     */


    public String getCdoNum() {
        return cdoNum;
    }

    /**
     * Description 设置cdoNum
     *
     * @param cdoNum
     */
    public void setCdoNum(String cdoNum) {
        this.cdoNum = cdoNum;
    }

    /**
     * Description 获取custAddr
     *
     * @return
     */
    public String getCustAddr() {
        return custAddr;
    }

    /**
     * Description 设置custAddr
     *
     * @param custAddr
     */
    public void setCustAddr(String custAddr) {
        this.custAddr = custAddr;
    }

    /**
     * Description 获取custCty
     *
     * @return
     */
    public String getCustCty() {
        return custCty;
    }

    /**
     * Description 设置custCty
     *
     * @param custCty
     */
    public void setCustCty(String custCty) {
        this.custCty = custCty;
    }

    /**
     * Description 获取custDist
     *
     * @return
     */
    public String getCustDist() {
        return custDist;
    }

    /**
     * Description 设置custDist
     *
     * @param custDist
     */
    public void setCustDist(String custDist) {
        this.custDist = custDist;
    }

    /**
     * Description 获取custMblNum
     *
     * @return
     */
    public String getCustMblNum() {
        return custMblNum;
    }

    /**
     * Description 设置custMblNum
     *
     * @param custMblNum
     */
    public void setCustMblNum(String custMblNum) {
        this.custMblNum = custMblNum;
    }

    /**
     * Description 获取custName
     *
     * @return
     */
    public String getCustName() {
        return custName;
    }

    /**
     * Description 设置custName
     *
     * @param custName
     */
    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * Description 获取custPvn
     *
     * @return
     */
    public String getCustPvn() {
        return custPvn;
    }

    /**
     * Description 设置custPvn
     *
     * @param custPvn
     */
    public void setCustPvn(String custPvn) {
        this.custPvn = custPvn;
    }

    /**
     * Description 获取docDate
     *
     * @return
     */
    public String getDocDate() {
        return docDate;
    }

    /**
     * Description 设置docDate
     *
     * @param docDate
     */
    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    /**
     * Description 获取effective
     *
     * @return
     */
    public String getEffective() {
        return effective;
    }

    /**
     * Description 设置effective
     *
     * @param effective
     */
    public void setEffective(String effective) {
        this.effective = effective;
    }

    /**
     * Description 获取opTime
     *
     * @return
     */
    public String getOpTime() {
        return opTime;
    }

    /**
     * Description 设置opTime
     *
     * @param opTime
     */
    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    /**
     * Description 获取progress
     *
     * @return
     */
    public String getProgress() {
        return progress;
    }

    /**
     * Description 设置progress
     *
     * @param progress
     */
    public void setProgress(String progress) {
        this.progress = progress;
    }

    /**
     * Description 获取progressCode
     *
     * @return
     */
    public String getProgressCode() {
        return progressCode;
    }

    /**
     * Description 设置progressCode
     *
     * @param progressCode
     */
    public void setProgressCode(String progressCode) {
        this.progressCode = progressCode;
    }

    /**
     * Description 获取remarks
     *
     * @return
     */
    public String getRemarks() {
        return remarks;
    }

    /**
     * Description 设置remarks
     *
     * @param remarks
     */
    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    /**
     * Description 获取rfsRsn
     *
     * @return
     */
    public String getRfsRsn() {
        return rfsRsn;
    }

    /**
     * Description 设置rfsRsn
     *
     * @param rfsRsn
     */
    public void setRfsRsn(String rfsRsn) {
        this.rfsRsn = rfsRsn;
    }

    /**
     * Description 获取支付方式
     *
     * @return
     */
    public String getStlWayName() {
        return stlWayName;
    }

    /**
     * Description 设置支付方式
     *
     * @param stlWayName
     */
    public void setStlWayName(String stlWayName) {
        this.stlWayName = stlWayName;
    }

    /**
     * Description 获取ttlDelivQty
     *
     * @return
     */
    public double getTtlDelivQty() {
        return ttlDelivQty;
    }

    /**
     * Description 设置ttlDelivQty
     *
     * @param ttlDelivQty
     */
    public void setTtlDelivQty(double ttlDelivQty) {
        this.ttlDelivQty = ttlDelivQty;
    }

    /**
     * Description 获取ttlDelivVal
     *
     * @return
     */
    public double getTtlDelivVal() {
        return ttlDelivVal;
    }

    /**
     * Description 设置ttlDelivVal
     *
     * @param ttlDelivVal
     */
    public void setTtlDelivVal(double ttlDelivVal) {
        this.ttlDelivVal = ttlDelivVal;
    }

    /**
     * Description 获取ttlQty
     *
     * @return
     */
    public double getTtlQty() {
        return ttlQty;
    }

    /**
     * Description 设置ttlQty
     *
     * @param ttlQty
     */
    public void setTtlQty(double ttlQty) {
        this.ttlQty = ttlQty;
    }

    /**
     * Description 获取ttlRtnQty
     *
     * @return
     */
    public double getTtlRtnQty() {
        return ttlRtnQty;
    }

    /**
     * Description 设置ttlRtnQty
     *
     * @param ttlRtnQty
     */
    public void setTtlRtnQty(double ttlRtnQty) {
        this.ttlRtnQty = ttlRtnQty;
    }

    /**
     * Description 获取ttlRtnVal
     *
     * @return
     */
    public double getTtlRtnVal() {
        return ttlRtnVal;
    }

    /**
     * Description 设置ttlRtnVal
     *
     * @param ttlRtnVal
     */
    public void setTtlRtnVal(double ttlRtnVal) {
        this.ttlRtnVal = ttlRtnVal;
    }

    /**
     * Description 获取ttlVal
     *
     * @return
     */
    public double getTtlVal() {
        return ttlVal;
    }

    /**
     * Description 设置ttlVal
     *
     * @param ttlVal
     */
    public void setTtlVal(double ttlVal) {
        this.ttlVal = ttlVal;
    }

    /**
     * Description 订单明细列表
     */
    private List<CdoDtlsBean> cdoDtls;

    /**
     * Description 获取订单明细列表
     *
     * @return
     */
    public List<CdoDtlsBean> getCdoDtls() {
        // This returns the stored list itself, not a copy, and it is null until setCdoDtls is
        // called. Callers must null-check before iterating, and any change they make through the
        // returned list is seen by this bean.
        return cdoDtls;
    }

    /**
     * Description 设置订单明细列表
     *
     * @param cdoDtls
     */
    public void setCdoDtls(List<CdoDtlsBean> cdoDtls) {
        // The caller's list is kept by reference, so later changes the caller makes to that list
        // show up here.
        this.cdoDtls = cdoDtls;
    }

    /**
     * Description 使用静态内部类封装单条订单明细
     */
    public static class CdoDtlsBean {
        /**
         * Description 商品编号
         */
        private String goodsInfoIsbn;
        /**
         * Description 折扣率
         */
        private double discRate;
        /**
         * Description 最终价格
         */
        private double fnlPrice;
        /**
         * Description 商品图片url
         */
        private String goodsInfoImg;
        /**
         * Description 商品名称
         */
        private String goodsInfoName;
        /**
         * Description 商品id
         */
        private int prodId;
        /**
         * Description 数量
         */
        private double qty;
        /**
         * Description 单价
         */
        private double unitPrice;
        /**
         * Description 金额
         */
        private double val;

        /**
         * Description 获取商品编号
         *
         * @return
         */
        public String getGoodsInfoIsbn() {
            return goodsInfoIsbn;
        }

        /**
         * Description 设置商品编号
         *
         * @param goodsInfoIsbn
         */
        public void setGoodsInfoIsbn(String goodsInfoIsbn) {
            this.goodsInfoIsbn = goodsInfoIsbn;
        }

        /**
         * Description 获取折扣率
         *
         * @return
         */
        public double getDiscRate() {
            return discRate;
        }

        /**
         * Description 设置折扣率
         *
         * @param discRate
         */
        public void setDiscRate(double discRate) {
            // No range is enforced. Any double is kept as given, including negative values or
            // values above one.
            this.discRate = discRate;
        }

        /**
         * Description 获取最终价格
         *
         * @return
         */
        public double getFnlPrice() {
            return fnlPrice;
        }

        /**
         * Description 设置 最终价格
         *
         * @param fnlPrice
         */
        public void setFnlPrice(double fnlPrice) {
            // fnlPrice is stored independently of unitPrice and discRate. Nothing here computes
            // it, so it can disagree with them.
            this.fnlPrice = fnlPrice;
        }

        /**
         * Description 获取商品图片url
         *
         * @return
         */
        public String getGoodsInfoImg() {
            return goodsInfoImg;
        }

        /**
         * Description 设置商品图片url
         *
         * @param goodsInfoImg
         */
        public void setGoodsInfoImg(String goodsInfoImg) {
            this.goodsInfoImg = goodsInfoImg;
        }

        /**
         * Description 获取商品名称
         *
         * @return
         */
        public String getGoodsInfoName() {
            return goodsInfoName;
        }

        /**
         * Description 设置商品名称
         *
         * @param goodsInfoName
         */
        public void setGoodsInfoName(String goodsInfoName) {
            this.goodsInfoName = goodsInfoName;
        }

        /**
         * Description 获取商品id
         *
         * @return
         */
        public int getProdId() {
            // prodId is an int and starts at 0, so a product id of 0 cannot be told apart from one
            // that was never set.
            return prodId;
        }

        /**
         * Description 设置商品id
         *
         * @param prodId
         */
        public void setProdId(int prodId) {
            this.prodId = prodId;
        }

        /**
         * Description 获取数量
         *
         * @return
         */
        public double getQty() {
            // The quantity is a double here, so fractional quantities pass through. The list bean
            // keeps its quantity totals as int.
            return qty;
        }

        /**
         * Description 设置数量
         *
         * @param qty
         */
        public void setQty(double qty) {
            this.qty = qty;
        }

        /**
         * Description 获取单价
         *
         * @return
         */
        public double getUnitPrice() {
            return unitPrice;
        }

        /**
         * Description 设置单价
         *
         * @param unitPrice
         */
        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        /**
         * Description 获取金额
         *
         * @return
         */
        public double getVal() {
            // val is not computed from qty and unitPrice. For example, qty 2 and unitPrice 9.5 do
            // not make val 19.0 unless that value was set.
            return val;
        }

        /**
         * Description 设置金额
         */
        public void setVal(double val) {
            this.val = val;
        }

        /**
         * Description 商品规格明细列表
         */
        private List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails;

        public List<GoodsInfoSpecDetailsBean> getGoodsInfoSpecDetails() {
            // This returns the stored list itself, null until set. Callers must null-check before
            // iterating.
            return goodsInfoSpecDetails;
        }

        public void setGoodsInfoSpecDetails(List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails) {
            this.goodsInfoSpecDetails = goodsInfoSpecDetails;
        }

        /**
         * Description 使用静态内部类封装单个goodsInfoSpecDetailsBean
         */
        public static class GoodsInfoSpecDetailsBean {
            /**
             * Every spec field is a String, including the ids and the price coefficient in
             * specValueRemark. Any numeric use needs parsing by the caller, which must handle null
             * or non-numeric text.
             */
            private String specDetailName;//	规格明细名称
            private String specName;//	规格名称
            private String specId;//	规格值ID
            private String specValueRemark;//	规格价格系数
            private String specDetailId;//	规格明细ID

            /**
             * Description获取specDetailId
             *
             * @return
             */
            public String getSpecDetailId() {
                return specDetailId;
            }

            /**
             * Description 设置specDetailId
             *
             * @param specDetailId
             */
            public void setSpecDetailId(String specDetailId) {
                this.specDetailId = specDetailId;
            }

            /**
             * Description获取specDetailName
             *
             * @return
             */
            public String getSpecDetailName() {
                return specDetailName;
            }

            /**
             * Description 设置specDetailName
             *
             * @param specDetailName
             */
            public void setSpecDetailName(String specDetailName) {
                this.specDetailName = specDetailName;
            }

            /**
             * Description获取specId
             *
             * @return
             */
            public String getSpecId() {
                return specId;
            }

            /**
             * Description 设置specId
             *
             * @param specId
             */
            public void setSpecId(String specId) {
                this.specId = specId;
            }

            /**
             * Description获取specName
             *
             * @return
             */
            public String getSpecName() {
                return specName;
            }

            /**
             * Description 设置specName
             *
             * @param specName
             */
            public void setSpecName(String specName) {
                this.specName = specName;
            }

            /**
             * Description获取specValueRemark
             *
             * @return
             */
            public String getSpecValueRemark() {
                return specValueRemark;
            }

            /**
             * Description 设置specValueRemark
             *
             * @param specValueRemark
             */
            public void setSpecValueRemark(String specValueRemark) {
                this.specValueRemark = specValueRemark;
            }
        }
    }
}
