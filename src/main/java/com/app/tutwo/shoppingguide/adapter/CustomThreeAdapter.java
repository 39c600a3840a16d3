/*
 * Single-choice list of third-level categories that only writes each category's name into the
 * row's CheckedTextView. The checked state is never set here and is left to the ListView. setData
 * replaces the list and redraws.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;

import java.util.List;

/**
 * 套餐定制三级分类，单选列表（选中状态由 ListView 的 CHOICE_MODE_SINGLE 给出）
 */
public class CustomThreeAdapter extends BaseAdapter {

    private Context mContext;
    private List<CategoryBean> list;

    public CustomThreeAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<CategoryBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against parent without attaching keeps the row's layout params.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_single_choice_layout, parent, false);
        }
        ((CheckedTextView) convertView.findViewById(R.id.tv_choice)).setText(list.get(position).getName());
        return convertView;
    }
}
