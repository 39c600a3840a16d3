/*
 * Shows a summary row for each sub-project. The row holds its name, its member count followed by
 * the 人 unit, and its task totals for all, completed and uncompleted tasks. The completion rate
 * and delay rate are printed as given, followed by a percent sign.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.MyProjectBean;

import java.util.List;

public class ProjectAdapter extends BaseRecyclerViewAdapter<MyProjectBean.SubBean> {
    public ProjectAdapter(Context context, List<MyProjectBean.SubBean> datas) {
        super(context, datas, R.layout.item_project_list_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, MyProjectBean.SubBean data, int position) {
        holder.setText(R.id.tvProjectName, data.getName());
        holder.setText(R.id.tvPerson, data.getMemberNum() + "人");
        holder.setText(R.id.tvTaskCount,data.getTaskNum()+"");
        // The rates are printed unchanged with % appended, so a completion rate of 75 shows as
        // "75%"; no scaling or rounding happens here.
        holder.setText(R.id.tvCompleteRate,data.getCompleteRate()+"%");
        holder.setText(R.id.tvDelayRate,data.getDelayRate()+"%");
        holder.setText(R.id.tvComplete,data.getTaskCompleteNum()+"");
        holder.setText(R.id.tvUnComplete,data.getTaskUnCompleteNum()+"");
    }
}
