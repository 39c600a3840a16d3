/*
 * Holds a hot-goods list reply: a total count and a list of entries that add nothing to the shelf
 * goods bean they extend.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import com.app.tutwo.shoppingguide.bean.shop.ShopGoodsListBean;

import java.util.List;

public class HotsListBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** 热销商品与货架商品同形，货架宫格可直接显示 */
    public static class ListBean extends ShopGoodsListBean.GoodsBean {
    }
}
