/*
 * Lists VIP tags as a flat sequence of group titles and tag entries, told apart by each bean's
 * type field. Tapping a tag opens the member list for it. setData only stores the list, so the
 * adapter must be notified of the change before new data shows. The two view types let title rows
 * and tag rows be recycled separately.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.VipTagBean;
import com.app.tutwo.shoppingguide.ui.member.MemberListActivity;

import java.io.Serializable;
import java.util.List;

/**
 * VIP标签列表
 */
public class VipTagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<VipTagBean> list;
    private static final int TYPE_TITLE = 0; //标题
    private static final int TYPE_CONTENT = 1; //内容

    public VipTagAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getViewTypeCount() {
        // There are two types, TYPE_TITLE and TYPE_CONTENT. The framework therefore hands getView
        // only recycled views inflated for the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type "0" marks a group title; any other value, such as "1", is treated as a tag entry.
        // getType must not return null here.
        return list.get(position).getType().equals("0") ? TYPE_TITLE : TYPE_CONTENT;

    }

    public void setData(List<VipTagBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return list != null && list.size() > 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // Recycling is split by view type, so each branch can cast the tag to the holder class it
        // created for that layout.
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
                TitleViewHolder titleViewHolder = null;
                if (convertView == null) {
                    titleViewHolder = new TitleViewHolder();
                    convertView = mInflater.inflate(R.layout.tag_group_layout, null);
                    titleViewHolder.tvGroup = (TextView) convertView.findViewById(R.id.tv_group);
                    convertView.setTag(titleViewHolder);
                } else {
                    titleViewHolder = (TitleViewHolder) convertView.getTag();
                }
                // A title row shows the bean's tag text as the group name.
                titleViewHolder.tvGroup.setText(list.get(position).getTag());
                break;
            case TYPE_CONTENT:
                ContentViewHolder contentViewHolder =null;
                if (convertView == null) {
                    contentViewHolder = new ContentViewHolder();
                    convertView = mInflater.inflate(R.layout.item_vip_tag_layout, null);
                    contentViewHolder.tv_item_tag = (TextView) convertView.findViewById(R.id.tv_item_tag);
                    convertView.setTag(contentViewHolder);
                } else {
                    contentViewHolder = (ContentViewHolder) convertView.getTag();
                }
                // The listener is set again on every bind so it captures the current position. The
                // whole VipTagBean is passed under the key tagBean, which needs the bean to be
                // Serializable at runtime.
                contentViewHolder.tv_item_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, MemberListActivity.class);
                        intent.putExtra("tagBean",(Serializable)list.get( position ));
                        context.startActivity( intent );
                    }
                });
                contentViewHolder.tv_item_tag.setText(list.get(position).getTag());
                break;
        }
        return convertView;
    }

    static class ContentViewHolder {
        TextView tv_item_tag;
    }


    /**
     * Holds the group name view of a title row.
     */
    public static class TitleViewHolder {
        TextView tvGroup;
    }

}
