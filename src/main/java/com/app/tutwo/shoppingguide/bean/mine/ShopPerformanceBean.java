/*
 * Holds monthly store figures. The two counts are int, and every amount is typed Object, so an
 * amount can be null or a number of whatever type it was stored as. Getters return that Object
 * unchanged, and the bean does no conversion or checking. Callers must test for null and check the
 * real type before casting or doing arithmetic.
 */
package com.app.tutwo.shoppingguide.bean.mine;

import java.io.Serializable;

/**
 * Unlike the other performance beans, these amounts are not primitives. An unset amount is
 * therefore null, not 0.0, while the two int counts still default to 0.
 */
public class ShopPerformanceBean implements Serializable{


    /**
     * newFansNumMonth : 0
     * onlineSalesAmount : null
     * shopSalesAmount : null
     * posSalesAmount : null
     * inviteRegisterNumMonth : 0
     * monthSalesAmount : null
     * commissionByMonth : null
     * appSalesAmount : null
     */


    /**
     * App维度：当月新增粉丝数【For棚主】
     */
    private int newFansNumMonth;
    /**
     * 数据一：当月线上销售金额【For棚主】
     */
    private Object onlineSalesAmount;
    /**
     * 当月实体店销售金额【For棚主】
     */
    private Object shopSalesAmount;
    /**
     * 数据一：当月POS机销售金额【For 棚主】
     */
    private Object posSalesAmount;
    /**
     * App维度：当月邀请注册人数【For棚主】
     */
    private int inviteRegisterNumMonth;
    /**
     * 数据一：当月销售业绩【For 导购】
     */
    private Object monthSalesAmount;
    /**
     * 数据一：当月佣金【For 导购】
     */
    private Object commissionByMonth;
    /**
     * App维度：当月APP销售金额【For导购】
     */
    private Object appSalesAmount;

    /**
     * Declaring this constant after the fields has no effect on serialization. Only its value is
     * compared when an instance is read back.
     */
    private static final long serialVersionUID = 207649951580322046L;

    public int getNewFansNumMonth() {
        return newFansNumMonth;
    }

    public void setNewFansNumMonth(int newFansNumMonth) {
        this.newFansNumMonth = newFansNumMonth;
    }

    /**
     * The returned Object must be cast before use. A value stored as a Double 12.5 can be read via
     * ((Number) value).doubleValue(), while casting a null or non-numeric value to the wrong type
     * fails at run time.
     */
    public Object getOnlineSalesAmount() {
        return onlineSalesAmount;
    }

    /**
     * Accepts any object, not only numbers. If the stored object is not Serializable, serializing
     * this bean throws NotSerializableException.
     */
    public void setOnlineSalesAmount(Object onlineSalesAmount) {
        this.onlineSalesAmount = onlineSalesAmount;
    }

    public Object getShopSalesAmount() {
        return shopSalesAmount;
    }

    public void setShopSalesAmount(Object shopSalesAmount) {
        this.shopSalesAmount = shopSalesAmount;
    }

    public Object getPosSalesAmount() {
        return posSalesAmount;
    }

    public void setPosSalesAmount(Object posSalesAmount) {
        this.posSalesAmount = posSalesAmount;
    }

    public int getInviteRegisterNumMonth() {
        return inviteRegisterNumMonth;
    }

    public void setInviteRegisterNumMonth(int inviteRegisterNumMonth) {
        this.inviteRegisterNumMonth = inviteRegisterNumMonth;
    }

    /**
     * Same rules as the other Object amounts: the result may be null, and its number type depends
     * on what was stored.
     */
    public Object getMonthSalesAmount() {
        return monthSalesAmount;
    }

    public void setMonthSalesAmount(Object monthSalesAmount) {
        this.monthSalesAmount = monthSalesAmount;
    }

    public Object getCommissionByMonth() {
        return commissionByMonth;
    }

    public void setCommissionByMonth(Object commissionByMonth) {
        this.commissionByMonth = commissionByMonth;
    }

    public Object getAppSalesAmount() {
        return appSalesAmount;
    }

    /**
     * This is the last amount setter and has the same loose typing. Mixing number types across
     * fields, for example an Integer here and a Double elsewhere, is allowed, so arithmetic needs
     * a common conversion.
     */
    public void setAppSalesAmount(Object appSalesAmount) {
        this.appSalesAmount = appSalesAmount;
    }
}
