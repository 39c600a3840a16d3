/*
 * Grid adapter for customer tags that always adds one "+" cell after the real tags. getView reuses
 * inflated cells through a ViewHolder. Tags marked "Y" get blue text on a highlighted background,
 * and all other tags get black text on gray. The trailing cell gets a dashed background.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.im.TagListBean;

import java.util.List;

public class CustomTagAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;//LayoutInflater对象 用于实例化item布局
    private List<TagListBean.TagBean> tagList;

    public CustomTagAdapter(Context context, List<TagListBean.TagBean> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        tagList = list;
    }
    public List<TagListBean.TagBean> getTagList() {
        return tagList;
    }
    @Override public int getCount() {
        // The count is one more than the number of tags, to make room for the "+" cell. With three
        // tags there are 4 cells: positions 0 to 2 are tags and position 3 is "+". A null list
        // gives only the "+" cell.
        return tagList == null ? 1: tagList.size()+1;
    }

    @Override public Object getItem(int i) {
        return null;
    }

    @Override public long getItemId(int i) {
        return 0;
    }

    @Override public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.grid_tag_item, null);
            holder.tag = (TextView) view.findViewById(R.id.tv_grid_tag);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Positions at or past the list size go to the "+" branch, and so does every position when
        // the list is null.
        if(tagList != null && position<tagList.size()){
            // Only the exact value "Y" highlights a tag; null, empty and other values get the
            // plain style. Color and background are set in both branches, so a reused cell drops
            // its earlier style.
            if(!TextUtils.isEmpty(tagList.get(position).getMarked())&&"Y".equals(tagList.get(position).getMarked())){
                holder.tag.setTextColor(Color.parseColor("#2c99ec"));
                holder.tag.setBackgroundResource(R.drawable.shape_tag_bg);
            }else {
                holder.tag.setTextColor(ContextCompat.getColor(context,R.color.report_text_black));
                holder.tag.setBackgroundResource(R.drawable.shape_tag_gray_r15_bg);
            }
            holder.tag.setText(tagList.get(position).getTagName());
        }else {
            holder.tag.setText("+");
            holder.tag.setTextColor(ContextCompat.getColor(context,R.color.report_text_black));
            holder.tag.setBackgroundResource(R.drawable.shape_dash_tag_bg);
        }
        return view;
    }

    /**
     * Caches the cell's TextView in the view tag, so findViewById runs only when a cell is first
     * inflated.
     */
    static class ViewHolder {
        TextView tag;
    }
}
