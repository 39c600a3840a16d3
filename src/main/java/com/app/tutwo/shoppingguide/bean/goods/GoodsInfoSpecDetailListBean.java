/*
 * Holds one spec detail entry as three strings with pass-through accessors; GoodsInfoBean uses it
 * as its list element type.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.io.Serializable;

public class GoodsInfoSpecDetailListBean implements Serializable {

    /**
     * This version id must stay fixed for earlier serialized entries to load.
     */
    private static final long serialVersionUID = -4323889080527284506L;

    private String specDetailId;
    private String specId;
    private String specValueRemark;

    public String getSpecDetailId() {
        return specDetailId;
    }

    public void setSpecDetailId(String specDetailId) {
        this.specDetailId = specDetailId;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public String getSpecValueRemark() {
        return specValueRemark;
    }

    public void setSpecValueRemark(String specValueRemark) {
        this.specValueRemark = specValueRemark;
    }
}
