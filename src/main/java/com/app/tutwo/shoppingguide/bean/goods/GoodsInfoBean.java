/*
 * Describes one goods item with its name, ids, image, three float prices, two stock values held as
 * strings, and a list of spec detail entries. Each getter and setter pair passes values straight
 * through with no parsing or validation. The spec entries use the shared
 * GoodsInfoSpecDetailListBean from the same package rather than a nested type.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.io.Serializable;
import java.util.List;

//商品信息 类

public class GoodsInfoBean implements Serializable {

    /**
     * This is the serialization version id; it is negative, which is allowed for the long value.
     */
    private static final long serialVersionUID = -4134872491840250074L;

    /**
     * The prices are float, which keeps about seven significant digits; 123456.78f is stored as
     * 123456.78125, so large amounts lose cents when converted or summed.
     */
    private float goodsInfoPreferPrice;
    private String goodsInfoName;
    private float goodsInfoMarketPrice;
    private String goodsInfoItemNo;
    private String goodsInfoId;
    private String goodsInfoImg;
    /**
     * This stays null until set. Its element type is serializable, so a filled list can go through
     * Java serialization with this object.
     */
    private List<GoodsInfoSpecDetailListBean> goodsInfoSpecDetailList;
    private float goodsShopPrice;
    /**
     * The stock values are Strings here, unlike the int fields in the other beans, so numeric use
     * requires Integer.parseInt or similar, which throws on null or non-numeric text.
     */
    private String rccStk;
    private String shopStk;
    public float getGoodsShopPrice() {
        return goodsShopPrice;
    }

    public void setGoodsShopPrice(float goodsShopPrice) {
        this.goodsShopPrice = goodsShopPrice;
    }

    public float getGoodsInfoPreferPrice() {
        return goodsInfoPreferPrice;
    }

    public void setGoodsInfoPreferPrice(float goodsInfoPreferPrice) {
        this.goodsInfoPreferPrice = goodsInfoPreferPrice;
    }

    public String getGoodsInfoName() {
        return goodsInfoName;
    }

    public void setGoodsInfoName(String goodsInfoName) {
        this.goodsInfoName = goodsInfoName;
    }

    public float getGoodsInfoMarketPrice() {
        return goodsInfoMarketPrice;
    }

    public void setGoodsInfoMarketPrice(float goodsInfoMarketPrice) {
        this.goodsInfoMarketPrice = goodsInfoMarketPrice;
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

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getRccStk() {
        return rccStk;
    }

    public void setRccStk(String rccStk) {
        this.rccStk = rccStk;
    }

    public String getShopStk() {
        return shopStk;
    }

    public void setShopStk(String shopStk) {
        this.shopStk = shopStk;
    }

    public List<GoodsInfoSpecDetailListBean> getGoodsInfoSpecDetailList() {
        return goodsInfoSpecDetailList;
    }

    public void setGoodsInfoSpecDetailList(List<GoodsInfoSpecDetailListBean> goodsInfoSpecDetailList) {
        this.goodsInfoSpecDetailList = goodsInfoSpecDetailList;
    }


}
