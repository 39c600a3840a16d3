/*
 * Holds one set of monthly performance figures as a plain serializable value object. Counts are
 * int, and money amounts and rates are double. Each value is read and written through a matching
 * getter and setter, with no checks and no derived values. A field that is never set stays at 0 or
 * 0.0, so a missing figure cannot be told apart from a real zero.
 */
package com.app.tutwo.shoppingguide.bean.mine;

import java.io.Serializable;

/**
 * Every field is a primitive, so Java serialization can write the whole object without needing any
 * other serializable type.
 */
public class PersonalPerformanceBean implements Serializable{


    /**
     * newFansNumMonth : 0
     * onlineSalesAmount : 0.0
     * posSalesAmount : 0.0
     * indicatorSalesByMonth : 0.0
     * inviteRegisterNumMonth : 0
     * shopSalesCommission : 0.0
     * achievingRateByMonth : 0.0
     * inviteRegisterSalesCommision : 0.0
     * monthSalesAmount : 0.0
     * totalFansNum : 0
     * commissionByMonth : 0.0
     * onlineSalesCommision : 0.0
     * appSalesAmount : 0.0
     */

    private static final long serialVersionUID = -5766201498529310610L;
    /**
     * The field names match the keys in the sample block above one for one. Renaming a field
     * therefore changes the key that any name-based mapper looks for, and that key would then no
     * longer be filled.
     */
    private int newFansNumMonth;
    private double onlineSalesAmount;
    private double posSalesAmount;
    private double indicatorSalesByMonth;
    /**
     * Of the fields, newFansNumMonth, inviteRegisterNumMonth and totalFansNum are int, so a
     * fractional value cannot be stored in them.
     */
    private int inviteRegisterNumMonth;
    private double shopSalesCommission;
    private double achievingRateByMonth;
    private double inviteRegisterSalesCommision;
    private double monthSalesAmount;
    private int totalFansNum;
    private double commissionByMonth;
    private double onlineSalesCommision;
    private double appSalesAmount;

    public int getNewFansNumMonth() {
        return newFansNumMonth;
    }

    public void setNewFansNumMonth(int newFansNumMonth) {
        this.newFansNumMonth = newFansNumMonth;
    }

    public double getOnlineSalesAmount() {
        return onlineSalesAmount;
    }

    public void setOnlineSalesAmount(double onlineSalesAmount) {
        this.onlineSalesAmount = onlineSalesAmount;
    }

    public double getPosSalesAmount() {
        return posSalesAmount;
    }

    public void setPosSalesAmount(double posSalesAmount) {
        this.posSalesAmount = posSalesAmount;
    }

    public double getIndicatorSalesByMonth() {
        return indicatorSalesByMonth;
    }

    public void setIndicatorSalesByMonth(double indicatorSalesByMonth) {
        this.indicatorSalesByMonth = indicatorSalesByMonth;
    }

    public int getInviteRegisterNumMonth() {
        return inviteRegisterNumMonth;
    }

    public void setInviteRegisterNumMonth(int inviteRegisterNumMonth) {
        this.inviteRegisterNumMonth = inviteRegisterNumMonth;
    }

    public double getShopSalesCommission() {
        return shopSalesCommission;
    }

    public void setShopSalesCommission(double shopSalesCommission) {
        this.shopSalesCommission = shopSalesCommission;
    }

    public double getAchievingRateByMonth() {
        return achievingRateByMonth;
    }

    public void setAchievingRateByMonth(double achievingRateByMonth) {
        this.achievingRateByMonth = achievingRateByMonth;
    }

    public double getInviteRegisterSalesCommision() {
        return inviteRegisterSalesCommision;
    }

    public void setInviteRegisterSalesCommision(double inviteRegisterSalesCommision) {
        this.inviteRegisterSalesCommision = inviteRegisterSalesCommision;
    }

    /**
     * The class only stores values. monthSalesAmount is not computed from the online, POS and app
     * amounts here, and nothing keeps it in step with them.
     */
    public double getMonthSalesAmount() {
        return monthSalesAmount;
    }

    public void setMonthSalesAmount(double monthSalesAmount) {
        this.monthSalesAmount = monthSalesAmount;
    }

    public int getTotalFansNum() {
        return totalFansNum;
    }

    public void setTotalFansNum(int totalFansNum) {
        this.totalFansNum = totalFansNum;
    }

    public double getCommissionByMonth() {
        return commissionByMonth;
    }

    public void setCommissionByMonth(double commissionByMonth) {
        this.commissionByMonth = commissionByMonth;
    }

    public double getOnlineSalesCommision() {
        return onlineSalesCommision;
    }

    public void setOnlineSalesCommision(double onlineSalesCommision) {
        this.onlineSalesCommision = onlineSalesCommision;
    }

    public double getAppSalesAmount() {
        return appSalesAmount;
    }

    /**
     * Like every setter here, this stores the double exactly as given. Negative values, NaN and
     * infinity are all accepted.
     */
    public void setAppSalesAmount(double appSalesAmount) {
        this.appSalesAmount = appSalesAmount;
    }
}
