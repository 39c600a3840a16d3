/*
 * Paged list of goods: a totalCount plus ListBean entries, each with a name, an image link and two
 * float prices.
 */
package com.app.tutwo.shoppingguide.entity.manager;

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

    public static class ListBean {
        private String goodsName;
        private String goodsImg;
        /**
         * goodsPrice and goodsShopPrice are separate floats; this class does not compare or format
         * them.
         */
        private float goodsPrice;
        private float goodsShopPrice;

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public float getGoodsPrice() {
            return goodsPrice;
        }

        public float getGoodsShopPrice() {
            return goodsShopPrice;
        }
    }
}
