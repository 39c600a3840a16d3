/*
 * Shows member tags by group. Each outer row holds the group name and a GridView of that group's
 * tags, which the inner TagAdapter fills. A tap on a tag goes to OnAddTagListenter with the group
 * index, tag id, tag index and whether the tag is marked. The adapter never changes the marked
 * flag itself, so the caller updates the data and refreshes the list to show the new state.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.im.TagListBean;

import java.util.List;

/**
 * 会员标签编辑：每个标签分组一行（组名 + 标签格子），点标签回调添加或取消
 */
public class TagGroupAdapter extends BaseAdapter {

    private Context mContext;
    private List<TagListBean> list;
    /**
     * This listener is optional and is read at tap time, so it can be set before or after the list
     * is shown.
     */
    private OnAddTagListenter onAddTagListenter;

    public TagGroupAdapter(Context context, List<TagListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    public interface OnAddTagListenter {
        /**
         * @param isTag 该标签当前是否已添加（marked 为 Y）
         */
        void getTagId(int groupPosition, String tagId, int tagPostion, boolean isTag);
    }

    public void setOnAddTagListenter(OnAddTagListenter onAddTagListenter) {
        this.onAddTagListenter = onAddTagListenter;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_group_layout, parent, false);
            holder.tvGroupName = (TextView) convertView.findViewById(R.id.tv_group_name);
            holder.gridTag = (GridView) convertView.findViewById(R.id.grid_tag);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        final TagListBean bean = list.get(position);
        holder.tvGroupName.setText(bean.getGroupName());
        // A new TagAdapter and a new click listener are set on every bind, because a recycled row
        // may now show another group. Keeping the old ones would report the wrong group and tags.
        holder.gridTag.setAdapter(new TagAdapter(bean.getTag()));
        holder.gridTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int tagPosition, long id) {
                if (onAddTagListenter != null) {
                    // The tag is looked up in the bean captured for this bind, so tagPosition
                    // indexes the same list the grid is showing.
                    TagListBean.TagBean tag = bean.getTag().get(tagPosition);
                    // A tag counts as added only when marked is exactly "Y". Null or any other
                    // value counts as not added, so "y" gives false.
                    onAddTagListenter.getTagId(position, tag.getTagId(), tagPosition, "Y".equals(tag.getMarked()));
                }
            }
        });
        return convertView;
    }

    static class GroupViewHolder {
        TextView tvGroupName;
        GridView gridTag;
    }

    /**
     * 一个分组里的标签，已添加的标签高亮
     */
    private class TagAdapter extends BaseAdapter {
        private List<TagListBean.TagBean> tags;

        TagAdapter(List<TagListBean.TagBean> tags) {
            this.tags = tags;
        }

        @Override
        public int getCount() {
            return tags == null ? 0 : tags.size();
        }

        @Override
        public Object getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tag_group_tag_layout, parent, false);
            }
            TextView tvTag = (TextView) convertView.findViewById(R.id.tv_tag);
            TagListBean.TagBean tag = tags.get(position);
            // Both branches set the text colour and the background, so a recycled cell does not
            // keep the previous tag's highlight.
            if ("Y".equals(tag.getMarked())) {
                tvTag.setTextColor(Color.parseColor("#2c99ec"));
                tvTag.setBackgroundResource(R.drawable.shape_tag_bg);
            } else {
                tvTag.setTextColor(ContextCompat.getColor(mContext, R.color.report_text_black));
                tvTag.setBackgroundResource(R.drawable.shape_tag_gray_r15_bg);
            }
            tvTag.setText(tag.getTagName());
            return convertView;
        }
    }
}
