/*
 * Callback for when a tab that is already selected is clicked again.
 */
package com.app.tutwo.shoppingguide.listener;

/**
 * 页签被再次点击
 */
public interface OnTabReselectListener {

    void onTabReselect();
}
