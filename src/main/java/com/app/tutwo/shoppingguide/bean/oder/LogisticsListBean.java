/*
 * Pairs a carrier code with its display name; Serializable, so instances can be written with Java
 * object serialization.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.io.Serializable;

/**
 * 承运商
 */
public class LogisticsListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String code;//承运商编码
    private String name;//承运商名称

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
