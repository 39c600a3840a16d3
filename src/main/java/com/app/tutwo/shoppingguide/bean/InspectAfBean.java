/*
 * Immutable pair of image paths and text, set in one constructor call. The list is stored as
 * given, not copied, so later changes to it show through.
 */
package com.app.tutwo.shoppingguide.bean;

import java.util.List;

//巡店问题(图片转成本地路径之后)
public class InspectAfBean {
    private List<String> mediaList;//图片本地路径
    private String content;

    public InspectAfBean(List<String> mediaList, String content) {
        this.mediaList = mediaList;
        this.content = content;
    }

    public List<String> getMediaList() {
        return mediaList;
    }

    public String getContent() {
        return content;
    }
}
