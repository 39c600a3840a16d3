/*
 * Serializable holder for one tag: an id, a title, a checked flag and drawable resource ids for a
 * left icon, a right icon and a background. It has no logic of its own beyond getters and setters,
 * so callers set and read every field directly.
 */
package com.app.tutwo.shoppingguide.ui.check;

import android.support.annotation.DrawableRes;

import java.io.Serializable;

/**
 * 标签封装类
 */
public class Tag implements Serializable {
    /**
     * Keep this value unchanged so that instances serialized earlier still deserialize after the
     * class changes.
     */
    private static final long serialVersionUID = 2684657309332033242L;

    private int id;
    private String title;
    /**
     * Resource ids default to 0 until set.
     */
    private @DrawableRes
    int leftDrawableResId;
    private @DrawableRes
    int rightDrawableResId;
    private @DrawableRes
    int backgroundResId;
    /**
     * Selection state, false until setChecked is called.
     */
    private boolean isChecked;


    public Tag() {
    }

    /**
     * Leaves all three drawable ids at 0 and the tag unchecked.
     */
    public Tag(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public int getId() {
        return id;
    }

    public int getLeftDrawableResId() {
        return leftDrawableResId;
    }

    public int getRightDrawableResId() {
        return rightDrawableResId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeftDrawableResId(int leftDrawableResId) {
        this.leftDrawableResId = leftDrawableResId;
    }

    public void setRightDrawableResId(int rightDrawableResId) {
        this.rightDrawableResId = rightDrawableResId;
    }


    public void setTitle(String title) {
        this.title = title;
    }
}
