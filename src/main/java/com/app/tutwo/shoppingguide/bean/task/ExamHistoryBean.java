/*
 * Lists one exam's past attempts under the exam name, each with a result text, an integer score
 * and the time string of the attempt.
 */
package com.app.tutwo.shoppingguide.bean.task;

import java.util.List;

/**
 * 考试记录
 */
public class ExamHistoryBean {
    private String examName;//考试名称
    private List<RecordListBean> recordList;//历次成绩

    public String getExamName() {
        return examName;
    }

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        /**
         * Compare as a string; only pass is named, and other values are not described here.
         */
        private String examResult;//pass:合格
        private int score;//分数
        private String modifyDateTStr;//考试时间

        public String getExamResult() {
            return examResult;
        }

        public int getScore() {
            return score;
        }

        public String getModifyDateTStr() {
            return modifyDateTStr;
        }
    }
}
