/*
 * Write-only body for a text group message to the users in imUserIds under tagId, plus device name
 * and type strings. The list is stored as given, not copied, so changes made after setting it
 * reach the body.
 */
package com.app.tutwo.shoppingguide.bean.body;

import java.util.List;

/**
 * 标签群发文本消息
 */
public class GroupMessageTextBody {

    private String token;
    private List<String> imUserIds;
    private long tagId;
    private String content;
    private String deviceName;
    private String deviceType;

    public void setToken(String token) {
        this.token = token;
    }

    public void setImUserIds(List<String> imUserIds) {
        this.imUserIds = imUserIds;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }
}
