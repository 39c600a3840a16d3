/*
 * Shows spec values as chips in a grid and highlights at most one of them. The caller stores the
 * chosen index with setSelectPostion and reads it back with getSelectPostion. getView compares
 * each position with that index to pick the selected or normal text colour and background. getList
 * exposes the backing list so the caller can map the index back to a value.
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
import com.app.tutwo.shoppingguide.bean.goods.GoodsOpenspecValuesListBean;

import java.util.List;

/**
 * 商品规格值格子（尺码/颜色），单选（selectPostion 为 RecyclerView.NO_POSITION 时未选）
 */
public class SizeAdapter extends BaseAdapter {

    private Context mContext;
    private List<GoodsOpenspecValuesListBean> list;
    /**
     * Starts at RecyclerView.NO_POSITION (-1), which matches no row, so nothing is highlighted
     * until the caller picks one.
     */
    private int selectPostion = RecyclerView.NO_POSITION;

    public SizeAdapter(Context context, List<GoodsOpenspecValuesListBean> list) {
        this.mContext = context;
        this.list = list;
    }

    /**
     * This only stores the index, so the caller must call notifyDataSetChanged afterwards for the
     * chips to redraw.
     */
    public void setSelectPostion(int postion) {
        this.selectPostion = postion;
    }

    public int getSelectPostion() {
        return selectPostion;
    }

    public List<GoodsOpenspecValuesListBean> getList() {
        return list;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_spec_chip_layout, parent, false);
        }
        TextView tvChip = (TextView) convertView.findViewById(R.id.tv_chip);
        tvChip.setText(list.get(position).getSpecDetailName());
        // Both branches set the colour and the background, so a recycled chip never keeps the
        // previous row's style.
        if (position == selectPostion) {
            tvChip.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvChip.setBackgroundResource(R.drawable.goods_color_bg);
        } else {
            tvChip.setTextColor(ContextCompat.getColor(mContext, R.color.report_text_gray));
            tvChip.setBackgroundResource(R.drawable.goods_color_bg_norm);
        }
        return convertView;
    }
}
