/*
 * Serializable result of a shop filter: a total count plus a list of shop entries. Each entry is a
 * nested bean holding a shop's code, name, address, phone numbers, sale amounts and several task
 * counts. Both levels are plain field holders filled through setters. Nothing is computed, and
 * every getter returns the stored field as is. totalCount is kept apart from the list, so no code
 * here ties it to the list's size.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.io.Serializable;
import java.util.List;

/**
 * 筛选结果列表
 */
public class FilterListBean implements Serializable {
    /**
     * A fixed serialVersionUID keeps serialized instances readable after fields are added, since
     * Java would otherwise derive a new id from the class shape and reject older data.
     */
    private static final long serialVersionUID = 8378285103015760722L;
    private int totalCount;
    /**
     * Null until setShopList is called; the getter returns this same list, so changes made through
     * it alter the bean.
     */
    private List<ShopListBean> shopList;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }


    /**
     * 门店列表
     */
    public static class ShopListBean implements Serializable {
        /**
         * The nested bean has its own fixed id because it is serialized inside the outer list.
         */
        private static final long serialVersionUID = -7992611621969696198L;
        private String shopCode;
        private String address;
        private int shopId;
        private String shopName;
        /**
         * A shop may have several numbers, hence a list; it stays null unless set.
         */
        private List<String> shopTel;
        private int waitDeliveryNum;
        private String province;
        private String city;
        /**
         * Sale amounts are doubles, so sums of them can carry binary rounding error; for example,
         * 0.1 plus 0.2 is not exactly 0.3.
         */
        private double yesterdaySaleAmount;
        private int guiderNum;
        private double todaySaleAmount;
        private double curMonthSaleAmount;
        /**
         * The five task counts and waitProcessTaskNum are stored independently; no method derives
         * one from the others, so a caller wanting a total must add them itself.
         */
        private int dailyTask;
        private int shopTask;
        private int shopCheckTask;
        private int saleTask;
        private int disTask;
        private int waitProcessTaskNum;

        public int getDailyTask() {
            return dailyTask;
        }

        public void setDailyTask(int dailyTask) {
            this.dailyTask = dailyTask;
        }

        public int getShopTask() {
            return shopTask;
        }

        public void setShopTask(int shopTask) {
            this.shopTask = shopTask;
        }

        public int getShopCheckTask() {
            return shopCheckTask;
        }

        public void setShopCheckTask(int shopCheckTask) {
            this.shopCheckTask = shopCheckTask;
        }

        public int getSaleTask() {
            return saleTask;
        }

        public void setSaleTask(int saleTask) {
            this.saleTask = saleTask;
        }

        public int getDisTask() {
            return disTask;
        }

        public void setDisTask(int disTask) {
            this.disTask = disTask;
        }

        public int getWaitProcessTaskNum() {
            return waitProcessTaskNum;
        }

        public void setWaitProcessTaskNum(int waitProcessTaskNum) {
            this.waitProcessTaskNum = waitProcessTaskNum;
        }


        public String getShopCode() {
            return shopCode;
        }

        public void setShopCode(String shopCode) {
            this.shopCode = shopCode;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        /**
         * Returns the stored list itself rather than a copy.
         */
        public List<String> getShopTel() {
            return shopTel;
        }

        public void setShopTel(List<String> shopTel) {
            this.shopTel = shopTel;
        }

        public int getWaitDeliveryNum() {
            return waitDeliveryNum;
        }

        public void setWaitDeliveryNum(int waitDeliveryNum) {
            this.waitDeliveryNum = waitDeliveryNum;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public double getYesterdaySaleAmount() {
            return yesterdaySaleAmount;
        }

        public void setYesterdaySaleAmount(double yesterdaySaleAmount) {
            this.yesterdaySaleAmount = yesterdaySaleAmount;
        }

        public int getGuiderNum() {
            return guiderNum;
        }

        public void setGuiderNum(int guiderNum) {
            this.guiderNum = guiderNum;
        }

        public double getTodaySaleAmount() {
            return todaySaleAmount;
        }

        public void setTodaySaleAmount(double todaySaleAmount) {
            this.todaySaleAmount = todaySaleAmount;
        }

        public double getCurMonthSaleAmount() {
            return curMonthSaleAmount;
        }

        public void setCurMonthSaleAmount(double curMonthSaleAmount) {
            this.curMonthSaleAmount = curMonthSaleAmount;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

}
