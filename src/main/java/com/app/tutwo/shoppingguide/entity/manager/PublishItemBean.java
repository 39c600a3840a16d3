/*
 * Write-only name and description pair; TaskPublishBody sends a list of these as itemString.
 */
package com.app.tutwo.shoppingguide.entity.manager;

public class PublishItemBean {
    private String name;
    private String description;

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
