/*
 * Write-only request body for adding goods to the cart. Only setters exist, so it is read through
 * serialization; num stays 0 unless set.
 */
package com.app.tutwo.shoppingguide.bean.body;

import java.util.List;

/**
 * 添加商品到购物车
 */
public class AddCashBody {

    private String token;
    private String shopId;
    private String goodsId;
    private int num;
    private List<GoodsSpec> goodsSpecs;

    public void setToken(String token) {
        this.token = token;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setGoodsSpecs(List<GoodsSpec> goodsSpecs) {
        this.goodsSpecs = goodsSpecs;
    }

    /**
     * 商品规格
     */
    public static class GoodsSpec {
        private String specId;
        private String specDetailId;

        public void setSpecId(String specId) {
            this.specId = specId;
        }

        public void setSpecDetailId(String specDetailId) {
            this.specDetailId = specDetailId;
        }
    }
}
