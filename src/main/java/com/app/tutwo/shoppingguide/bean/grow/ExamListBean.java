/*
 * Holds a count plus a list of nested ListBean records, each a flat set of strings, ints and longs
 * with plain getters and setters. Both the outer bean and ListBean implement Serializable with
 * fixed version IDs, so the whole object graph can go through Java serialization. Nothing checks
 * that totalCount matches the list size. No setter validates or copies its argument.
 */
package com.app.tutwo.shoppingguide.bean.grow;

import java.io.Serializable;
import java.util.List;

/**
 * 考试列表
 */
public class ExamListBean implements Serializable{
    /**
     * Fixed so that earlier serialized instances still deserialize after compatible edits;
     * changing it makes old streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -7508114385460021555L;

    /**
     * Independent of list: it stays 0 until set and is not derived from list.size(), so the two
     * values can differ.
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
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable, so a filled list survives Java serialization of the outer bean.
     */
    public static class ListBean implements Serializable{
        private static final long serialVersionUID = 2986681384695756044L;

        private String createDateTStr;
        /**
         * curExamResult and curStatus are free strings; no set of allowed values is enforced here.
         */
        private String curExamResult;
        private int curMaxScore;
        private String curStatus;
        private int id;
        private int limitCount;
        private int limitTime;
        private String modifyDateTStr;
        private int passCount;
        /**
         * pubDate and pubDateTStr are separate fields; setting one never updates the other.
         */
        private long pubDate;
        private String pubDateTStr;
        private String title;
        private int version;
        /**
         * Declared as a long, unlike the int id field, so values beyond the int range fit here.
         */
        private long recordId;

        public long getRecordId() {
            return recordId;
        }

        public void setRecordId(long recordId) {
            this.recordId = recordId;
        }

        public String getCurExamResult() {
            return curExamResult;
        }

        public void setCurExamResult(String curExamResult) {
            this.curExamResult = curExamResult;
        }

        public int getCurMaxScore() {
            return curMaxScore;
        }

        public void setCurMaxScore(int curMaxScore) {
            this.curMaxScore = curMaxScore;
        }

        public String getCreateDateTStr() {
            return createDateTStr;
        }

        public void setCreateDateTStr(String createDateTStr) {
            this.createDateTStr = createDateTStr;
        }

        public String getCurStatus() {
            return curStatus;
        }

        public void setCurStatus(String curStatus) {
            this.curStatus = curStatus;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLimitCount() {
            return limitCount;
        }

        public void setLimitCount(int limitCount) {
            this.limitCount = limitCount;
        }

        public int getLimitTime() {
            return limitTime;
        }

        public void setLimitTime(int limitTime) {
            this.limitTime = limitTime;
        }

        public String getModifyDateTStr() {
            return modifyDateTStr;
        }

        public void setModifyDateTStr(String modifyDateTStr) {
            this.modifyDateTStr = modifyDateTStr;
        }

        public int getPassCount() {
            return passCount;
        }

        public void setPassCount(int passCount) {
            this.passCount = passCount;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}
