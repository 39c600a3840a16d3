/*
 * Holds one set-goods record and the goods entries inside it. The outer fields match HotMealBean's
 * (name, position, set id and category id), and they are joined by a list of
 * SetgoodsGoodsListBean. Each of those entries in turn holds a list of its own spec details. Every
 * level is a plain holder that stores and returns values unchanged, so building the nested
 * structure and checking it are left to whoever fills it.
 */
package com.app.tutwo.shoppingguide.bean.custom;

import java.io.Serializable;
import java.util.List;

public class MealDetailBean implements Serializable {


    /**
     * This is the serialization version id; it must stay the same for streams written earlier to
     * deserialize.
     */
    private static final long serialVersionUID = 6077281163737902443L;

    /**
     * The field is capitalised and reached through getName and setName, so mapping by field name
     * and mapping by accessor see different spellings.
     */
    private String Name;
    private String setgoodsPosition;
    /**
     * Both ids are primitive ints, so an unset id reads as 0.
     */
    private int setgoodsId;
    private int setgoodsCateId;
    /**
     * This is null until set, and the getter returns the very list that was passed in, not a copy.
     */
    private List<SetgoodsGoodsListBean> setgoodsGoodsList;

    public String getSetgoodsPosition() {
        return setgoodsPosition;
    }

    public void setSetgoodsPosition(String setgoodsPosition) {
        this.setgoodsPosition = setgoodsPosition;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getSetgoodsId() {
        return setgoodsId;
    }

    public void setSetgoodsId(int setgoodsId) {
        this.setgoodsId = setgoodsId;
    }

    public int getSetgoodsCateId() {
        return setgoodsCateId;
    }

    public void setSetgoodsCateId(int setgoodsCateId) {
        this.setgoodsCateId = setgoodsCateId;
    }

    public List<SetgoodsGoodsListBean> getSetgoodsGoodsList() {
        return setgoodsGoodsList;
    }

    public void setSetgoodsGoodsList(List<SetgoodsGoodsListBean> setgoodsGoodsList) {
        this.setgoodsGoodsList = setgoodsGoodsList;
    }

    /**
     * Describes one goods item within the set; its fields overlap CustomListBean's but with
     * different types, so values cannot be copied across without conversion.
     */
    public static class SetgoodsGoodsListBean {

        /**
         * Here the goods id is an int, while CustomListBean and GoodsInfoBean hold it as a String,
         * so comparing across them needs a conversion.
         */
        private int goodsInfoId;
        private String goodsInfoImg;
        private double goodsInfoMarketPrice;
        private String goodsName;
        /**
         * The quantity is held as a String, so arithmetic on it needs parsing first, and a
         * non-numeric or null value fails at that point.
         */
        private String num;
        /**
         * Both stock counts default to 0 when unset.
         */
        private int rccStk;
        private int shopStk;

        /**
         * This refers to the nested GoodsInfoSpecDetailsBean declared below, not the identically
         * named type inside CustomListBean.
         */
        private List<GoodsInfoSpecDetailsBean> goodsInfoSpecDetails;

        public int getGoodsInfoId() {
            return goodsInfoId;
        }

        public void setGoodsInfoId(int goodsInfoId) {
            this.goodsInfoId = goodsInfoId;
        }

        public String getGoodsInfoImg() {
            return goodsInfoImg;
        }

        public void setGoodsInfoImg(String goodsInfoImg) {
            this.goodsInfoImg = goodsInfoImg;
        }

        public double getGoodsInfoMarketPrice() {
            return goodsInfoMarketPrice;
        }

        public void setGoodsInfoMarketPrice(double goodsInfoMarketPrice) {
            this.goodsInfoMarketPrice = goodsInfoMarketPrice;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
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
         * It is a separate type from CustomListBean.GoodsInfoSpecDetailsBean even though their
         * fields match, so instances of one cannot be assigned to the other.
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
}
