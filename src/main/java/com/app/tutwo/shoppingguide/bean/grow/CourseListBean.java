/*
 * Course or exam task list. totalCount arrives alongside list and need not equal list.size(). Each
 * entry is read-only, with counts held as ints (spendTime, passCount, curExamPassCount, examCount)
 * plus a title and a cover URL.
 */
package com.app.tutwo.shoppingguide.bean.grow;

import java.util.List;

/**
 * 课程/考试任务列表
 */
public class CourseListBean {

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
         * The int id widens without loss to a long, the type SubmitExamBody uses for taskId and
         * examId.
         */
        private int id;
        private String title;
        private int spendTime;
        private int passCount;
        private int curExamPassCount;
        private int examCount;
        private String coverUrl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getSpendTime() {
            return spendTime;
        }

        public int getPassCount() {
            return passCount;
        }

        public int getCurExamPassCount() {
            return curExamPassCount;
        }

        public int getExamCount() {
            return examCount;
        }

        public String getCoverUrl() {
            return coverUrl;
        }
    }
}
