/*
 * Lists idle people by name, with a second line joining department name and position. The row
 * layout is shared with the assign adapters, and bindData runs per item.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.IdlePeopleBean;

import java.util.List;

public class LeavePeopleAdapter extends BaseRecyclerViewAdapter<IdlePeopleBean.ListBean> {
    public LeavePeopleAdapter(Context context, List<IdlePeopleBean.ListBean> datas) {
        super(context, datas, R.layout.item_leave_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, IdlePeopleBean.ListBean data, int position) {
        holder.setText(R.id.tvName, data.getName());
        TextView tvPosition = holder.getTextView(R.id.tvPosition);
        // A dash is added only when both values are non-empty. A null value becomes empty text, so
        // one missing part shows the other alone.
        if (!TextUtils.isEmpty(data.getDeptName()) && !TextUtils.isEmpty(data.getPositionName())) {
            tvPosition.setText(data.getDeptName() + "-" + data.getPositionName());
        } else {
            tvPosition.setText((data.getDeptName() == null ? "" : data.getDeptName()) + (data.getPositionName() == null ? "" : data.getPositionName()));
        }
    }
}
