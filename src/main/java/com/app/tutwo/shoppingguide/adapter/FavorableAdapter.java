/*
 * Multi-choice list of promotion strategies built on HBaseAdapter. getResId supplies the
 * multiple-choice row layout, and convert writes each promotion's tppName into the row.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.CheckedTextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.cash.PromotionBean;

import java.util.List;

/**
 * 促销策略，多选（选中状态由 ListView 的 CHOICE_MODE_MULTIPLE 给出）
 */
public class FavorableAdapter extends HBaseAdapter<PromotionBean.ListBean> {

    public FavorableAdapter(Activity context, List<PromotionBean.ListBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, PromotionBean.ListBean bean, int position) {
        CheckedTextView tvChoice = (CheckedTextView) holder.getView(R.id.tv_choice);
        // Only the text is set; which rows are checked is never touched here.
        tvChoice.setText(bean.getTppName());
    }

    @Override
    public int getResId() {
        return R.layout.item_multiple_choice_layout;
    }
}
