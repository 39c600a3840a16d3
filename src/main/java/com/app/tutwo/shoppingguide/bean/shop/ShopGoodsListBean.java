/*
 * Models a page of goods as a total count plus a list of GoodsBean entries. Each entry carries
 * ids, a name and number, two float prices, an image, a brief and share text. Both levels are
 * Serializable with fixed ids, and every member is a plain field with a getter and setter, so the
 * class only stores data.
 */
package com.app.tutwo.shoppingguide.bean.shop;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsListBean implements Serializable {

    private static final long serialVersionUID = 4938622086627716160L;
    /**
     * The getter and setter keep this exact name, tocalCount, so any mapping by name must use that
     * spelling.
     */
    private int tocalCount;
    /**
     * Stays null until setGoods runs. The count above is a separate field and is not derived from
     * this list's size.
     */
    private List<GoodsBean> goods;

    public int getTocalCount() {
        return tocalCount;
    }

    public void setTocalCount(int tocalCount) {
        this.tocalCount = tocalCount;
    }

    public List<GoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<GoodsBean> goods) {
        this.goods = goods;
    }

    /**
     * This class is static, so it can be created without an outer ShopGoodsListBean, and it
     * carries its own serial id.
     */
    public static class GoodsBean implements Serializable {

        private static final long serialVersionUID = 7390188856888815469L;
        private int goodsId;
        private String goodsName;
        private String goodsNo;
        private String goodsDeno;
        /**
         * Prices are float, so a value like 0.1 is stored approximately; format it before display,
         * or compare with a tolerance.
         */
        private float goodsPrice;
        /**
         * Typed Object, so it may hold any value; callers must check its runtime type before
         * treating it as a number.
         */
        private Object stkNum;
        /**
         * Snake-case name, so its accessors are getShop_id and setShop_id, unlike the camel-case
         * fields around it.
         */
        private int shop_id;
        private String goodsBrief;
        private String goodsImg;
        private String shareUrl;
        private String shareContent;
        private String goodsInfoId;
        private float goodsShopPrice;

        public String getShareContent() {
            return shareContent;
        }

        public void setShareContent(String shareContent) {
            this.shareContent = shareContent;
        }

        public String getGoodsInfoId() {
            return goodsInfoId;
        }

        public void setGoodsInfoId(String goodsInfoId) {
            this.goodsInfoId = goodsInfoId;
        }

        public float getGoodsShopPrice() {
            return goodsShopPrice;
        }

        public void setGoodsShopPrice(float goodsShopPrice) {
            this.goodsShopPrice = goodsShopPrice;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public void setGoodsImg(String goodsImg) {
            this.goodsImg = goodsImg;
        }

        public String getGoodsBrief() {
            return goodsBrief;
        }

        public void setGoodsBrief(String goodsBrief) {
            this.goodsBrief = goodsBrief;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getGoodsDeno() {
            return goodsDeno;
        }

        public void setGoodsDeno(String goodsDeno) {
            this.goodsDeno = goodsDeno;
        }

        public float getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(float goodsPrice) {
            this.goodsPrice = goodsPrice;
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

        public Object getStkNum() {
            return stkNum;
        }

        public void setStkNum(Object stkNum) {
            this.stkNum = stkNum;
        }
    }
}
