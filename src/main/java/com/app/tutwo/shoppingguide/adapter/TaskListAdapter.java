/*
 * Binds each task entry to a row of the layout returned by getResId. It shows the task name or a
 * fallback title, then picks a status icon from the disStatus string. It also writes the start and
 * end times, task number and initiator as labelled text.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.task.TaskListBean;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

/**
 * 任务列表
 */

public class TaskListAdapter extends HBaseAdapter<TaskListBean.ListBean> {
    /**
     * Holds the Activity passed to the constructor; convert does not read it.
     */
    private Activity mContext;

    public TaskListAdapter(Activity c, List<TaskListBean.ListBean> datas) {
        super(c, datas);
        mContext = c;
    }


    @Override
    public void convert(final ViewHolder holder, TaskListBean.ListBean bean, int postion) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        ImageView imageSate = (ImageView) holder.getView(R.id.imageSate);
        // An empty or null name shows the placeholder title instead of a blank line.
        tv_title.setText(TextUtils.isEmpty(bean.getName()) ? "无标题" : bean.getName());
        //未开始:unstart;未处理:undeal;已过期:expire;不合格:off;合格:on;无等级:none
        String disStatus = bean.getDisStatus();
        // Each comparison puts the literal first, so a null disStatus matches no branch. Any
        // status outside the six handled leaves the image as it was.
        if("unstart".equals(disStatus)){
            imageSate.setImageResource(R.mipmap.unstarted);
        }
        else if ("undeal".equals(disStatus)){
            imageSate.setImageResource(R.mipmap.upcoming);
        }else if ("expire".equals(disStatus)){
            imageSate.setImageResource(R.mipmap.expired);
        }
        else if ("off".equals(disStatus)){
            imageSate.setImageResource(R.mipmap.failed);
        }
        else if ("on".equals(disStatus)){
            imageSate.setImageResource(R.mipmap.qualified);
        }else if ("none".equals(disStatus)){
            imageSate.setImageResource(R.mipmap.pending);
        }
        TextView tv_start = (TextView) holder.getView(R.id.tv_start);
        TextView tv_end = (TextView) holder.getView(R.id.tv_end);
        TextView tvTaskNo = (TextView) holder.getView(R.id.tvTaskNo);
        TextView tvTaskPeo = (TextView) holder.getView(R.id.tvTaskPeo);
        // The start date is treated as epoch milliseconds and formatted with the pattern from
        // DateFormatUtils.getYmdHm. The end date uses the same pattern, so both lines read alike.
        tv_start.setText("开始时间:" + TimeUtils.millis2String(bean.getStartDate(), DateFormatUtils.getYmdHm()));
        tv_end.setText("结束时间:" + TimeUtils.millis2String(bean.getEndDate(), DateFormatUtils.getYmdHm()));
        tvTaskNo.setText("任务编号:" + bean.getId());
        tvTaskPeo.setText("发起人："+bean.getUserName());

    }

    /**
     * Supplies the row layout that the base adapter uses for every item.
     */
    @Override
    public int getResId() {
        return R.layout.shop_task_item_layout;
    }
}
