/*
 * One task type option: a numeric id and its text value, read only.
 */
package com.app.tutwo.shoppingguide.entity.manager;

public class TaskTypeListBean {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
