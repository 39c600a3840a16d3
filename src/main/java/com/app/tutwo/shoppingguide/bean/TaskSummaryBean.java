/*
 * Summarises tasks for one date: a long date value plus a list of per task type entries. Each
 * entry carries the type code and its display name, a completion rate held as text, and int counts
 * of total, uncompleted, expired and expired-today tasks. Fields are read and written directly,
 * with nothing derived or checked.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;
import java.util.List;

//任务摘要实体类
public class TaskSummaryBean implements Serializable{
    /**
     * A fixed id keeps serialized copies readable after compatible edits to the outer class.
     */
    private static final long serialVersionUID = 4694807747699678134L;

    /**
     * Held as a primitive long, so an unset date reads as 0 and not as missing.
     */
    private long cubeDate;
    /**
     * Null until set, so an absent list and an empty list are not the same case for readers.
     */
    private List<CubeInfoListBean> cubeInfoList;

    public long getCubeDate() {
        return cubeDate;
    }

    public void setCubeDate( long cubeDate ) {
        this.cubeDate = cubeDate;
    }

    public List<CubeInfoListBean> getCubeInfoList() {
        return cubeInfoList;
    }

    public void setCubeInfoList( List<CubeInfoListBean> cubeInfoList ) {
        this.cubeInfoList = cubeInfoList;
    }

    /**
     * Implements Serializable with its own id, so list entries don't stop the outer summary from
     * being serialized.
     */
    public static class CubeInfoListBean implements Serializable{
        private static final long serialVersionUID = -3994260511791535867L;

        /**
         * Kept as a String, not a number, so the caller must parse it before doing any arithmetic
         * or comparison.
         */
        private String completionRate;
        private String taskType;
        private String taskTypeName;
        /**
         * The counts are set independently; nothing here makes sure uncompleted or expired values
         * stay within totalCount.
         */
        private int totalCount;
        private int uncompletedCount;
        private int expireCount;
        private int expireCountForToday;

        public String getCompletionRate() {
            return completionRate;
        }

        public void setCompletionRate( String completionRate ) {
            this.completionRate = completionRate;
        }

        public int getExpireCount() {
            return expireCount;
        }

        public void setExpireCount( int expireCount ) {
            this.expireCount = expireCount;
        }

        public int getExpireCountForToday() {
            return expireCountForToday;
        }

        public void setExpireCountForToday( int expireCountForToday ) {
            this.expireCountForToday = expireCountForToday;
        }

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType( String taskType ) {
            this.taskType = taskType;
        }

        public String getTaskTypeName() {
            return taskTypeName;
        }

        public void setTaskTypeName( String taskTypeName ) {
            this.taskTypeName = taskTypeName;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount( int totalCount ) {
            this.totalCount = totalCount;
        }

        public int getUncompletedCount() {
            return uncompletedCount;
        }

        public void setUncompletedCount( int uncompletedCount ) {
            this.uncompletedCount = uncompletedCount;
        }
    }
}
