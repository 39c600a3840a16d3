/*
 * Row holder for ListView and GridView. It inflates a row layout, attaches itself to the row as
 * the row's tag, and caches child views looked up by id. HBaseAdapter calls get for every row and
 * binds data through getView.
 */
package com.app.tutwo.shoppingguide.adapter.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ListView/GridView 通用 ViewHolder：缓存一行里找过的控件
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag lets get recover this holder when the list hands the row back for reuse.
        mConvertView.setTag(this);
    }

    /**
     * 复用 convertView 上的 ViewHolder，没有时新建一行
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // A recycled view must have been created by this class, or the cast of its tag fails.
        return (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
