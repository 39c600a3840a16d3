/*
 * One spec, named by specName, with its selectable values. Each value carries its own specId,
 * specDetailId and display name, all Strings. Both this class and its value class are
 * Serializable.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 商品规格项(下标0为尺码,1为颜色)
 */
public class GoodsOpenspecBean implements Serializable {

    private static final long serialVersionUID = 2964108391657620853L;

    private String specName;
    private List<GoodsOpenspecValuesListBean> goodsOpenspecValuesList;

    public String getSpecName() {
        return specName;
    }

    public List<GoodsOpenspecValuesListBean> getGoodsOpenspecValuesList() {
        return goodsOpenspecValuesList;
    }
}
