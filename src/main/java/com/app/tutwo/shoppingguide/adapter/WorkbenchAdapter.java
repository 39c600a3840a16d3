/*
 * Builds the workbench grid from parallel icon and name arrays. It can overlay a pending-count
 * badge on three entries, using counts from a DashBoardInfobean. setUnRedCount only stores the
 * bean, so the badges change on the next getView.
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
import com.app.tutwo.shoppingguide.bean.DashBoardInfobean;

public class WorkbenchAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Its length sets the item count, so the names array needs at least as many entries.
     */
    private int[] mResoures;
    private String[] items;
    private DashBoardInfobean infobean ;

    public WorkbenchAdapter(Context context, int[] icons, String[] names) {
        this.mResoures = icons;
        this.items = names;
        this.mInflater = LayoutInflater.from(context);
    }
    /**
     * Stores the counts. Until a non-null bean is given, getView leaves each badge's visibility
     * unchanged.
     */
    public void setUnRedCount(DashBoardInfobean bean){
        this.infobean = bean;
    }

    @Override
    public int getCount() {
        return mResoures.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the item's name at that position.
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.work_grid_item_layout, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_item_icon);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_item_name);
            holder.tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (infobean != null) {
            // A badge appears only when the entry's name matches exactly and its count is above
            // zero. For example, 任务检查 with a task count of 3 shows "3", while a count of 0 falls
            // through to the INVISIBLE branch.
            if ("快捷收银".equals(items[position]) && infobean.getCasherDeskUndoNum() > 0) {
                holder.tvNum.setVisibility(View.VISIBLE);
                // Prefixing an empty string turns the int into text, so setText receives a String
                // instead of treating the number as a resource id.
                holder.tvNum.setText("" + infobean.getCasherDeskUndoNum());
            } else if ("任务检查".equals(items[position]) && infobean.getTaskUndoNum() > 0) {
                holder.tvNum.setVisibility( View.VISIBLE);
                holder.tvNum.setText("" + infobean.getTaskUndoNum());
            } else if ("发货管理".equals(items[position]) && infobean.getWaitConsignOrderNum() > 0) {
                holder.tvNum.setVisibility( View.VISIBLE);
                holder.tvNum.setText("" + infobean.getWaitConsignOrderNum());
            } else{
                // INVISIBLE rather than GONE keeps the badge's space in the layout.
                holder.tvNum.setVisibility( View.INVISIBLE);
            }
        }

        holder.imageView.setImageResource(mResoures[position]);
        holder.textView.setText(items[position]);
        return convertView;
    }

    /**
     * Caches the icon, name and badge views so a recycled cell can skip the three lookups.
     */
    static class ViewHolder {
        ImageView imageView;
        TextView textView;
        TextView tvNum;
    }
}
