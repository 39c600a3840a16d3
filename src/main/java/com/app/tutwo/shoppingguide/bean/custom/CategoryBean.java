/*
 * Holds one category record as three mutable fields that plain getters and setters read and write
 * with no checks; it implements Serializable so instances can go through Java object
 * serialization.
 */
package com.app.tutwo.shoppingguide.bean.custom;

import java.io.Serializable;

public class CategoryBean implements Serializable{

    private static final long serialVersionUID = 6715666778659319380L;

    private String decript;
    private String name;
    /**
     * This is a primitive int, so an instance whose setter was never called reports 0 rather than
     * null.
     */
    private int setgoodsCateId;

    public String getDecript() {
        return decript;
    }

    public void setDecript(String decript) {
        this.decript = decript;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSetgoodsCateId() {
        return setgoodsCateId;
    }

    public void setSetgoodsCateId(int setgoodsCateId) {
        this.setgoodsCateId = setgoodsCateId;
    }
}
