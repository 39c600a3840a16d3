/*
 * Holds one discount scheme entry for an order: a line number, a scheme code, a scheme name and a
 * discount amount, each stored as given.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;

/**
 * 下单-优惠方案列表
 */

public class PromotionItem implements Serializable{
    private static final long serialVersionUID = -6116537247939093263L;

    //    "tppNum":"string",//#	类型:string,优惠方案编码
//                "tppName":"string",#	类型:string,优惠方案名称
//                "discountAmount":0,#	类型:number,优惠金额
//                "lineNum":0#	类型:integer,line内码
    private int lineNum;
    /**
     * discountAmount is a double and defaults to 0.0. Nothing here checks it against any line
     * price, so any value is kept, including a negative one.
     */
    private double discountAmount;
    private String tppNum;
    private String tppName;

    public int getLineNum() {
        return lineNum;
    }

    public void setLineNum(int lineNum) {
        this.lineNum = lineNum;
    }

    public double getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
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
