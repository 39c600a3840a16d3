/*
 * Carries a payment result status string and the paying account, read-only through getters.
 */
package com.app.tutwo.shoppingguide.bean.oder;

/**
 * 支付状态
 */
public class OrderPayStatusBean {
    private String status;//TRADE_SUCCESS:支付成功
    private String payAccount;//付款账号

    public String getStatus() {
        return status;
    }

    public String getPayAccount() {
        return payAccount;
    }
}
