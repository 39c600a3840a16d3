/*
 * Groups two sales snapshots, one over 7 days and one over 30 days. Each is a nested bean holding
 * totals, counts and commissions, plus a list of per-day entries that pair a day string with a
 * float amount. The outer object only holds references to the two nested beans and computes
 * nothing; either reference is null until its setter is called. The nested classes are static, so
 * each carries no link to an outer instance and can be serialized or handed on by itself. The
 * 7-day and 30-day beans share the same fields but are separate types, and so are their day-entry
 * classes.
 */
package com.app.tutwo.shoppingguide.bean.mine;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this object also serializes both nested beans and their lists, so every object
 * reachable from it must itself be serializable.
 */
public class RecentWeekStatistic  implements Serializable{


    /**
     * Java serialization compares this number when reading. Changing it, or changing fields in
     * ways the format does not tolerate, makes previously written instances fail to load.
     */
    private static final long serialVersionUID = -8172625762661191830L;

    private Recent7dayPerformanceBean recent7dayPerformance;
    /**
     * This field name starts with a capital letter, unlike its sibling, while its getter and
     * setter use the usual form. Any mapper that works from field names sees the key as written
     * here.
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
     * Holds the 7-day figures. Counts stay int and amounts stay double, and all of them default to
     * zero when they are not set.
     */
    public static class Recent7dayPerformanceBean  implements Serializable{
        private static final long serialVersionUID = 4997723294211708756L;

        private int newFansNumMonth;
        private double onlineSalesAmount;
        private double posSalesAmount;
        /**
         * The total is stored as supplied, not summed from the online, POS and app amounts. A
         * caller that changes one of those must also update the total for them to agree.
         */
        private double totalSalesAmount;
        private int inviteRegisterNumMonth;
        private double shopSalesCommission;
        private double appSalesAmount;
        private double onlineSalesCommision;
        private double inviteRegisterSalesCommision;
        /**
         * This list is null until it is set, which is different from an empty list. Callers
         * iterating it must handle both cases.
         */
        private List<DaySalesAmountsBean> daySalesAmounts;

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

        public double getTotalSalesAmount() {
            return totalSalesAmount;
        }

        public void setTotalSalesAmount(double totalSalesAmount) {
            this.totalSalesAmount = totalSalesAmount;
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

        public double getAppSalesAmount() {
            return appSalesAmount;
        }

        public void setAppSalesAmount(double appSalesAmount) {
            this.appSalesAmount = appSalesAmount;
        }

        public double getOnlineSalesCommision() {
            return onlineSalesCommision;
        }

        public void setOnlineSalesCommision(double onlineSalesCommision) {
            this.onlineSalesCommision = onlineSalesCommision;
        }

        public double getInviteRegisterSalesCommision() {
            return inviteRegisterSalesCommision;
        }

        public void setInviteRegisterSalesCommision(double inviteRegisterSalesCommision) {
            this.inviteRegisterSalesCommision = inviteRegisterSalesCommision;
        }

        /**
         * Returns the stored list itself, not a copy. Adding or removing entries through this
         * reference changes the bean's own data.
         */
        public List<DaySalesAmountsBean> getDaySalesAmounts() {
            return daySalesAmounts;
        }

        /**
         * Keeps the caller's list by reference. Later changes the caller makes to that list show
         * up in this bean.
         */
        public void setDaySalesAmounts(List<DaySalesAmountsBean> daySalesAmounts) {
            this.daySalesAmounts = daySalesAmounts;
        }

        /**
         * One day's entry in the 7-day list. The class keeps no index or date type, so entries are
         * ordered only as the list holds them.
         */
        public static class DaySalesAmountsBean  implements Serializable{
            private static final long serialVersionUID = -7985572716746327616L;

            /**
             * The day is kept as an opaque string and never parsed here. Sorting or comparing
             * entries by date needs parsing elsewhere.
             */
            private String day;
            /**
             * Daily amounts are float while the totals are double, so large values lose precision.
             * For example, 1234567.89 is stored as 1234567.875, and summing these floats may not
             * match a double total exactly.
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
     * Holds the 30-day figures in the same shape as the 7-day bean. Its day list uses
     * DaySalesAmountsBeanX, so a list from one bean cannot be assigned to the other without
     * converting each entry.
     */
    public static class Recent30daySalesAmountsBean implements Serializable{
        private static final long serialVersionUID = 8305286586178493167L;

        private int newFansNumMonth;
        private double onlineSalesAmount;
        private double posSalesAmount;
        private double totalSalesAmount;
        private int inviteRegisterNumMonth;
        private double shopSalesCommission;
        private double appSalesAmount;
        private double onlineSalesCommision;
        private double inviteRegisterSalesCommision;
        /**
         * The element type is the X variant. A List of DaySalesAmountsBean will not compile here,
         * even though the fields are the same.
         */
        private List<DaySalesAmountsBeanX> daySalesAmounts;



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

        public double getTotalSalesAmount() {
            return totalSalesAmount;
        }

        public void setTotalSalesAmount(double totalSalesAmount) {
            this.totalSalesAmount = totalSalesAmount;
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

        public double getAppSalesAmount() {
            return appSalesAmount;
        }

        public void setAppSalesAmount(double appSalesAmount) {
            this.appSalesAmount = appSalesAmount;
        }

        public double getOnlineSalesCommision() {
            return onlineSalesCommision;
        }

        public void setOnlineSalesCommision(double onlineSalesCommision) {
            this.onlineSalesCommision = onlineSalesCommision;
        }

        public double getInviteRegisterSalesCommision() {
            return inviteRegisterSalesCommision;
        }

        public void setInviteRegisterSalesCommision(double inviteRegisterSalesCommision) {
            this.inviteRegisterSalesCommision = inviteRegisterSalesCommision;
        }

        /**
         * As in the 7-day bean, this returns the live list reference, or null if the list was
         * never set.
         */
        public List<DaySalesAmountsBeanX> getDaySalesAmounts() {
            return daySalesAmounts;
        }

        public void setDaySalesAmounts(List<DaySalesAmountsBeanX> daySalesAmounts) {
            this.daySalesAmounts = daySalesAmounts;
        }

        /**
         * Has the same day and float amount fields as DaySalesAmountsBean but is a distinct class,
         * with its own serialVersionUID.
         */
        public static class DaySalesAmountsBeanX implements Serializable{
            private static final long serialVersionUID = 4483206230703068206L;
            private String day;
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
             * The float amount carries the same precision limits as the 7-day entries, about seven
             * significant digits.
             */
            public void setSalesAmount(float salesAmount) {
                this.salesAmount = salesAmount;
            }
        }
    }
}
