/*
 * Shows one statistics card per sub-project. Two circular progress bars show the completion rate
 * and the delay rate, and text views show task counts by state, the member count and the date
 * range. Both bars share the same two-colour array, and the dates are re-parsed from strings into
 * a month-day display.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;
import android.graphics.Color;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.ProjectStaticsBean;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.app.tutwo.shoppingguide.widget.CircleProgressBar;
import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class ProjectStatisAdapter extends BaseRecyclerViewAdapter<ProjectStaticsBean.SubBean> {
    /**
     * The same two colours feed both progress bars on every row, so the completion and delay rings
     * look alike apart from their progress value.
     */
    private int[] colorArray = {Color.parseColor("#31c7e7"), Color.parseColor("#2c99ec")};

    public ProjectStatisAdapter(Context context, List<ProjectStaticsBean.SubBean> datas) {
        super(context, datas, R.layout.item_project_statis_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, ProjectStaticsBean.SubBean data, int position) {

        CircleProgressBar circular_com = (CircleProgressBar) holder.getView(R.id.circular_com);
        circular_com.setColorArray(colorArray);
        // The cast to int drops any fractional part, so a completion rate of 66.7 draws as 66.
        circular_com.setProgress((int) data.getCompleteRate(), true);
        CircleProgressBar circular_delay = (CircleProgressBar) holder.getView(R.id.circular_delay);
        circular_delay.setColorArray(colorArray);
        circular_delay.setProgress((int) data.getDelayRate(), true);
        holder.setText(R.id.tvName, data.getName());
        holder.setText(R.id.tvTaskNum, data.getTaskNum() + "");
        holder.setText(R.id.tvProcess, data.getTaskProgressNum() + "");
        holder.setText(R.id.tvUnStart, data.getTaskUndoNum() + "");
        holder.setText(R.id.tvComplete, data.getTaskCompleteNum() + "");
        holder.setText(R.id.tvDelay, data.getTaskDelayNum() + "");
        holder.setText(R.id.tvMembers, data.getMemberNum() + "人");
        // The start and end strings are parsed with the getYmd pattern and shown as month and day
        // joined by 到, for example "03月05日到03月20日".
        long s = TimeUtils.string2Millis(data.getStartTimeTStr(), DateFormatUtils.getYmd());
        long e = TimeUtils.string2Millis(data.getEndTimeTStr(), DateFormatUtils.getYmd());
        holder.setText(R.id.tvDuration,
                TimeUtils.millis2String(s, new SimpleDateFormat("MM月dd日", Locale.getDefault())) +
                        "到" +
                        TimeUtils.millis2String(e, new SimpleDateFormat("MM月dd日", Locale.getDefault())));
    }
}
