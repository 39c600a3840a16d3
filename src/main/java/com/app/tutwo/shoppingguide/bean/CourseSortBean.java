/*
 * Course category with a numeric id and a display value; id has no setter and stays 0 unless
 * parsing fills it.
 */
package com.app.tutwo.shoppingguide.bean;

/**
 * 课程分类
 */
public class CourseSortBean {

    private long id;
    private String value;

    public long getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
