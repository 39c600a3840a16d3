/*
 * Pairs a mobile number string with a verification code string. The setters store values as given,
 * with no format or length checks, and both fields read null until set.
 */
package com.app.tutwo.shoppingguide.bean.login;

import java.io.Serializable;

/**
 * 验证码对象
 */
public class CodeBean implements Serializable {
    private static final long serialVersionUID = 2203699239542329111L;

    private String sendMobile;
    private String verifyCode;

    public String getSendMobile() {
        return sendMobile;
    }

    public void setSendMobile(String sendMobile) {
        this.sendMobile = sendMobile;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
