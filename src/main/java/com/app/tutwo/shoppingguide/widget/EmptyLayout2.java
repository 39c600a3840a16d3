/*
 * Adds nothing to EmptyLayout; both constructors pass straight through, so every state and method
 * comes from EmptyLayout.
 */
package com.app.tutwo.shoppingguide.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 分类列表的占位层，与 EmptyLayout 相同（3 无数据 / 4 隐藏）
 */
public class EmptyLayout2 extends EmptyLayout {

    public EmptyLayout2(Context context) {
        super(context);
    }

    public EmptyLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
