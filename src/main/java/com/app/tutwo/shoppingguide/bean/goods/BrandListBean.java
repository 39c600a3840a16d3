/*
 * Brand list response. tocalCount is reported apart from list, so it need not equal list.size().
 * Each entry pairs an int brandId with a logo string.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.util.List;

/**
 * 品牌列表
 */
public class BrandListBean {

    private int tocalCount;
    private List<ListBean> list;

    public int getTocalCount() {
        return tocalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int brandId;
        private String brandLogo;

        public int getBrandId() {
            return brandId;
        }

        public String getBrandLogo() {
            return brandLogo;
        }
    }
}
