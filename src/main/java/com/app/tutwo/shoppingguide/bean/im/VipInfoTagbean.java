/*
 * A tag a member already has, holding only its name as a String.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 会员已有的标签
 */
public class VipInfoTagbean {

    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
