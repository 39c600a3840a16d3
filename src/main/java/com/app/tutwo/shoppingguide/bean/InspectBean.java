/*
 * Mutable pair of picked LocalMedia items and a description. Unlike the path-based InspectAfBean,
 * it keeps the picker's media objects, and both fields are null until set.
 */
package com.app.tutwo.shoppingguide.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * 巡店问题(选中的图片与问题描述)
 */
public class InspectBean {

    private List<LocalMedia> mediaList;
    private String content;

    public List<LocalMedia> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<LocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
