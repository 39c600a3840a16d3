/*
 * Caches child-view lookups in the item view's tag.
 */
package com.app.tutwo.shoppingguide.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表item的子View缓存：子View按id存进item视图的tag，第二次直接取
 */
public class ViewHolderUtils {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The item view's tag must be unset or already hold this array; any other tag object fails
        // the cast.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // A missing id stores null, so that id is searched again on every call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
