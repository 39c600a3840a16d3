/*
 * Wraps a list of default images, each an integer id and an image URL; the list comes back as the
 * stored reference and may be null.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class DefImageBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int defaultImageId;
        private String imageUrl;

        public int getDefaultImageId() {
            return defaultImageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
