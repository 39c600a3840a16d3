/*
 * Shows a flat list of people found by search, one AssignUserListBean per row. It uses the same
 * row layout as the grouped assign list. BaseRecyclerViewAdapter inflates that layout and calls
 * bindData for each position.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.AssignUserListBean;

import java.util.List;

public class AssignSearchAdapter extends BaseRecyclerViewAdapter<AssignUserListBean> {

    public AssignSearchAdapter(Context context, List<AssignUserListBean> datas) {
        super(context, datas, R.layout.item_leave_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, AssignUserListBean data, int position) {
        TextView tvPosition = holder.getTextView(R.id.tvPosition);
        holder.setText(R.id.tvName, data.getName());
        // Uses the same rule as the grouped list: the dash appears only when both department and
        // position are non-empty. A null part becomes empty text, so a person with neither shows a
        // blank second line.
        if (!TextUtils.isEmpty(data.getDeptIddisplay()) && !TextUtils.isEmpty(data.getPositionName())) {
            tvPosition.setText(data.getDeptIddisplay() + "-" + data.getPositionName());
        } else {
            tvPosition.setText((data.getDeptIddisplay() == null ? "" : data.getDeptIddisplay()) + (data.getPositionName() == null ? "" : data.getPositionName()));
        }
    }
}
