/*
 * Binds one statistics row per entry: its name, a head count with a 人 suffix, total tasks, tasks
 * per person, and the in-progress, not-started, completed and delayed counts, each turned into
 * text by concatenation.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.StaticsBean;

import java.util.List;

public class TaskStaticsAdapter extends BaseRecyclerViewAdapter<StaticsBean> {

    public TaskStaticsAdapter(Context context, List<StaticsBean> datas) {
        super(context, datas,R.layout.item_task_statis_v2_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, StaticsBean data, int position) {

        holder.setText(R.id.tvDeptName, data.getName());

        // A head count of 12, for example, shows as 12人.
        holder.setText(R.id.tvPeople, data.getPeopleNum() + "人");

        holder.setText(R.id.tvTaskNum, data.getTaskNum() + "");

        // Shown in the value's own string form, with no rounding done here.
        holder.setText(R.id.tvAvgTask, data.getTaskNumPerPeople() + "");

        holder.setText(R.id.tvStart, data.getTaskProgressNum() + "");

        holder.setText(R.id.tvUnStart, data.getTaskUndoNum() + "");

        holder.setText(R.id.tvComplete, data.getTaskCompleteNum() + "");

        holder.setText(R.id.tvDelay, data.getTaskDelayNum() + "");
    }
}
