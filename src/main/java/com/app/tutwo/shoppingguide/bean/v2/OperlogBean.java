/*
 * One operation log entry: type code and its display name, operator, time as a string and a memo,
 * read-only through getters.
 */
package com.app.tutwo.shoppingguide.bean.v2;

public class OperlogBean {
    private String operType;
    private String operTypeName;
    private String operatorName;
    private String operTimeStr;
    private String memo;

    public String getOperType() {
        return operType;
    }

    public String getOperTypeName() {
        return operTypeName;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public String getOperTimeStr() {
        return operTimeStr;
    }

    public String getMemo() {
        return memo;
    }
}
