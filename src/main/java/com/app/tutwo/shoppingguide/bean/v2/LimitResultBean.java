/*
 * Carries a single authCode string, read through one getter.
 */
package com.app.tutwo.shoppingguide.bean.v2;

public class LimitResultBean {
    private String authCode;

    public String getAuthCode() {
        return authCode;
    }
}
