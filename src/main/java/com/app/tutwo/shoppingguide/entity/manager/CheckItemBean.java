/*
 * Holds a name, description and image link fixed by the constructor, with no getters;
 * PublishCheckQusBody carries a list of these.
 */
package com.app.tutwo.shoppingguide.entity.manager;

public class CheckItemBean {
    private String name;
    private String description;
    private String itemImgUrl;

    public CheckItemBean(String name, String description, String itemImgUrl) {
        this.name = name;
        this.description = description;
        this.itemImgUrl = itemImgUrl;
    }
}
