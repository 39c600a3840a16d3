/*
 * Holds the IM token alongside the user's imUserId, both read-only Strings.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 融云IM的token
 */
public class ImBean {

    private String imToken;
    private String imUserId;

    public String getImToken() {
        return imToken;
    }

    public String getImUserId() {
        return imUserId;
    }
}
