/*
 * Write-only feedback body holding a token, text content and a list of image strings stored as
 * given; imgs stays null if never set.
 */
package com.app.tutwo.shoppingguide.bean.body;

import java.util.List;

/**
 * 意见反馈
 */
public class FeedBackBody {

    private String token;
    private String content;
    private List<String> imgs;

    public void setToken(String token) {
        this.token = token;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
