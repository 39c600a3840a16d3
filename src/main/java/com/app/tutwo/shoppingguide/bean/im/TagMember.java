/*
 * A member under a tag, carrying only its imUserId String.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 标签下的会员
 */
public class TagMember {

    private String imUserId;

    public String getImUserId() {
        return imUserId;
    }
}
