/*
 * Holds one url string with no setter, so only reflective parsing fills it.
 */
package com.app.tutwo.shoppingguide.bean;

/**
 * 物流查询页面地址
 */
public class ExpressUrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
