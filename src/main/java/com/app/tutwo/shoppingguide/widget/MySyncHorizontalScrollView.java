/*
 * Horizontal scroll view that copies its horizontal scroll offset to one other view after every
 * scroll change, keeping that view's own vertical offset.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 联动的横向滚动：自己横向滚动时，setmSyncView 设置的 View 滚到同一位置(表头和表体一起左右滑)
 */
public class MySyncHorizontalScrollView extends HorizontalScrollView {

    /**
     * Null means nothing is kept in step.
     */
    private View mSyncView;

    public MySyncHorizontalScrollView(Context context) {
        super(context);
    }

    public MySyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setmSyncView(View syncView) {
        mSyncView = syncView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Skips a view already at this x, so two views linked to each other stop after one round
        // instead of bouncing back and forth.
        if (mSyncView != null && mSyncView.getScrollX() != l) {
            mSyncView.scrollTo(l, mSyncView.getScrollY());
        }
    }
}
