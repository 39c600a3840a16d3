/*
 * Binds each refusal reason's text into a CheckedTextView row, and the ListView's single-choice
 * mode decides which row is checked, so the adapter keeps no selection state of its own.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.CheckedTextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.oder.TsgOrderCdoBean;

import java.util.List;

/**
 * 拒单原因，单选（选中状态由 ListView 的 CHOICE_MODE_SINGLE 给出）
 */
public class ReasonAdapter extends HBaseAdapter<TsgOrderCdoBean> {

    public ReasonAdapter(Activity context, List<TsgOrderCdoBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, TsgOrderCdoBean bean, int position) {
        // The checked state is not set here; the ListView applies it to the checkable row view.
        CheckedTextView tvChoice = (CheckedTextView) holder.getView(R.id.tv_choice);
        tvChoice.setText(bean.getText());
    }

    @Override
    public int getResId() {
        return R.layout.item_single_choice_layout;
    }
}
