/*
 * Holds two separate strings, mExtra and extra, each set and read on its own.
 */
package com.app.tutwo.shoppingguide.bean.im;

import java.io.Serializable;

/**
 * 特殊类型消息实体类
 */
public class MessageContentBean implements Serializable {
    private static final long serialVersionUID = -3362967429736189867L;

    /**
     * Separate from extra; setting one leaves the other unchanged.
     */
    private String mExtra;
    private String extra;

    public String getmExtra() {
        return mExtra;
    }

    public void setmExtra(String mExtra) {
        this.mExtra = mExtra;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
