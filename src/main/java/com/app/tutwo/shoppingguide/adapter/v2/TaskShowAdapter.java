/*
 * Binds one task-type summary per row: five counts shown as text and two rates drawn on circular
 * progress bars.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.TaskProfileBean;
import com.app.tutwo.shoppingguide.widget.CircleProgressBar;

import java.util.List;

public class TaskShowAdapter extends BaseRecyclerViewAdapter<TaskProfileBean> {

    public TaskShowAdapter(Context context, List<TaskProfileBean> datas) {
        super(context, datas, R.layout.item_pro_show_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, TaskProfileBean data, int position) {

        // Concatenating with an empty string turns each count into its decimal text.
        holder.setText(R.id.tvTaskNum, data.getTaskNum() + "");

        holder.setText(R.id.tvStartNum, data.getTaskProgressNum() + "");

        holder.setText(R.id.tvUnStart, data.getTaskUndoNum() + "");

        holder.setText(R.id.tvComplete, data.getTaskCompleteNum() + "");

        holder.setText(R.id.tvDelay, data.getTaskDelayNum() + "");

        CircleProgressBar cirComplete = (CircleProgressBar) holder.getView(R.id.circular_com);

        CircleProgressBar cirDelay = (CircleProgressBar) holder.getView(R.id.circular_delay);

        // The int cast truncates toward zero, so a rate of 66.7 would be drawn as 66. The delay
        // rate on the next line is cast the same way.
        cirComplete.setProgress((int) data.getCompleteRate(), true);

        cirDelay.setProgress((int) data.getDelayRate(), true);

        holder.setText(R.id.tvTaskType, data.getTaskTypeName());
    }
}
