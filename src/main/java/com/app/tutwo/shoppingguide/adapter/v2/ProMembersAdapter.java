/*
 * Lists project members, showing each member's name and a position line built from the department
 * display text and the position name.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.text.TextUtils;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.SubProDetBean;

import java.util.List;

public class ProMembersAdapter extends BaseRecyclerViewAdapter<SubProDetBean.ProjectMembersBean> {
    public ProMembersAdapter(Context context, List<SubProDetBean.ProjectMembersBean> datas) {
        super(context, datas, R.layout.item_project_members_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SubProDetBean.ProjectMembersBean data, int position) {
        holder.setText(R.id.tvName, data.getName());
        // If either part is null or empty, the two are concatenated with nulls replaced by an
        // empty string and no separator, so "Sales" with no position shows "Sales". When both are
        // present they are joined by a dash, as in "Sales-Manager".
        if (TextUtils.isEmpty(data.getDeptIddisplay()) || TextUtils.isEmpty(data.getPositionName())) {
            holder.setText(R.id.tvPosition, (data.getDeptIddisplay() == null ? "" : data.getDeptIddisplay()) + (data.getPositionName() == null ? "" : data.getPositionName()));
        } else {
            holder.setText(R.id.tvPosition, data.getDeptIddisplay() + "-" + data.getPositionName());
        }

    }
}
