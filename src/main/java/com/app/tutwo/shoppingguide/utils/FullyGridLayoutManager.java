/*
 * Adds no behaviour of its own: every argument goes straight to GridLayoutManager, so spans,
 * orientation and reversal work exactly as they do there.
 */
package com.app.tutwo.shoppingguide.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 在ScrollView里完整显示所有图片的网格：RecyclerView（25.x）自带自动测量，wrap_content时高度就是全部行的高度
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
