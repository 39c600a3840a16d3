/*
 * Holds one page of system messages with a separate total count. Each message has a numeric id, a
 * business type code and name, the related business id, the content, and the creation time as a
 * string.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.util.List;

public class SysMsgBean {
    /**
     * Kept apart from list, so it need not equal list.size().
     */
    private int totalCount;
    private List<ListBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private long id;
        private String bizType;
        private String bizTypeName;
        private String bizId;
        private String conetnt;
        private String createTime;

        public long getId() {
            return id;
        }

        public String getBizType() {
            return bizType;
        }

        public String getBizTypeName() {
            return bizTypeName;
        }

        public String getBizId() {
            return bizId;
        }

        public String getConetnt() {
            return conetnt;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
