/*
 * Goods message content of a group send: title, content text and imageUri, all Strings with
 * getters only.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 群发的商品消息内容
 */
public class GroupContentBean {

    private String title;
    private String content;
    private String imageUri;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUri() {
        return imageUri;
    }
}
