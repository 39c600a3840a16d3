/*
 * Holds task counts for two time windows, one nested object for the recent week and one for the
 * recent month. Each nested type has the same five int counters with plain getters and setters.
 * The outer object only links the two windows, and either link stays null until its setter is
 * called.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;

/* 任务数量实体类*/
public class CubeUndealBean implements Serializable {
    /**
     * A fixed id keeps serialized copies readable after compatible edits to the outer class.
     */
    private static final long serialVersionUID = 7957123925083483511L;

    /**
     * Null until setRecentWeekInfo is called, so readers must check it before reading its
     * counters.
     */
    private RecentWeekInfoBean recentWeekInfo;
    private RecentMonthInfoBean recentMonthInfo;

    public RecentWeekInfoBean getRecentWeekInfo() {
        return recentWeekInfo;
    }

    public void setRecentWeekInfo( RecentWeekInfoBean recentWeekInfo ) {
        this.recentWeekInfo = recentWeekInfo;
    }

    public RecentMonthInfoBean getRecentMonthInfo() {
        return recentMonthInfo;
    }

    public void setRecentMonthInfo( RecentMonthInfoBean recentMonthInfo ) {
        this.recentMonthInfo = recentMonthInfo;
    }

    /**
     * Has the same five counters as RecentMonthInfoBean, but the two are separate types, so a
     * value of one can't be assigned to a field of the other.
     */
    public static class RecentWeekInfoBean {

        /**
         * Every counter here is a primitive int, so a value never set reads as 0, not as missing.
         */
        private int shopTask;
        private int dailyTask;
        private int saleTask;
        private int disTask;
        private int shopCheckTask;

        public int getShopTask() {
            return shopTask;
        }

        public void setShopTask( int shopTask ) {
            this.shopTask = shopTask;
        }

        public int getShopCheckTask() {
            return shopCheckTask;
        }

        public void setShopCheckTask( int shopCheckTask ) {
            this.shopCheckTask = shopCheckTask;
        }

        public int getDailyTask() {
            return dailyTask;
        }

        public void setDailyTask( int dailyTask ) {
            this.dailyTask = dailyTask;
        }

        public int getSaleTask() {
            return saleTask;
        }

        public void setSaleTask( int saleTask ) {
            this.saleTask = saleTask;
        }

        public int getDisTask() {
            return disTask;
        }

        public void setDisTask( int disTask ) {
            this.disTask = disTask;
        }
    }

    /**
     * Mirrors RecentWeekInfoBean field for field; a counter added to one type has to be added to
     * the other if the two windows are to stay alike.
     */
    public static class RecentMonthInfoBean {

        /**
         * As in the week type, a count never set reads as 0.
         */
        private int shopTask;
        private int dailyTask;
        private int saleTask;
        private int disTask;
        private int shopCheckTask;

        public int getShopTask() {
            return shopTask;
        }

        public void setShopTask( int shopTask ) {
            this.shopTask = shopTask;
        }

        public int getShopCheckTask() {
            return shopCheckTask;
        }

        public void setShopCheckTask( int shopCheckTask ) {
            this.shopCheckTask = shopCheckTask;
        }

        public int getDailyTask() {
            return dailyTask;
        }

        public void setDailyTask( int dailyTask ) {
            this.dailyTask = dailyTask;
        }

        public int getSaleTask() {
            return saleTask;
        }

        public void setSaleTask( int saleTask ) {
            this.saleTask = saleTask;
        }

        public int getDisTask() {
            return disTask;
        }

        public void setDisTask( int disTask ) {
            this.disTask = disTask;
        }
    }
}
