/*
 * Write-only body for a group message that shares one goods item with the users in imUserIds under
 * tagId. The goods fields, price included, are plain strings passed through unchanged, so callers
 * format the price before setting it; tagId is sent as 0 when unset.
 */
package com.app.tutwo.shoppingguide.bean.body;

import java.util.List;

/**
 * 标签群发商品消息
 */
public class GroupMessageGoodsBody {

    private String token;
    private List<String> imUserIds;
    private long tagId;
    private String goodsId;
    private String goodsName;
    private String goodsImgUrl;
    private String goodsPrice;
    private String shopId;
    private String shareUrl;

    public void setToken(String token) {
        this.token = token;
    }

    public void setImUserIds(List<String> imUserIds) {
        this.imUserIds = imUserIds;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsImgUrl(String goodsImgUrl) {
        this.goodsImgUrl = goodsImgUrl;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
