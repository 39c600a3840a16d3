/*
 * Backs an ExpandableListView of people sorted under named groups. Each AssignBean is a group, and
 * its child list holds AssignUserListBean rows. One highlighted row is tracked as a
 * group-and-child index pair set through setSelectPostion, which redraws the list. updateList
 * swaps in a whole new group list. Group and child views are inflated only when no recycled
 * convertView is given, and child views are found through ViewHolderUtils.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.v2.AssignBean;
import com.app.tutwo.shoppingguide.bean.v2.AssignUserListBean;
import com.app.tutwo.shoppingguide.utils.ViewHolderUtils;

import java.util.List;

public class AssignMulAdapter extends BaseExpandableListAdapter {
    /**
     * All counts and lookups index straight into this list, so it and each group's child list must
     * be non-null.
     */
    private List<AssignBean> parentList;
    private LayoutInflater mInflater;
    /**
     * Both indices start at -1, which matches no real position, so nothing is highlighted at
     * first.
     */
    private int selectGoupPos = -1;
    private int selectChlidPos = -1;
    private List<String> selectList;

    public AssignMulAdapter(List<AssignBean> listparent, List<String> thisSubList, Context context) {
        parentList = listparent;
        selectList = thisSubList;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the reference rather than a copy and then redraws.
     */
    public void updateList(List<AssignBean> listparent) {
        parentList = listparent;
        notifyDataSetChanged();
    }

    /**
     * A row is highlighted only when both indices match. For example, (1, 2) marks only the third
     * child of the second group, and (-1, -1) clears the mark.
     */
    public void setSelectPostion(int group, int chilid) {
        selectGoupPos = group;
        selectChlidPos = chilid;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int parentpos, int childpos) {
        return parentList.get(parentpos).getChilidList().get(childpos);
    }

    @Override
    public long getChildId(int groupPosition, int childposition) {
        // The id is the child index alone, taken from its position.
        return childposition;
    }

    @Override
    public View getChildView(int parentpos, int childpos, boolean ischeck, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // With a null parent, the row's root layout parameters from XML are not resolved
            // against the list.
            convertView = mInflater.inflate(R.layout.item_leave_layout, null);
        }
        AssignUserListBean bean = parentList.get(parentpos).getChilidList().get(childpos);
        LinearLayout llChildItem = getView(convertView, R.id.llChildItem);
        TextView tvName = getView(convertView, R.id.tvName);
        TextView tvPosition = getView(convertView, R.id.tvPosition);
        // The highlight is checked on every bind, because a recycled view may still carry another
        // row's background.
        if (selectGoupPos == parentpos && selectChlidPos == childpos) {
            llChildItem.setBackgroundColor(Color.parseColor("#FAFAFA"));
        } else {
            llChildItem.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        tvName.setText(bean.getName());
        // A dash is added only when both parts are non-empty. Otherwise the non-null parts are
        // simply concatenated: a department with a null position shows the department alone, and
        // two nulls show empty text.
        if (!TextUtils.isEmpty(bean.getDeptIddisplay()) && !TextUtils.isEmpty(bean.getPositionName())) {
            tvPosition.setText(bean.getDeptIddisplay() + "-" + bean.getPositionName());
        } else {
            tvPosition.setText((bean.getDeptIddisplay() == null ? "" : bean.getDeptIddisplay()) + (bean.getPositionName() == null ? "" : bean.getPositionName()));
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return parentList.get(groupPosition).getChilidList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parentList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return parentList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean ischeak, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_group_object_layout, null);
        }
        TextView tvGroupName = getView(convertView, R.id.tvGroupName);
        tvGroupName.setText(parentList.get(groupPosition).getGroupName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    static class ViewHolder {

    }

    /**
     * Routes child-view lookups through ViewHolderUtils, so both the group and child rows use the
     * same lookup.
     */
    protected <T extends View> T getView(View parentView, int id) {
        return ViewHolderUtils.get(parentView, id);
    }
}
