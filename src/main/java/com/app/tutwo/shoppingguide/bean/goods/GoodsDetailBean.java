/*
 * Goods detail with getters only. It is Serializable, so the whole object can go through Java
 * serialization. goodsInfo and goodsOpenspec have the same names and types as in GoodsFormatBean,
 * whose setters can take these lists directly.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailBean implements Serializable {

    private static final long serialVersionUID = 8712630547329146025L;

    private int goodsId;
    private String goodsName;
    private String goodsNo;
    private String brandName;
    private String erpGoodsCode;
    private String contentUrl;
    private String shareUrl;
    private String goodsShareContent;
    /**
     * Both prices are Strings, not numbers, so any arithmetic needs parsing first. goodsShopPrice
     * must be checked for null or empty before it is parsed.
     */
    private String goodsPrice;
    private String goodsShopPrice;//门店价，可能为空
    private List<String> goodsImgList;
    private List<GoodsInfoBean> goodsInfo;
    /**
     * Serializing this bean also serializes every list element, so when these lists are non-empty
     * GoodsInfoBean and GoodsOpenspecBean must themselves be Serializable.
     */
    private List<GoodsOpenspecBean> goodsOpenspec;

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getErpGoodsCode() {
        return erpGoodsCode;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getGoodsShareContent() {
        return goodsShareContent;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getGoodsShopPrice() {
        return goodsShopPrice;
    }

    public List<String> getGoodsImgList() {
        return goodsImgList;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public List<GoodsOpenspecBean> getGoodsOpenspec() {
        return goodsOpenspec;
    }
}
