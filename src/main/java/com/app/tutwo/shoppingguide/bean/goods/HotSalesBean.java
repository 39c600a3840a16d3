/*
 * Hot-selling category list. The nested ListBean also implements Serializable with its own
 * serialVersionUID. Serializing the outer bean writes every list element, and a non-serializable
 * element would throw NotSerializableException.
 */
package com.app.tutwo.shoppingguide.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 热销分类
 */
public class HotSalesBean implements Serializable {

    private static final long serialVersionUID = -2958472360195846213L;

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private static final long serialVersionUID = 4617380925613847201L;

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
