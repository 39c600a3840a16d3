/*
 * Lists the tasks of a sub-project. Each row shows a status icon chosen from the task's status
 * string, a delay label, the task name and type, who assigned the task and to whom, and the
 * planned start-to-end dates. The status switch sets the icon and an initial visibility for the
 * label, and the delay flag then decides that label's final visibility.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.SubProjectBean;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ProjectSubAdapter extends BaseRecyclerViewAdapter<SubProjectBean.SubBean> {


    public ProjectSubAdapter(Context context, List<SubProjectBean.SubBean> datas) {
        super(context, datas, R.layout.item_risk_task_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, SubProjectBean.SubBean data, int position) {
        final ImageView imgStatus = holder.getImageView(R.id.imgStatus);
        final TextView tvStatus = holder.getTextView(R.id.tvStatus);
        // The status must not be null, because a switch on a null String throws
        // NullPointerException; the known values are undo, cancel, progress, completed and warn.
        switch (data.getStatus()) {
            case "undo":
                imgStatus.setImageResource(R.mipmap.unstarted);
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case "cancel":
                imgStatus.setImageResource(R.mipmap.cancel_v2);
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case "progress":
                imgStatus.setImageResource(R.mipmap.being_v2);
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case "completed":
                imgStatus.setImageResource(R.mipmap.finish_v2);
                tvStatus.setVisibility(View.INVISIBLE);
                break;
            case "warn":
                imgStatus.setImageResource(R.mipmap.warming);
                tvStatus.setVisibility(View.VISIBLE);
                break;
            // Any status other than the five listed, including one in another letter case, gets
            // the delay icon.
            default:
                imgStatus.setImageResource(R.mipmap.delay_v2);
                tvStatus.setVisibility(View.INVISIBLE);
                break;
        }
        // This check runs after the switch and overrides its visibility choice: a delayed task
        // always shows 延期, and any other task hides the label with GONE. So a "warn" task that is
        // not delayed ends with the label hidden.
        if (data.isDelay()) {
            tvStatus.setText("延期");
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
        }
        holder.setText(R.id.tvProjectName, data.getName());
        holder.setText(R.id.tvTaskType, data.getTaskTypeLabel());
        // A task with no creator is shown as assigned by the system (系统).
        if (data.getCreatorUsername() == null) {
            holder.setText(R.id.tvCreateUser, "指派人：系统");
        } else {
            holder.setText(R.id.tvCreateUser, "指派人：" + data.getCreatorUsername());
        }
        holder.setText(R.id.tvTargetUser, "指派给：" + data.getAssignTargetUsername());
        // Both times are already in milliseconds and are formatted straight to month and day, for
        // example "04月01日到04月15日", with no time-of-day part.
        holder.setText(R.id.tvDuration,
                TimeUtils.millis2String(data.getPredictStartTime(), new SimpleDateFormat("MM月dd日", Locale.getDefault())) +
                        "到" +
                        TimeUtils.millis2String(data.getEndTime(), new SimpleDateFormat("MM月dd日", Locale.getDefault())));
    }
}
