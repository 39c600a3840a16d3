/*
 * Shows a fixed list of three checkbox rows inflated from item_address_layout, with each row's
 * checked state kept in a map from position to Boolean. getView fills a missing entry with false
 * before it sets the checkbox. getCheckMap and setMap let a caller read or replace that map, so
 * flipping entries and refreshing the list changes which boxes are ticked.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;

import java.util.HashMap;
import java.util.Map;

public class SingleOptionAdapter extends BaseAdapter {

    /**
     * Keyed by row position. An entry is created as false the first time its position is drawn.
     */
    Map<Integer, Boolean> states = new HashMap<>();
    private Context context;
    private LayoutInflater mInflater;


    public SingleOptionAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is always 3, whatever the map holds.
        return 3;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int postion, View view, ViewGroup viewGroup) {

        ViewGroup layout;
        // A recycled row is reused when the list passes one. Otherwise a new row is inflated
        // without being attached to the parent, as AdapterView rows must be.
        if (view == null) {
            layout = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_address_layout, viewGroup, false);
        } else {
            layout = (ViewGroup) view;
        }

        final CheckBox cbcheckBox = (CheckBox) layout.findViewById(R.id.checkbox);
        final TextView tv_Name = (TextView) layout.findViewById(R.id.tv_Name);
        final TextView tv_phone = (TextView) layout.findViewById(R.id.tv_phone);
        final TextView tv_address = (TextView) layout.findViewById(R.id.tv_address);
        if (states == null || states.get(postion) == null) {
            states.put(postion, false);
        }
        // The lookup comes after the put, so a newly drawn position already has a Boolean to unbox
        // here.
        cbcheckBox.setChecked(states.get(postion));

        //必须新建一个holder，否则修改会影响其他item
        ViewHolder holder = new ViewHolder();
        holder.checkbox = cbcheckBox;
        holder.textView1 = tv_Name;
        holder.textView2 = tv_phone;
        holder.textView3 = tv_address;
        layout.setTag(holder);
        return layout;
    }
    public Map<Integer, Boolean> getCheckMap() {
        return states;
    }

    public void setMap(Map<Integer, Boolean> map) {
        states = map;
    }

    public static class ViewHolder {
        public CheckBox checkbox;
        public TextView textView1;
        public TextView textView2;
        public TextView textView3;
    }
}
