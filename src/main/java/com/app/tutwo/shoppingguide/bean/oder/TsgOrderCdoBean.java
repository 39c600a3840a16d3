/*
 * One selectable reject reason: display text plus its code value, Serializable with a fixed
 * version ID.
 */
package com.app.tutwo.shoppingguide.bean.oder;

import java.io.Serializable;

/**
 * 拒单原因
 */
public class TsgOrderCdoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String text;//原因
    private String value;//原因编码

    public String getText() {
        return text;
    }

    public String getValue() {
        return value;
    }
}
