/*
 * Groups six independent profile and progress values behind plain getters and setters, with no
 * derived fields and no validation.
 */
package com.app.tutwo.shoppingguide.bean.grow;

import java.io.Serializable;

/**
 * 成长信息汇总
 */
public class SummaryBean implements Serializable {
    /**
     * Fixed so that serialized instances stay readable; changing it breaks deserializing older
     * streams.
     */
    private static final long serialVersionUID = 603061098001366723L;

    /**
     * growthDay and examPassCount are plain ints: negative values are accepted, and unset ones
     * read 0.
     */
    private int growthDay;
    private String grade;
    private int examPassCount;
    private String realName;
    private String headUrl;
    /**
     * Stored as a long, unlike the int counters; it reads 0 until set and is not used to compute
     * growthDay.
     */
    private long entryTime;

    public int getGrowthDay() {
        return growthDay;
    }

    public void setGrowthDay(int growthDay) {
        this.growthDay = growthDay;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getExamPassCount() {
        return examPassCount;
    }

    public void setExamPassCount(int examPassCount) {
        this.examPassCount = examPassCount;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(long entryTime) {
        this.entryTime = entryTime;
    }
}
