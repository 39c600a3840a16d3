/*
 * Exam ranking page: totalCount, the ranked list, and curInfo for the current user. ListBean and
 * CurInfoBean have the same fields except that only ListBean carries sex. They are separate types,
 * so one cannot be passed where the other is expected.
 */
package com.app.tutwo.shoppingguide.bean.grow;

import java.util.List;

/**
 * 考试排行
 */
public class ExamRankBean {

    /**
     * totalCount is reported separately and need not equal list.size().
     */
    private int totalCount;
    private List<ListBean> list;
    private CurInfoBean curInfo;//当前用户的排名

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * curInfo is a plain reference with no setter, so it stays null unless the response fills it;
     * check it before reading the rank.
     */
    public CurInfoBean getCurInfo() {
        return curInfo;
    }

    public static class ListBean {
        /**
         * sex is a String code, so compare it with "1" or "2", not with the ints 1 or 2.
         */
        private String sex;//1:男 2:女
        private String headUrl;
        private int score;
        private String realName;
        private int rank;
        private String shopName;
        private String position;
        private long createDate;

        public String getSex() {
            return sex;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public int getScore() {
            return score;
        }

        public String getRealName() {
            return realName;
        }

        public int getRank() {
            return rank;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPosition() {
            return position;
        }

        public long getCreateDate() {
            return createDate;
        }
    }

    public static class CurInfoBean {
        private String headUrl;
        private int score;
        private String realName;
        private int rank;
        private String shopName;
        private String position;
        private long createDate;

        public String getHeadUrl() {
            return headUrl;
        }

        public int getScore() {
            return score;
        }

        public String getRealName() {
            return realName;
        }

        public int getRank() {
            return rank;
        }

        public String getShopName() {
            return shopName;
        }

        public String getPosition() {
            return position;
        }

        public long getCreateDate() {
            return createDate;
        }
    }
}
