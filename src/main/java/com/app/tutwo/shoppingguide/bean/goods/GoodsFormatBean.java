/*
 * Holds only the spec part of a goods record, goodsInfo and goodsOpenspec. Its setters let it be
 * built from lists taken elsewhere, such as GoodsDetailBean's getters. Unlike GoodsDetailBean, it
 * is not Serializable.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.util.List;

/**
 * 商品规格
 */
public class GoodsFormatBean {

    private List<GoodsInfoBean> goodsInfo;
    private List<GoodsOpenspecBean> goodsOpenspec;

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(List<GoodsInfoBean> goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public List<GoodsOpenspecBean> getGoodsOpenspec() {
        return goodsOpenspec;
    }

    public void setGoodsOpenspec(List<GoodsOpenspecBean> goodsOpenspec) {
        this.goodsOpenspec = goodsOpenspec;
    }
}
