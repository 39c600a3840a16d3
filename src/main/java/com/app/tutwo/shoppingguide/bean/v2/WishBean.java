/*
 * Models one page of wish entries: a total count plus a list of ListBean items, each with text,
 * image links, author name, a publish-time string and like state. Only the like count, the like
 * flag and scale have setters, so those three are the only item fields a caller can change after
 * the item is built.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class WishBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * The id is a long, so values beyond int range still fit.
         */
        private long wishId;
        private String content;
        private String mainImageUrl;
        private String headImage;
        private String createUserName;
        private String pubTimeTStr;
        private int likeNum;
        private boolean iflike;
        /**
         * A float with a setter; nothing in this class computes it or ties it to other fields.
         */
        private float scale;

        public long getWishId() {
            return wishId;
        }

        public String getContent() {
            return content;
        }

        public String getMainImageUrl() {
            return mainImageUrl;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        /**
         * The publish time arrives as ready-made text rather than a timestamp, and nothing here
         * parses it.
         */
        public String getPubTimeTStr() {
            return pubTimeTStr;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public boolean isIflike() {
            return iflike;
        }

        public void setIflike(boolean iflike) {
            this.iflike = iflike;
        }

        public float getScale() {
            return scale;
        }

        public void setScale(float scale) {
            this.scale = scale;
        }
    }
}
