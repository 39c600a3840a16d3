/*
 * Mutable, Serializable row used in tag lists. The int fields default to 0, and nothing here
 * checks that type holds one of the two documented codes.
 */
package com.app.tutwo.shoppingguide.bean;

import java.io.Serializable;

/**
 * 会员标签列表的一行：type "0" 为分组标题，"1" 为标签
 */
public class VipTagBean implements Serializable {

    /**
     * A string, not an int, so it is compared with equals against "0" or "1"; a null type matches
     * neither row kind.
     */
    private String type;
    private String tag;
    private String name;
    private int tagid;
    private int tagNum;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTagid() {
        return tagid;
    }

    public void setTagid(int tagid) {
        this.tagid = tagid;
    }

    public int getTagNum() {
        return tagNum;
    }

    public void setTagNum(int tagNum) {
        this.tagNum = tagNum;
    }
}
