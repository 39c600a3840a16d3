/*
 * Carries a count and a list of nested ListBean news records, most of whose fields are strings,
 * through getters and setters that store values as given. The outer bean is Serializable while
 * ListBean is not, so Java serialization of the outer bean succeeds only if list is null or empty.
 * totalCount is kept separately, and nothing ties it to the list length.
 */
package com.app.tutwo.shoppingguide.bean.grow;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻列表数据
 */
public class NewsListBean implements Serializable {
    /**
     * This fixed ID keeps older serialized forms readable; altering it makes them fail to
     * deserialize.
     */
    private static final long serialVersionUID = 9172066073883045573L;

    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The list is stored by reference, not copied, so edits the caller makes remain visible.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Unset string fields read null and unset numeric ones read 0, since nothing here assigns
     * defaults.
     */
    public static class ListBean {

        private String coverUrl;
        private String createDateTStr;
        private int id;
        /**
         * Each of the *DateTStr strings is independent; no setter derives one from another or from
         * pubDate, or checks one against them.
         */
        private String latestPushDateTStr;
        private String modifyDateTStr;
        private long pubDate;
        private String pubDateTStr;
        private String pushDateTStr;
        private String title;
        /**
         * Nothing here requires topDateTStr to be set, so it may stay null.
         */
        private String topDateTStr;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCreateDateTStr() {
            return createDateTStr;
        }

        public void setCreateDateTStr(String createDateTStr) {
            this.createDateTStr = createDateTStr;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLatestPushDateTStr() {
            return latestPushDateTStr;
        }

        public void setLatestPushDateTStr(String latestPushDateTStr) {
            this.latestPushDateTStr = latestPushDateTStr;
        }

        public String getModifyDateTStr() {
            return modifyDateTStr;
        }

        public void setModifyDateTStr(String modifyDateTStr) {
            this.modifyDateTStr = modifyDateTStr;
        }

        public long getPubDate() {
            return pubDate;
        }

        public void setPubDate(long pubDate) {
            this.pubDate = pubDate;
        }

        public String getPubDateTStr() {
            return pubDateTStr;
        }

        public void setPubDateTStr(String pubDateTStr) {
            this.pubDateTStr = pubDateTStr;
        }

        public String getPushDateTStr() {
            return pushDateTStr;
        }

        public void setPushDateTStr(String pushDateTStr) {
            this.pushDateTStr = pushDateTStr;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTopDateTStr() {
            return topDateTStr;
        }

        public void setTopDateTStr(String topDateTStr) {
            this.topDateTStr = topDateTStr;
        }
    }
}
