/*
 * Lists calendar tasks with their name, status label and a short date range. The base adapter
 * inflates the row and calls bindData per item. The two dates are parsed from full year-month-day
 * strings and shown again in month-day form only.
 */
package com.app.tutwo.shoppingguide.adapter.v2;

import android.content.Context;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.BaseRecyclerViewAdapter;
import com.app.tutwo.shoppingguide.adapter.base.BaseViewHolder;
import com.app.tutwo.shoppingguide.bean.v2.CalendarTaskBean;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class CalendarTaskAdapter extends BaseRecyclerViewAdapter<CalendarTaskBean.TaskListBean> {
    public CalendarTaskAdapter(Context context, List<CalendarTaskBean.TaskListBean> datas) {
        super(context, datas, R.layout.item_calendar_task_layout);
    }

    @Override
    protected void bindData(BaseViewHolder holder, CalendarTaskBean.TaskListBean data, int position) {
        holder.setText(R.id.tvTaskName, data.getName());
        holder.setText(R.id.tvStatus, data.getStatusLabel());
        // Both strings are parsed with the DateFormatUtils year-month-day pattern, so the bean's
        // date strings must follow that pattern for the millisecond values to be meaningful.
        long s = TimeUtils.string2Millis(data.getPredictStartTimeStr(), DateFormatUtils.getYmd());
        long e = TimeUtils.string2Millis(data.getEndDateStr(), DateFormatUtils.getYmd());
        // Both values are formatted with the month-day pattern, which drops the year, and are
        // joined by a connector character.
        String display = TimeUtils.millis2String(s, DateFormatUtils.getMd()) + "到" + TimeUtils.millis2String(e, DateFormatUtils.getMd());
        holder.setText(R.id.tvTime, display);
    }
}
