/*
 * Holds one page of articles with a separate total count. Each row has an id, a title, the publish
 * time as a string, a main image URL and the content. Getters return stored values unchanged.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class ArticleBean {
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long articleId;
        private String title;
        /**
         * Publish time stays a string as received; nothing here parses it.
         */
        private String pubTimeTStr;
        private String mainImageUrl;
        private String content;

        public String getContent() {
            return content;
        }

        public long getArticleId() {
            return articleId;
        }

        public String getTitle() {
            return title;
        }

        public String getPubTimeTStr() {
            return pubTimeTStr;
        }

        public String getMainImageUrl() {
            return mainImageUrl;
        }
    }
}
