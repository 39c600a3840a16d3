/*
 * Single-choice list of payment methods. convert writes each code value's getChs text into the
 * CheckedTextView of the single-choice row layout, and the checked row is never set here.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.CheckedTextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.cash.PayListBean;

import java.util.List;

/**
 * 支付方式，单选（选中状态由 ListView 的 CHOICE_MODE_SINGLE 给出）
 */
public class PayAdapter extends HBaseAdapter<PayListBean.CodeValuesBean> {

    public PayAdapter(Activity context, List<PayListBean.CodeValuesBean> datas) {
        super(context, datas);
    }

    @Override
    public void convert(ViewHolder holder, PayListBean.CodeValuesBean bean, int position) {
        CheckedTextView tvChoice = (CheckedTextView) holder.getView(R.id.tv_choice);
        // Only the label is bound; the bean's other values are not shown.
        tvChoice.setText(bean.getChs());
    }

    @Override
    public int getResId() {
        return R.layout.item_single_choice_layout;
    }
}
