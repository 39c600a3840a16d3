/*
 * Expandable single-choice shop list. Groups are ListBeanX entries shown by city name, and their
 * children are shops shown by code and name. The shop whose id equals shopBean's id gets the
 * checked icon. updateList replaces the groups and redraws, while updateShopBean only stores the
 * new choice, so the caller must trigger a redraw.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean.ListBeanX;
import com.app.tutwo.shoppingguide.entity.manager.ShopListBean.ListBeanX.ListBean;
import com.app.tutwo.shoppingguide.manger.entity.TempShopBean;

import java.util.List;

/**
 * 按城市分组的门店单选列表，选中的门店（shopBean）打勾
 */
public class MyShopSingleSelectAdapter extends BaseExpandableListAdapter {
    private List<ListBeanX> parentList;
    /**
     * May be null, in which case no shop is checked.
     */
    private TempShopBean shopBean;
    private LayoutInflater mInflater;

    public MyShopSingleSelectAdapter(List<ListBeanX> listparent, Context context, TempShopBean shopBean) {
        // Stored as given; getGroupCount calls size() on it, so it must not be null.
        this.parentList = listparent;
        this.shopBean = shopBean;
        this.mInflater = LayoutInflater.from(context);
    }

    public void updateShopBean(TempShopBean shopBean) {
        this.shopBean = shopBean;
    }

    public void updateList(List<ListBeanX> listparent) {
        this.parentList = listparent;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return parentList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the group, and group ids are group positions.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Inflated without a parent, so the root's layout_* attributes are ignored.
            convertView = mInflater.inflate(R.layout.shop_child_new_layout, null);
        }
        TextView tvShopName = (TextView) convertView.findViewById(R.id.tvShopName);
        ImageView imgCheck = (ImageView) convertView.findViewById(R.id.imgCheck);
        ListBean listBean = parentList.get(groupPosition).getList().get(childPosition);
        // Shops are matched by id, not by object, so a TempShopBean from another source still
        // checks the right row.
        if (shopBean != null && shopBean.getShopId() == listBean.getShopId()) {
            imgCheck.setImageResource(R.mipmap.icon_check_true);
        } else {
            imgCheck.setImageResource(R.mipmap.icon_check_norm);
        }
        // Code and name are joined with no separator; for example "S01" + "Store" shows
        // "S01Store".
        tvShopName.setText(listBean.getShopCode() + listBean.getName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getList() must be non-null, or counting its children throws.
        return parentList.get(groupPosition).getList().size();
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.shop_group_layout, null);
        }
        TextView tvGroupName = (TextView) convertView.findViewById(R.id.tvGroupName);
        tvGroupName.setText(parentList.get(groupPosition).getCityName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable so that taps on them reach the list's child click handling.
        return true;
    }
}
