/*
 * Tag counts per group for a guider. Each group has a name and its tags, and each tag has a tagId,
 * a tagName and a count, num. This TagBean uses an int tagId, unlike TagListBean.TagBean, which
 * uses a String.
 */
package com.app.tutwo.shoppingguide.bean.im;

import java.util.List;

/**
 * 导购的会员标签统计
 */
public class StatisticsByGuiderBean {

    private String groupName;
    private List<TagBean> tag;

    public String getGroupName() {
        return groupName;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public static class TagBean {
        private int tagId;
        private String tagName;
        private int num;

        public int getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public int getNum() {
            return num;
        }
    }
}
