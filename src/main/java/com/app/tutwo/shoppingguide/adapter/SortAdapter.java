/*
 * Lists contacts that are already ordered by the initial in sortLetters. Each row shows the name
 * and a circle-cropped avatar, and the first row of each initial group also shows a letter header.
 * The header test turns a row into the char code of its initial, then scans for the first row with
 * that initial. updateListView swaps in a filtered list and redraws.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.im.ContactBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 通讯录：按拼音首字母排好序的联系人，每组第一行显示字母
 */
public class SortAdapter extends BaseAdapter {

    private Context mContext;
    private List<ContactBean> list;

    public SortAdapter(Context context, List<ContactBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * 搜索过滤后刷新列表
     */
    public void updateListView(List<ContactBean> list) {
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
        ContactViewHolder holder;
        if (convertView == null) {
            holder = new ContactViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contact_layout, parent, false);
            holder.tvCatalog = (TextView) convertView.findViewById(R.id.tv_catalog);
            holder.imgAvatar = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        ContactBean bean = list.get(position);
        // 该分组第一次出现的位置显示首字母
        if (position == getPositionForSection(getSectionForPosition(position))) {
            holder.tvCatalog.setVisibility(View.VISIBLE);
            holder.tvCatalog.setText(bean.getSortLetters());
        } else {
            holder.tvCatalog.setVisibility(View.GONE);
        }
        holder.tvName.setText(bean.getNickname());
        // Glide shows the default portrait while loading and when loading fails, so a recycled row
        // does not keep another contact's avatar.
        RequestOptions options = new RequestOptions().circleCrop()
                .placeholder(R.drawable.rc_default_portrait)
                .error(R.drawable.rc_default_portrait);
        Glide.with(mContext).load(bean.getAvatar()).apply(options).into(holder.imgAvatar);
        return convertView;
    }

    /**
     * 当前位置所在分组的首字母
     */
    private int getSectionForPosition(int position) {
        // Returns the char code of the first letter ('B' gives 66), which is the value
        // getPositionForSection compares against.
        return list.get(position).getSortLetters().charAt(0);
    }

    /**
     * 首字母第一次出现的位置，没有则为 -1
     */
    public int getPositionForSection(int section) {
        // This is a linear scan, so each header check can cost one full pass over the list.
        for (int i = 0; i < getCount(); i++) {
            if (list.get(i).getSortLetters().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ContactViewHolder {
        TextView tvCatalog;
        ImageView imgAvatar;
        TextView tvName;
    }
}
