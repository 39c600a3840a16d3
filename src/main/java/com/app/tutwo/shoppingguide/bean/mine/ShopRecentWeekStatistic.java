/*
 * Holds 7-day and 30-day store-level statistics in the same layout as RecentWeekStatistic: an
 * outer object holding two nested beans, each with figures and a list of per-day entries. Each
 * nested bean here adds shopSalesAmount, indicatorSalesByMonth, commissionByMonth and
 * achievingRateByMonth, and has no totalSalesAmount. Every figure is a primitive defaulting to
 * zero, and each day list is null until set. The outer object computes nothing; it only holds and
 * returns references. The nested classes are static, so each can be serialized on its own.
 */
package com.app.tutwo.shoppingguide.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Its nested classes share simple names with those in RecentWeekStatistic but are unrelated types.
 * An import or qualified name must pick the intended outer class, or assignments will not compile.
 */
public class ShopRecentWeekStatistic implements Serializable{


    /**
     * This value matches RecentWeekStatistic's serialVersionUID. Java serialization also checks
     * the class name, so the two classes still do not read each other's data.
     */
    private static final long serialVersionUID = -8172625762661191830L;

    private Recent7dayPerformanceBean recent7dayPerformance;
    /**
     * As in the personal version, this field name starts with a capital letter while its accessors
     * use the usual form.
     */
    private Recent30daySalesAmountsBean Recent30daySalesAmounts;

    public Recent7dayPerformanceBean getRecent7dayPerformance() {
        return recent7dayPerformance;
    }

    public void setRecent7dayPerformance(Recent7dayPerformanceBean recent7dayPerformance) {
        this.recent7dayPerformance = recent7dayPerformance;
    }

    public Recent30daySalesAmountsBean getRecent30daySalesAmounts() {
        return Recent30daySalesAmounts;
    }

    public void setRecent30daySalesAmounts(Recent30daySalesAmountsBean Recent30daySalesAmounts) {
        this.Recent30daySalesAmounts = Recent30daySalesAmounts;
    }

    /**
     * Holds the 7-day store figures. Shop, online, POS and app amounts are kept separately, and no
     * combined total is stored or computed.
     */
    public static class Recent7dayPerformanceBean implements Serializable{


        /**
         * Each nested class has its own version number, so changing the fields of one does not
         * affect reading the others.
         */
        private static final long serialVersionUID = -4028838232320890884L;

        private double onlineSalesAmount;
        private double shopSalesAmount;
        private double posSalesAmount;
        /**
         * The indicator, commission and achieving-rate values are stored exactly as supplied. The
         * bean does not derive the rate from sales and indicator, so the three can disagree if
         * only one is updated.
         */
        private double indicatorSalesByMonth;
        private int inviteRegisterNumMonth;
        private int newFansNumMonth;
        private double shopSalesCommission;
        private double commissionByMonth;
        private double achievingRateByMonth;
        private double inviteRegisterSalesCommision;
        private double onlineSalesCommision;
        private double appSalesAmount;
        /**
         * Null until set. Iterating it without a null check fails for a bean whose list was never
         * assigned.
         */
        private List<DaySalesAmountsBean> daySalesAmounts;

        public double getOnlineSalesAmount() {
            return onlineSalesAmount;
        }

        public void setOnlineSalesAmount(double onlineSalesAmount) {
            this.onlineSalesAmount = onlineSalesAmount;
        }

        public double getShopSalesAmount() {
            return shopSalesAmount;
        }

