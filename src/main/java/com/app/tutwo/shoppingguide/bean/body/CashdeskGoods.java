/*
 * Holds one cash-desk goods entry: a shop id, a goods info id and a count. Each member is a plain
 * getter or setter with no checks.
 */
package com.app.tutwo.shoppingguide.bean.body;

import java.io.Serializable;

public class CashdeskGoods implements Serializable{
    private String shopId;
    /**
     * goodsInfoId is a String here, while CashListBean and ProductItem store the same-named field
     * as a long.
     */
    private String goodsInfoId;
    private int num;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
