/*
 * Serializable set of four tab counts for the task list: total, unapproved, undealt and defective,
 * each a plain int with a getter and setter. The counts are stored independently, so totalCount is
 * never checked against the others, and unset fields read as zero.
 */
package com.app.tutwo.shoppingguide.entity.manager;

import java.io.Serializable;

/**
 * 任务列表 tab显示个数
 */
public class TaskTabCountsBean implements Serializable {

    private static final long serialVersionUID = -1966328171381711266L;
    private int totalCount;
    private int unapproveCount;
    private int undealCount;
    private int defectiveCount;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getUnapproveCount() {
        return unapproveCount;
    }

    public void setUnapproveCount(int unapproveCount) {
        this.unapproveCount = unapproveCount;
    }

    public int getUndealCount() {
        return undealCount;
    }

    public void setUndealCount(int undealCount) {
        this.undealCount = undealCount;
    }

    public int getDefectiveCount() {
        return defectiveCount;
    }

    public void setDefectiveCount(int defectiveCount) {
        this.defectiveCount = defectiveCount;
    }
}
