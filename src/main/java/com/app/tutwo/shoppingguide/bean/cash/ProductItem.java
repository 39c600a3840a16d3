/*
 * Describes one purchased SKU line: a line number, a goods info id, a quantity, four price figures
 * and a supply mode string. Getters and setters store values unchanged. goodsInfoSumPrice is not
 * computed from goodsInfoPrice and goodsInfoNum, so with a price of 12.5 and a num of 2 the sum
 * stays 0.0 until setGoodsInfoSumPrice(25.0) is called.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;

//最终的商品sku列表
public class ProductItem implements Serializable{
    private static final long serialVersionUID = 4408470351174826767L;
    private int lineNum;//integer:原单Line内码;
    private long goodsInfoId;//integer(int64)	实际购买的商品visibility[0:有限卖品online:1:线上卖品]
    /**
     * goodsInfoNum is an int while OrderItemsBean.qty is a double, so copying a qty of 2.5 needs a
     * cast that truncates it to 2.
     */
    private int goodsInfoNum;//integer(int32)
    private double goodsInfoOldPrice;//number(double)
    private double goodsInfoPrice;//number(double)
    private double goodsCouponPrice;//number(double)
    private double goodsInfoSumPrice;//number(double)
    /**
     * It uses the same String codes as OrderItemsBean.supplyMode, so a value can be copied across
     * without conversion.
     */
    private String supplyMode;//类型:string,供货方式[1:1:全渠道，2:本地有货，3:独占]

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public long getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(long goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public int getGoodsInfoNum() {
        return goodsInfoNum;
    }

    public void setGoodsInfoNum(int goodsInfoNum) {
        this.goodsInfoNum = goodsInfoNum;
    }

    public double getGoodsInfoOldPrice() {
        return goodsInfoOldPrice;
    }

    public void setGoodsInfoOldPrice(double goodsInfoOldPrice) {
        this.goodsInfoOldPrice = goodsInfoOldPrice;
    }

    public double getGoodsInfoPrice() {
        return goodsInfoPrice;
    }

    public void setGoodsInfoPrice(double goodsInfoPrice) {
        this.goodsInfoPrice = goodsInfoPrice;
    }

    public double getGoodsCouponPrice() {
        return goodsCouponPrice;
    }

    public void setGoodsCouponPrice(double goodsCouponPrice) {
        this.goodsCouponPrice = goodsCouponPrice;
    }

    public double getGoodsInfoSumPrice() {
        return goodsInfoSumPrice;
    }

    public void setGoodsInfoSumPrice(double goodsInfoSumPrice) {
        this.goodsInfoSumPrice = goodsInfoSumPrice;
    }

    public String getSupplyMode() {
        return supplyMode;
    }

    public void setSupplyMode(String supplyMode) {
        this.supplyMode = supplyMode;
    }
}
