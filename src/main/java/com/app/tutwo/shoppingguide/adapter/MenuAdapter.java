/*
 * Declares what a menu source supplies: item count, per-position titles, item views built inside a
 * FrameLayout parent, and bottom margins.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    View getView(int position, FrameLayout parent);

    int getBottomMargin(int position);
}
