/*
 * Right-hand grid of second-level goods categories, shown as chips. The chip at selectedPosition
 * gets white text on the selected background, and every other chip gets grey text on the normal
 * background. setData and setSelectedPosition do not notify, so the caller must call
 * notifyDataSetChanged for the change to show. getData returns the stored list.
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
 * 商品分类筛选的二级分类（右侧格子），选中格子高亮
 */
public class MySubAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsCatListBean.ListBean> list;
    /**
     * -1 (RecyclerView.NO_POSITION) matches no chip, so none is highlighted at first.
     */
    private int selectedPosition = RecyclerView.NO_POSITION;

    public MySubAdapter(Context context) {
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
        // Before setData the count is 0, so getView never reads a null list.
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spec_chip_layout, parent, false);
        }
        TextView tvChip = (TextView) convertView.findViewById(R.id.tv_chip);
        tvChip.setText(list.get(position).getCatName());
        // Text colour and background are both reset on every bind, because recycled chips keep
        // their previous state.
        if (position == selectedPosition) {
            tvChip.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvChip.setBackgroundResource(R.drawable.goods_color_bg);
        } else {
            tvChip.setTextColor(ContextCompat.getColor(mContext, R.color.report_text_gray));
            tvChip.setBackgroundResource(R.drawable.goods_color_bg_norm);
        }
        return convertView;
    }
}
