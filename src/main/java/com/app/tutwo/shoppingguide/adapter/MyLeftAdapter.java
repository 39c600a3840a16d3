/*
 * Left list of first-level goods categories. The row at selectedPosition gets a white background
 * and blue text; every other row gets a grey background and black text. setData and
 * setSelectedPosition only store values, so the caller must call notifyDataSetChanged for the
 * highlight or rows to change. getData returns the stored list itself.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.bean.goods.GoodsCatListBean;

import java.util.List;

/**
 * 商品分类筛选的一级分类（左侧列表），选中行高亮
 */
public class MyLeftAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsCatListBean.ListBean> list;
    /**
     * RecyclerView.NO_POSITION is -1, which matches no row, so nothing is highlighted at first.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public MyLeftAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<GoodsCatListBean.ListBean> list) {
        this.list = list;
    }

    public List<GoodsCatListBean.ListBean> getData() {
        return list;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows until setData is called.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sort_left_layout, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getCatName());
        // Both branches set both colours, because a recycled row keeps the styling of the row it
        // showed before.
        if (position == selectedPosition) {
            tvName.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.work_blue_bg_color));
        } else {
            // The unselected background is an inline ARGB int, not a colour resource.
            tvName.setBackgroundColor(0xFFF5F6F7);
            tvName.setTextColor(ContextCompat.getColor(mContext, R.color.report_text_black));
        }
        return convertView;
    }
}
