/*
 * One selectable value of a spec: specId, specDetailId and specDetailName, all Strings. It must
 * stay Serializable, because GoodsOpenspecBean lists it and is serialized along with
 * GoodsDetailBean.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.io.Serializable;

/**
 * 商品规格值
 */
public class GoodsOpenspecValuesListBean implements Serializable {

    private static final long serialVersionUID = -5183920475216307741L;

    private String specId;
    private String specDetailId;
    private String specDetailName;

    public String getSpecId() {
        return specId;
    }

    public String getSpecDetailId() {
        return specDetailId;
    }

    public String getSpecDetailName() {
        return specDetailName;
    }
}
