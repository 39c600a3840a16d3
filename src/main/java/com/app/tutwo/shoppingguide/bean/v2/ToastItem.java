/*
 * Serializable holder pairing an item title with a toast type string; both are set by the
 * constructor and can be replaced through setters, with no checks, so either may be null.
 */
package com.app.tutwo.shoppingguide.bean.v2;

import java.io.Serializable;

public class ToastItem implements Serializable {
    private String itemTitle, toastType;

    public ToastItem(String itemTitle, String toastType) {
        this.itemTitle = itemTitle;
        this.toastType = toastType;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getToastType() {
        return toastType;
    }

    public void setToastType(String toastType) {
        this.toastType = toastType;
    }
}
