/*
 * Groups the EventBus message types sent between screens as static nested classes; a subscriber
 * chooses one by the parameter type of its handler, so each class is its own channel. Most carry
 * no data and only signal that something happened, such as a message read or a task changed. The
 * rest carry the values the receiver needs to reload, such as a new portrait URL, a search
 * keyword, sort orders, date strings or a department. Their fields are set only in the constructor
 * and have no setters.
 */
package com.app.tutwo.shoppingguide.entity;

/**
 * EventBus 事件
 */
public class Events {

    /** 消息已读，刷新未读数 */
    public static class RefeshMsgEnvent {
    }

    /** 删除了一条消息 */
    public static class DeleteMsgEvent {
    }

    /** 收到推送消息 */
    public static class PushMsgEvent {
    }

    /** 发票列表需要刷新 */
    public static class InvoiceListEvent {
    }

    /** 发票申报了异常 */
    public static class ExcepEvent {
    }

    /** 心愿墙需要刷新 */
    public static class WishRefrshEvent {
    }

    /** 点赞了心愿 */
    public static class PariseWishEvent {
    }

    /** 删除了任务 */
    public static class deleteTaskEvent {
    }

    /** 开始了任务 */
    public static class startTaskEvent {
    }

    /** 完成了任务 */
    public static class CompleteTaskEvent {
    }

    /** 取消了任务 */
    public static class CancelTaskEvent {
    }

    /** 预警了任务 */
    public static class WarnTaskEvent {
    }

    /** 指派了任务 */
    public static class AssignTaskEvent {
    }

    /** 发布了任务 */
    public static class PublishEvent {
    }

    /** 任务详情切换页签 */
    public static class ScrollTabEvent {
    }

    /** 换了头像 */
    public static class PortraitEvent {
        private String portraitUrl;

        /**
         * The URL is stored as given, and null is not rejected.
         */
        public PortraitEvent(String portraitUrl) {
            this.portraitUrl = portraitUrl;
        }

        public String getPortraitUrl() {
            return portraitUrl;
        }
    }

    /** 发票搜索 */
    public static class SearchEvent {
        private String keyWord;

        /**
         * The keyword is stored as given; an empty or null keyword is not filtered out here.
         */
        public SearchEvent(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getKeyWord() {
            return keyWord;
        }
    }

    /** 项目列表排序、筛选日期 */
    public static class ProjectSortEvent {
        private String order;
        private String searchDateStartStr;
        private String searchDateEndStr;

        /**
         * All three arguments are strings in the order sort order, start date, end date, so
         * swapping them still compiles; keep the order.
         */
        public ProjectSortEvent(String order, String searchDateStartStr, String searchDateEndStr) {
            this.order = order;
            this.searchDateStartStr = searchDateStartStr;
            this.searchDateEndStr = searchDateEndStr;
        }

        public String getOrder() {
            return order;
        }

        public String getSearchDateStartStr() {
            return searchDateStartStr;
        }

        public String getSearchDateEndStr() {
            return searchDateEndStr;
        }
    }

    /** 项目统计排序、筛选日期 */
    public static class StaticsProjectEvent {
        private String order;
        private String startDateStr;
        private String endDateStr;

        /**
         * Same argument order as the project-list event: sort order, start date string, end date
         * string.
         */
        public StaticsProjectEvent(String order, String startDateStr, String endDateStr) {
            this.order = order;
            this.startDateStr = startDateStr;
            this.endDateStr = endDateStr;
        }

        public String getOrder() {
            return order;
        }
    }

    /** 任务类型筛选 */
    public static class TaskSortEvent {
        private String taskTypeName;

        public TaskSortEvent(String taskTypeName) {
            this.taskTypeName = taskTypeName;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }
    }

    /** 缓慢风险排序、部门筛选 */
    public static class RiskFilterSlowEvent {
        private String sort;
        private String dept;

        /**
         * Both arguments are strings, so sort and dept can be swapped without a compile error;
         * keep the order.
         */
        public RiskFilterSlowEvent(String sort, String dept) {
            this.sort = sort;
            this.dept = dept;
        }

        public String getSort() {
            return sort;
        }

        public String getDept() {
            return dept;
        }
    }

    /** 忽视风险排序、部门筛选 */
    public static class RiskFilterIgnoreEvent {
        private String sort;
        private String dept;

        /**
         * Same argument order as the slow-risk event: sort first, then dept.
         */
        public RiskFilterIgnoreEvent(String sort, String dept) {
            this.sort = sort;
            this.dept = dept;
        }

        public String getSort() {
            return sort;
        }

        public String getDept() {
            return dept;
        }
    }

    /** 困难项目排序 */
    public static class RiskFilterHardEvent {
        private String sort;

        public RiskFilterHardEvent(String sort) {
            this.sort = sort;
        }

        public String getSort() {
            return sort;
        }
    }

    /** 闲置人员部门筛选（传的是部门id） */
    public static class DeptSortEvent {
        private String deptId;

        /**
         * Carries a department id, so receivers compare it with ids.
         */
        public DeptSortEvent(String deptId) {
            this.deptId = deptId;
        }

        public String getDeptId() {
            return deptId;
        }
    }
}