        public void setShopSalesAmount(double shopSalesAmount) {
            this.shopSalesAmount = shopSalesAmount;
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

        public int getNewFansNumMonth() {
            return newFansNumMonth;
        }

        public void setNewFansNumMonth(int newFansNumMonth) {
            this.newFansNumMonth = newFansNumMonth;
        }

        public double getShopSalesCommission() {
            return shopSalesCommission;
        }

        public void setShopSalesCommission(double shopSalesCommission) {
            this.shopSalesCommission = shopSalesCommission;
        }

        public double getCommissionByMonth() {
            return commissionByMonth;
        }

        public void setCommissionByMonth(double commissionByMonth) {
            this.commissionByMonth = commissionByMonth;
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

        public double getOnlineSalesCommision() {
            return onlineSalesCommision;
        }

        public void setOnlineSalesCommision(double onlineSalesCommision) {
            this.onlineSalesCommision = onlineSalesCommision;
        }

        public double getAppSalesAmount() {
            return appSalesAmount;
        }

        public void setAppSalesAmount(double appSalesAmount) {
            this.appSalesAmount = appSalesAmount;
        }

        /**
         * Returns the live list, not a copy, so changes made through the result alter this bean.
         */
        public List<DaySalesAmountsBean> getDaySalesAmounts() {
            return daySalesAmounts;
        }

        public void setDaySalesAmounts(List<DaySalesAmountsBean> daySalesAmounts) {
            this.daySalesAmounts = daySalesAmounts;
        }

        /**
         * One day's entry for the 7-day list, with the same layout as the entries in
         * RecentWeekStatistic but as a separate class.
         */
        public static class DaySalesAmountsBean  implements Serializable{
            private static final long serialVersionUID = -5139965594564709643L;

            private String day;
            /**
             * Float amounts keep about seven significant digits, so a daily value such as
             * 1234567.89 becomes 1234567.875.
             */
            private float salesAmount;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public float getSalesAmount() {
                return salesAmount;
            }

            public void setSalesAmount(float salesAmount) {
                this.salesAmount = salesAmount;
            }
        }
    }

    /**
     * Holds the 30-day store figures, with the same fields as the 7-day bean. Its day list holds
     * DaySalesAmountsBeanX entries, so the two lists are not interchangeable.
     */
    public static class Recent30daySalesAmountsBean implements Serializable{


        /**
         * onlineSalesAmount : 0
         * shopSalesAmount : 0
         * posSalesAmount : 0
         * indicatorSalesByMonth : 0
         * inviteRegisterNumMonth : 0
         * newFansNumMonth : 0
         * shopSalesCommission : 0
         * commissionByMonth : 0
         * achievingRateByMonth : 0
         * inviteRegisterSalesCommision : 0
         * daySalesAmounts : []
         * onlineSalesCommision : 0
         * appSalesAmount : 0
         */

        private static final long serialVersionUID = 4338836123785092321L;

        /**
         * Field order has no effect on serialization compatibility. Adding, removing or retyping
         * fields does, because of how Java serialization matches fields by name and type.
         */
        private double onlineSalesAmount;
        private double shopSalesAmount;
        private double posSalesAmount;
        private double indicatorSalesByMonth;
        private int inviteRegisterNumMonth;
        private int newFansNumMonth;
        private double shopSalesCommission;
        private double commissionByMonth;
        private double achievingRateByMonth;
        private double inviteRegisterSalesCommision;
        private double onlineSalesCommision;
        private double appSalesAmount;
        /**
         * The sample block above shows an empty array for this key. An empty list and a never-set
         * null are both possible, and callers need to handle each.
         */
        private List<DaySalesAmountsBeanX> daySalesAmounts;

        /**
         * The accessors here are listed in a different order from the fields, which changes
         * nothing at run time. Each getter still reads only its own field.
         */
        public double getOnlineSalesCommision() {
            return onlineSalesCommision;
        }

        public void setOnlineSalesCommision(double onlineSalesCommision) {
            this.onlineSalesCommision = onlineSalesCommision;
        }

        public double getShopSalesCommission() {
            return shopSalesCommission;
        }

        public void setShopSalesCommission(double shopSalesCommission) {
            this.shopSalesCommission = shopSalesCommission;
        }

        public double getInviteRegisterSalesCommision() {
            return inviteRegisterSalesCommision;
        }

        public void setInviteRegisterSalesCommision(double inviteRegisterSalesCommision) {
            this.inviteRegisterSalesCommision = inviteRegisterSalesCommision;
        }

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

        public double getShopSalesAmount() {
            return shopSalesAmount;
        }

        public void setShopSalesAmount(double shopSalesAmount) {
            this.shopSalesAmount = shopSalesAmount;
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

        public double getCommissionByMonth() {
            return commissionByMonth;
        }

        public void setCommissionByMonth(double commissionByMonth) {
            this.commissionByMonth = commissionByMonth;
        }

        public double getAchievingRateByMonth() {
            return achievingRateByMonth;
        }

        public void setAchievingRateByMonth(double achievingRateByMonth) {
            this.achievingRateByMonth = achievingRateByMonth;
        }

        public double getAppSalesAmount() {
            return appSalesAmount;
        }

        public void setAppSalesAmount(double appSalesAmount) {
            this.appSalesAmount = appSalesAmount;
        }

        /**
         * Returns the stored list reference, which may be null or empty.
         */
        public List<DaySalesAmountsBeanX> getDaySalesAmounts() {
            return daySalesAmounts;
        }

        public void setDaySalesAmounts(List<DaySalesAmountsBeanX> daySalesAmounts) {
            this.daySalesAmounts = daySalesAmounts;
        }

        /**
         * Has the same shape as DaySalesAmountsBean but is a separate type, with its own
         * serialVersionUID.
         */
        public static class DaySalesAmountsBeanX implements Serializable{

            private static final long serialVersionUID = 2407421987202088322L;

            private String day;
            /**
             * The daily amount is float while the monthly figures are double, so summing daily
             * entries may differ slightly from a stored double figure.
             */
            private float salesAmount;

            public String getDay() {
                return day;
            }

            public void setDay(String day) {
                this.day = day;
            }

            public float getSalesAmount() {
                return salesAmount;
            }

            /**
             * Stores the float as given. Negative values and NaN are accepted, since the setter
             * does no range check.
             */
            public void setSalesAmount(float salesAmount) {
                this.salesAmount = salesAmount;
            }
        }
    }
}
