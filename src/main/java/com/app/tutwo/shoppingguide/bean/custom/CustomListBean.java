/*
 * Carries one goods entry for a custom set listing: an identity, image, item number and name,
 * three prices, two stock counts, a chosen quantity and a list of spec details. Each getter and
 * setter pair stores or returns its field exactly as given, with no checks and no derived values.
 * Any rule that links prices, stock and quantity therefore lies with the code that fills and reads
 * these objects.
 */
package com.app.tutwo.shoppingguide.bean.custom;

import java.io.Serializable;
import java.util.List;

/**
 * 自定义套餐列表 数据结构
 */

public class CustomListBean implements Serializable {
    /**
     * This is the fixed version id for Java serialization; changing it makes streams written with
     * the old value fail to deserialize into this class.
     */
    private static final long serialVersionUID = 2550710437750339603L;

    private String goodsInfoId;
    private String goodsInfoImg;
    private String goodsInfoItemNo;
    /**
     * The prices are double, so arithmetic on them carries binary rounding; 0.1 + 0.2 yields
     * 0.30000000000000004, which shows if totals are compared exactly or printed unformatted.
     */
    private double goodsInfoMarketPrice;
    private String goodsInfoName;
    private double goodsInfoPreferPrice;
    private double goodsShopPrice;
    /**
     * Both stock counts are primitive ints, so an unset count reads as 0 and cannot be told apart
     * from real zero stock.
     */
    private int rccStk;
    private int shopStk;
    /**
     * This stays null until its setter runs, so callers must check for null before iterating. The
     * getter returns the same list reference it was given, so changes made through that list alter
     * this object.
     */
    private List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails;

    /**
     * The quantity is held apart from the stock fields and starts at 0; nothing here limits it by
     * rccStk or shopStk.
     */
    private int num;

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoodsInfoImg() {
        return goodsInfoImg;
    }

    public void setGoodsInfoImg(String goodsInfoImg) {
        this.goodsInfoImg = goodsInfoImg;
    }

    public String getGoodsInfoItemNo() {
        return goodsInfoItemNo;
    }

    public void setGoodsInfoItemNo(String goodsInfoItemNo) {
        this.goodsInfoItemNo = goodsInfoItemNo;
    }

    public double getGoodsInfoMarketPrice() {
        return goodsInfoMarketPrice;
    }

    public void setGoodsInfoMarketPrice(double goodsInfoMarketPrice) {
        this.goodsInfoMarketPrice = goodsInfoMarketPrice;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public double getGoodsInfoPreferPrice() {
        return goodsInfoPreferPrice;
    }

    public void setGoodsInfoPreferPrice(double goodsInfoPreferPrice) {
        this.goodsInfoPreferPrice = goodsInfoPreferPrice;
    }

    public double getGoodsShopPrice() {
        return goodsShopPrice;
    }

    public void setGoodsShopPrice(double goodsShopPrice) {
        this.goodsShopPrice = goodsShopPrice;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getRccStk() {
        return rccStk;
    }

    public void setRccStk(int rccStk) {
        this.rccStk = rccStk;
    }

    public int getShopStk() {
        return shopStk;
    }

    public void setShopStk(int shopStk) {
        this.shopStk = shopStk;
    }

    public List<GoodsInfoSpecDetailsBean> getGoodsInfoSpecDetails() {
        return goodsInfoSpecDetails;
    }

    public void setGoodsInfoSpecDetails(List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails) {
        this.goodsInfoSpecDetails = goodsInfoSpecDetails;
    }

    /**
     * As a static nested type it can be created without an outer instance; each of its five string
     * fields stays null until its setter is called.
     */
    public static class GoodsInfoSpecDetailsBean {

        private String specDetailId;
        private String specDetailName;
        private String specId;
        private String specName;
        private String specValueRemark;

        public String getSpecDetailId() {
            return specDetailId;
        }

        public void setSpecDetailId(String specDetailId) {
            this.specDetailId = specDetailId;
        }

        public String getSpecDetailName() {
            return specDetailName;
        }

        public void setSpecDetailName(String specDetailName) {
            this.specDetailName = specDetailName;
        }

        public String getSpecId() {
            return specId;
        }

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public String getSpecValueRemark() {
            return specValueRemark;
        }

        public void setSpecValueRemark(String specValueRemark) {
            this.specValueRemark = specValueRemark;
        }
    }
}
