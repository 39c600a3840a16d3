/*
 * Phone check result. valid stays false unless the response sets it.
 */
package com.app.tutwo.shoppingguide.bean.login;

/**
 * 手机号验证结果
 */
public class VeryGuiderBean {

    private boolean valid;

    public boolean isValid() {
        return valid;
    }
}
