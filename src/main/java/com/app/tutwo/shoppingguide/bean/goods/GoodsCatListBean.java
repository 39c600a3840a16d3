/*
 * Goods category list. Each entry has an int catId and a catName, the same shape as
 * HotSalesBean.ListBean, but it is a separate type that is not Serializable.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.util.List;

/**
 * 商品分类列表
 */
public class GoodsCatListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int catId;
        private String catName;

        public int getCatId() {
            return catId;
        }

        public String getCatName() {
            return catName;
        }
    }
}
