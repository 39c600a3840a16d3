/*
 * Holds a single integral exchange rate for serialization, kept as a String, so callers must parse
 * it before any arithmetic.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.io.Serializable;

/**
 * Description 积分兑换率
 */
public class IntegralExchangeRateBean implements Serializable {

    /**
     * Description 此标识列化对象使用
     */
    private static final long serialVersionUID = -4250636762293439011L;
    /**
     * 积分兑换率
     */
    private String integralExchangeRate;

    public String getIntegralExchangeRate() {
        return integralExchangeRate;
    }

    /**
     * Stores the text exactly as given, with no parsing or range check.
     */
    public void setIntegralExchangeRate(String integralExchangeRate) {
        this.integralExchangeRate = integralExchangeRate;
    }
}
