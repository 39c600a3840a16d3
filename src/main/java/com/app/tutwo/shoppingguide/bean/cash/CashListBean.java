/*
 * Describes one goods line in a shop cash list: ids, three prices, two stock figures, an image
 * reference, a quantity and a list of spec details. Every member is a plain getter or setter with
 * no derived values, so prices and counts stay exactly as last set. The nested
 * GoodsInfoSpecDetailsBean holds one spec name and value per entry. Both classes are Serializable
 * with fixed serialVersionUID values.
 */
package com.app.tutwo.shoppingguide.bean.cash;

import java.io.Serializable;
import java.util.List;

public class CashListBean implements Serializable {
    /**
     * A fixed id means adding a field does not change the id that Java serialization compares on
     * reading, but removing or retyping a field still breaks compatibility.
     */
    private static final long serialVersionUID = 3584354186303449147L;

    private String goodsId;
    /**
     * shopId is a String here but an int in CreateByGuiderBean, so moving the value between them
     * needs an explicit conversion.
     */
    private String shopId;
    private double goodsShopPrice;
    private int num;
    private String goodsInfoItemNo;
    private String goodsInfoImg;
    /**
     * rccStk is a double while shopStk is an int; the two stock figures are kept separately and
     * never compared here.
     */
    private double rccStk;
    private int shopStk;
    private String goodsInfoName;
    /**
     * goodsInfoId is a long, as in ProductItem, while CashdeskGoods keeps the same id as a String.
     */
    private long goodsInfoId;
    /**
     * The shop, prefer and market prices are stored side by side; the class does not choose
     * between them, so that choice is left to the caller.
     */
    private double goodsInfoPreferPrice;
    private double goodsInfoMarketPrice;
    /**
     * This is null until setGoodsInfoSpecDetails is called, and the setter keeps the caller's list
     * reference rather than a copy.
     */
    private List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getGoodsInfoItemNo() {
        return goodsInfoItemNo;
    }

    public void setGoodsInfoItemNo(String goodsInfoItemNo) {
        this.goodsInfoItemNo = goodsInfoItemNo;
    }

    public String getGoodsInfoImg() {
        return goodsInfoImg;
    }

    public void setGoodsInfoImg(String goodsInfoImg) {
        this.goodsInfoImg = goodsInfoImg;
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

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public long getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(long goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public double getGoodsInfoPreferPrice() {
        return goodsInfoPreferPrice;
    }

    public void setGoodsInfoPreferPrice(double goodsInfoPreferPrice) {
        this.goodsInfoPreferPrice = goodsInfoPreferPrice;
    }

    public double getGoodsInfoMarketPrice() {
        return goodsInfoMarketPrice;
    }

    public void setGoodsInfoMarketPrice(double goodsInfoMarketPrice) {
        this.goodsInfoMarketPrice = goodsInfoMarketPrice;
    }

    public List<GoodsInfoSpecDetailsBean> getGoodsInfoSpecDetails() {
        return goodsInfoSpecDetails;
    }

    public void setGoodsInfoSpecDetails(List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails) {
        this.goodsInfoSpecDetails = goodsInfoSpecDetails;
    }

    /**
     * One spec entry of the goods line. It is Serializable, so the list elements can be written
     * along with the enclosing CashListBean.
     */
    public static class GoodsInfoSpecDetailsBean implements Serializable {
        private static final long serialVersionUID = 587714075635303779L;
        /**
         * specId : 0
         * specDetailName : string
         * specDetailId : 0
         * specValueRemark : string
         */


        private int specId;
        private String specDetailName;
        private int specDetailId;
        private String specValueRemark;
        /**
         * specName is missing from the sample field list above but is stored and read like the
         * other fields.
         */
        private String specName;

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public String getSpecDetailName() {
            return specDetailName;
        }

        public void setSpecDetailName(String specDetailName) {
            this.specDetailName = specDetailName;
        }

        public int getSpecDetailId() {
            return specDetailId;
        }

        public void setSpecDetailId(int specDetailId) {
            this.specDetailId = specDetailId;
        }

        public String getSpecValueRemark() {
            return specValueRemark;
        }

        public void setSpecValueRemark(String specValueRemark) {
            this.specValueRemark = specValueRemark;
        }
    }
}
