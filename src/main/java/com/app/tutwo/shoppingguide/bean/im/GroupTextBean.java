/*
 * Text message content of a group send: a single content String.
 */
package com.app.tutwo.shoppingguide.bean.im;

/**
 * 群发的文字消息内容
 */
public class GroupTextBean {

    private String content;

    public String getContent() {
        return content;
    }
}
