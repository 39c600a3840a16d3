/*
 * Read-only result whose headerUrl has no setter, so only reflective parsing fills it.
 */
package com.app.tutwo.shoppingguide.bean;

/**
 * 上传头像返回
 */
public class AvatorResopnse {

    private String headerUrl;

    public String getHeaderUrl() {
        return headerUrl;
    }
}
