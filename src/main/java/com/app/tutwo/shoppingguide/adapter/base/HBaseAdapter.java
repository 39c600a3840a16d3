/*
 * Base for ListView and GridView adapters. getView gets a ViewHolder for the row, inflating the
 * getResId layout only when no recycled view is given, then calls convert with the row's item and
 * position. notifyData swaps in a new list and redraws.
 */
package com.app.tutwo.shoppingguide.adapter.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView/GridView 适配器基类：子类给出行布局 getResId() 并在 convert() 里绑定数据
 */
public abstract class HBaseAdapter<T> extends BaseAdapter {

    private Activity mActivity;
    private List<T> mDatas;

    public HBaseAdapter(Activity context, List<T> datas) {
        this.mActivity = context;
        this.mDatas = datas;
    }

    /**
     * 换成新的数据并刷新
     */
    public void notifyData(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null, because there is no empty fallback here.
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row is assumed to use the same layout, since a recycled view is reused whatever
        // its position.
        ViewHolder holder = ViewHolder.get(mActivity, convertView, parent, getResId());
        convert(holder, getItem(position), position);
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    public abstract int getResId();
}
