/*
 * Read-only set of four share strings: link, title, text and image link. There are no setters, so
 * each stays null unless parsing fills it.
 */
package com.app.tutwo.shoppingguide.bean;

/**
 * 门店分享信息
 */
public class ShopShareBean {

    private String shareUrl;
    private String shareTitle;
    private String shareContent;
    private String shareImageUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareImageUrl() {
        return shareImageUrl;
    }
}
