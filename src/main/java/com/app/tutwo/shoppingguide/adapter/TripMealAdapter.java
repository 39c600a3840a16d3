/*
 * Shows package options as chips and highlights at most one of them. The caller stores the chosen
 * index with setSelectPostion and reads it with getCurPostion, and convert compares each row's
 * position with that index. It uses the same chip layout and drawables as SizeAdapter.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.custom.CategoryBean;

import java.util.List;

/**
 * 套餐定制的套餐格子，单选（curPostion -1 为未选）
 */
public class TripMealAdapter extends HBaseAdapter<CategoryBean> {

    /**
     * Kept here because HBaseAdapter's activity field is private and convert needs a context to
     * resolve colours.
     */
    private Activity mContext;
    private int curPostion = -1;

    public TripMealAdapter(Activity context, List<CategoryBean> datas) {
        super(context, datas);
        mContext = context;
    }

    /**
     * This only stores the index, so call notifyDataSetChanged or notifyData afterwards for the
     * chips to redraw.
     */
    public void setSelectPostion(int postion) {
        this.curPostion = postion;
    }

    public int getCurPostion() {
        return curPostion;
    }

    @Override
    public void convert(ViewHolder holder, CategoryBean bean, int position) {
        TextView tvChip = (TextView) holder.getView(R.id.tv_chip);
        if (position == curPostion) {
            tvChip.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvChip.setBackgroundResource(R.drawable.goods_color_bg);
        } else {
            tvChip.setTextColor(ContextCompat.getColor(mContext, R.color.report_text_gray));
            tvChip.setBackgroundResource(R.drawable.goods_color_bg_norm);
        }
        tvChip.setText(bean.getName());
    }

    @Override
    public int getResId() {
        return R.layout.item_spec_chip_layout;
    }
}
