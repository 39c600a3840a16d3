/*
 * Holds one page or batch of goods rows: a count plus a list of ListBean rows. Each row carries
 * ids, a name, a category name, a spec string, an item number, a barcode and two stock figures.
 * Every value is stored and returned unchanged, and the count is kept separately from the list.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 商品 列表 实体 类
 */

public class GoodListBean implements Serializable {

    /**
     * This is the serialization version id of the outer class; the nested ListBean carries its
     * own.
     */
    private static final long serialVersionUID = 1988395149317959367L;

    /**
     * The count is stored independently of the list, so it can differ from list.size(); for
     * example, a list of 20 rows may arrive alongside a count of 135.
     */
    private int tocalCount;
    /**
     * This stays null until set; the getter returns the stored reference, not a copy.
     */
    private List<ListBean> list;

    public int getTocalCount() {
        return tocalCount;
    }

    public void setTocalCount(int tocalCount) {
        this.tocalCount = tocalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * This is static and serializable in its own right, so each row can be serialized without the
     * outer object.
     */
    public static class ListBean implements Serializable {

        private static final long serialVersionUID = 5268424681380612894L;

        /**
         * The underscore in this name carries over into the accessors, getGoods_info_id and
         * setGoods_info_id, which differ from the camel-case style used elsewhere.
         */
        private int goods_info_id;
        /**
         * Here rccStk is a double and shopStk is an int, so comparing or summing the two mixes
         * types and widens shopStk to double.
         */
        private double rccStk;
        private int shopStk;
        private String goodsNo;
        private String goodsName;
        private String catName;
        private String spec;//规格
        private String goodsInfoItemNo;
        private String goodsInfoIsbn;//商品码--条形码

        public String getGoodsInfoIsbn() {
            return goodsInfoIsbn;
        }

        public void setGoodsInfoIsbn(String goodsInfoIsbn) {
            this.goodsInfoIsbn = goodsInfoIsbn;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public String getGoodsInfoItemNo() {
            return goodsInfoItemNo;
        }

        public void setGoodsInfoItemNo(String goodsInfoItemNo) {
            this.goodsInfoItemNo = goodsInfoItemNo;
        }

        public double getRccStk() {
            return rccStk;
        }

        public void setRccStk(double rccStk) {
            this.rccStk = rccStk;
        }

        public int getShopStk() {
            return shopStk;
        }

        public void setShopStk(int shopStk) {
            this.shopStk = shopStk;
        }

        public String getCatName() {
            return catName;
        }

        public void setCatName(String catName) {
            this.catName = catName;
        }

        public int getGoods_info_id() {
            return goods_info_id;
        }

        public void setGoods_info_id(int goods_info_id) {
            this.goods_info_id = goods_info_id;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }
    }
}
