/*
 * Carries a single int count, read only through getCount.
 */
package com.app.tutwo.shoppingguide.bean.v2;

public class UnReadBean {
    private int count;

    public int getCount() {
        return count;
    }
}
