/*
 * Shows each operation log entry of an invoice detail as a list row. For each entry it writes the
 * remark, the operation type label, the operator's name and the time string into four text views
 * of its item layout; the base adapter supplies the list and calls bindData for each row.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.InvoiceDetBean;

import java.util.List;

public class OperationAdapter extends BaseRecyclerViewAdapter<InvoiceDetBean.LogBean> {
    public OperationAdapter(Context context, List<InvoiceDetBean.LogBean> datas) {
        super(context, datas, R.layout.item_operation_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, InvoiceDetBean.LogBean data, int position) {
        holder.setText(R.id.tvOperaContent, data.getOperateRemark());
        holder.setText(R.id.tvOpeType, data.getOperateTypeVal());
        holder.setText(R.id.tvOpera, data.getOperateUserName());
        holder.setText(R.id.tvTime, data.getCreateTimeTStr());
    }
}
