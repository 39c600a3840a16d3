/*
 * Carries a count and a list of nested ListBean records with cover, title and time fields, through
 * plain getters and setters that neither validate nor copy. The outer bean is Serializable but
 * ListBean is not. Java serialization of the outer bean therefore works only while list is null or
 * empty; a filled list fails with NotSerializableException.
 */
package com.app.tutwo.shoppingguide.bean.grow;

import java.io.Serializable;
import java.util.List;

/**
 * 商学堂列表数据
 */
public class LearnsListBean implements Serializable {
    private static final long serialVersionUID = 5584612653535722580L;

    /**
     * Not tied to list.size(); it stays 0 unless set explicitly.
     */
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
     * Keeps the given reference, so the caller still shares the list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Plain holder: unset numbers read 0 and unset strings read null.
     */
    public static class ListBean {

        private String coverUrl;
        private String createDateTStr;
        private int id;
        private String modifyDateTStr;
        /**
         * pubDate and pubDateTStr are set separately, and this class never keeps them in step.
         */
        private long pubDate;
        private String pubDateTStr;
        /**
         * A bare int with no unit or range check, so negative values are accepted.
         */
        private int spendTime;
        private String title;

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

        public int getSpendTime() {
            return spendTime;
        }

        public void setSpendTime(int spendTime) {
            this.spendTime = spendTime;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
