/*
 * Holds one order request: customer, member and shop ids, totals, several discount figures,
 * points, a document date, the order lines in OrderItemsBean and the tpp entries in TppItems.
 * Setters store values as given, and no total, discount or quantity is computed from the lines, so
 * the caller must keep ttlAmount, listAmount, payableAmount and ttlQty consistent with orderItems.
 * Both nested types carry an int lineNum, and nothing here checks that a TppItems lineNum matches
 * an order line. All three classes are Serializable with fixed serialVersionUID values.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;
import java.util.List;

public class CreateByGuiderBean implements Serializable {


    /**
     * Any long works as a serialVersionUID, including a negative one; only equality with the
     * reading side matters.
     */
    private static final long serialVersionUID = -3909602849894961398L;
    /**
     * custId and memberId are separate ints, and both stay 0 when never set.
     */
    private int custId;
    private double payableAmount;//double
    private String promotionTip;//string,促销信息
    private String custGrade;//string,会员等级
    /**
     * ttlQty is a double, so a fractional total such as 1.5 is allowed; OrderItemsBean.qty is also
     * a double, while ProductItem.goodsInfoNum is an int.
     */
    private double ttlQty;//double:总商品数量;
    private double vipDisc;//double,会员折扣
    private double singleDisc;//double,单品折扣
    private double generalDisc;//double,综合折扣
    private double avlPoint;//double,积分
    /**
     * ttlAmount and listAmount are independent of orderItems. For example, lines with amounts 10
     * and 20 leave both totals at 0.0 until each is set.
     */
    private double ttlAmount;//double:总金额(优惠前);
    private int memberId;//int,商家会员Id
    private int shopId;//int
    private double listAmount;//double:总金额(优惠后);
    private double wholeDisc;//double:全场折扣;
    private String docDate;//string,单据日期
    private double reserved3;//预留字段3 实付金额
    private double reserved4;
    private List<OrderItemsBean> orderItems;//[RCOrderItemDTO{Requires: * prodId*, * prodCode*, discRate, prodName, lineNum, supplyMode, retailMode,Optional: remarks(备注), qty, unitPrice, finalPrice, specialOffer, amount}]
    /**
     * This is null until setTppItems is called, and the getter and setter share the caller's list
     * reference.
     */
    private List<TppItems> tppItems;


    public List<TppItems> getTppItems() {
        return tppItems;
    }

    public void setTppItems(List<TppItems> tppItems) {
        this.tppItems = tppItems;
    }

    /**
     * One tpp entry with a line number, a code and a name. PromotionItem has the same three fields
     * plus discountAmount, so values can be copied field by field.
     */
    public static class TppItems implements Serializable {
        private static final long serialVersionUID = 6689008557293751775L;
        private int lineNum;
        private String tppNum;
        private String tppName;

        public int getLineNum() {
            return lineNum;
        }

        public void setLineNum(int lineNum) {
            this.lineNum = lineNum;
        }

        public String getTppNum() {
            return tppNum;
        }

        public void setTppNum(String tppNum) {
            this.tppNum = tppNum;
        }

        public String getTppName() {
            return tppName;
        }

        public void setTppName(String tppName) {
            this.tppName = tppName;
        }
    }

    public int getCustId() {
        return custId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public double getPayableAmount() {
        return payableAmount;
    }

    public void setPayableAmount(double payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getPromotionTip() {
        return promotionTip;
    }

    public void setPromotionTip(String promotionTip) {
        this.promotionTip = promotionTip;
    }

    public String getCustGrade() {
        return custGrade;
    }

    public void setCustGrade(String custGrade) {
        this.custGrade = custGrade;
    }

    public double getTtlQty() {
        return ttlQty;
    }

    public void setTtlQty(double ttlQty) {
        this.ttlQty = ttlQty;
    }

    public double getVipDisc() {
        return vipDisc;
    }

    public void setVipDisc(double vipDisc) {
        this.vipDisc = vipDisc;
    }

    public double getSingleDisc() {
        return singleDisc;
    }

    public void setSingleDisc(double singleDisc) {
        this.singleDisc = singleDisc;
    }

    public double getGeneralDisc() {
        return generalDisc;
    }

    public void setGeneralDisc(double generalDisc) {
        this.generalDisc = generalDisc;
    }

    public double getAvlPoint() {
        return avlPoint;
    }

    public void setAvlPoint(double avlPoint) {
        this.avlPoint = avlPoint;
    }

    public double getTtlAmount() {
        return ttlAmount;
    }

    public void setTtlAmount(double ttlAmount) {
        this.ttlAmount = ttlAmount;
    }

    public double getListAmount() {
        return listAmount;
    }

    public void setListAmount(double listAmount) {
        this.listAmount = listAmount;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public double getWholeDisc() {
        return wholeDisc;
    }

    public void setWholeDisc(double wholeDisc) {
        this.wholeDisc = wholeDisc;
    }

    public int getMemberId() {
        return memberId;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public String getDocDate() {
        return docDate;
    }

    public void setDocDate(String docDate) {
        this.docDate = docDate;
    }

    public double getReserved4() {
        return reserved4;
    }

    public void setReserved4(double reserved4) {
        this.reserved4 = reserved4;
    }

    public double getReserved3() {
        return reserved3;
    }

    public void setReserved3(double reserved3) {
        this.reserved3 = reserved3;
    }

    public List<OrderItemsBean> getOrderItems() {
        return orderItems;
    }

    public void setOrderItems(List<OrderItemsBean> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * One order line whose fields are set independently, so amount is not derived from qty,
     * unitPrice or discRate. For example, qty 2 and unitPrice 15 leave amount at 0.0 until
     * setAmount is called.
     */
    public static class OrderItemsBean implements Serializable {
        private static final long serialVersionUID = 6974707023786378675L;
        private int prodId;//类型:integer;
        private String prodCode;//类型:string;
        private int lineNum;//类型:integer;
        private String remarks;//类型:string;
        private double qty;//类型:number,数量;
        private double unitPrice;//类型:number,单价;
        private double finalPrice;//类型:number;
        /**
         * specialOffer defaults to false, and its getter follows the isX naming used for booleans.
         */
        private boolean specialOffer;//类型:boolean,特价商品;
        private double discRate;//类型:number,折扣;
        private double amount;//类型:number,合计;
        private String prodName;//类型:string,商品名称
        /**
         * supplyMode and retailMode hold their codes as Strings, so a code is stored and compared
         * as text such as "1", not as the int 1.
         */
        private String supplyMode;//类型:string,供货方式[1:1:全渠道，2:本地有货，3:独占]
        private String retailMode;//类型:string,零售方式[1:1:掌上零售，2:账期批发]

        public int getProdId() {
            return prodId;
        }

        public void setProdId(int prodId) {
            this.prodId = prodId;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public int getLineNum() {
            return lineNum;
        }

        public void setLineNum(int lineNum) {
            this.lineNum = lineNum;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public double getQty() {
            return qty;
        }

        public void setQty(double qty) {
            this.qty = qty;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public void setFinalPrice(double finalPrice) {
            this.finalPrice = finalPrice;
        }

        public boolean isSpecialOffer() {
            return specialOffer;
        }

        public void setSpecialOffer(boolean specialOffer) {
            this.specialOffer = specialOffer;
        }

        public double getDiscRate() {
            return discRate;
        }

        public void setDiscRate(double discRate) {
            this.discRate = discRate;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getSupplyMode() {
            return supplyMode;
        }

        public void setSupplyMode(String supplyMode) {
            this.supplyMode = supplyMode;
        }

        public String getRetailMode() {
            return retailMode;
        }

        public void setRetailMode(String retailMode) {
            this.retailMode = retailMode;
        }
    }
}
