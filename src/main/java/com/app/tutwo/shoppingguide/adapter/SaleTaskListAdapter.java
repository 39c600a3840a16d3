/*
 * Fills each row of the evaluation task list from one task record. A row shows the title, a state
 * icon picked from the display status, a bonus badge, the start and end times, the check number
 * and the type name. The base adapter drives convert per position with the layout from getResId,
 * and the countdown view in that layout is always made invisible here.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.task.SaleTaskListBean;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

/**
 * Description:评估任务页面任务列表
 */
public class SaleTaskListAdapter extends HBaseAdapter<SaleTaskListBean.ListBean> {
private Activity mContext;
    public SaleTaskListAdapter(Activity C, List<SaleTaskListBean.ListBean> datas) {
        super(C, datas);
        mContext=C;
    }


    @Override
    public void convert(ViewHolder holder, SaleTaskListBean.ListBean bean, int postion) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView view = (TextView) holder.getView(R.id.tv_state);
        ImageView imgbonus=holder.getView(R.id.imgbonus);
        ImageView imageSate=holder.getView(R.id.imageSate);

        // A null or empty task name is shown as the placeholder title, so the title line is never
        // blank.
        tv_title.setText(TextUtils.isEmpty(bean.getTaskName())?"无标题":bean.getTaskName());
        // Only four status strings map to an icon. Any other value, including null, leaves the
        // state image view with whatever drawable it already holds.
        String disStatus=bean.getDisStatus();
        if ("unstart".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.unstarted);
        }else if ("dealing".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.processing);
        }else if ("uncompleted".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.undone);
        }else if ("completed".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.completed);
        }
        // The badge shows only for a bonus above zero. Zero or below hides it with GONE, so it
        // takes no space in the layout.
        if (bean.getBonus()>0) {
            imgbonus.setVisibility(View.VISIBLE);
        } else {
            imgbonus.setVisibility(View.GONE); // 不创建大小
        }
        TextView tv_start = (TextView) holder.getView(R.id.tv_start);
        TextView tv_end = (TextView) holder.getView(R.id.tv_end);
        TextView tv_task_no = (TextView) holder.getView(R.id.tv_task_no);
        TextView tv_task_type = (TextView) holder.getView(R.id.tv_task_type);
        // Start and end dates are epoch milliseconds, formatted with the pattern from
        // DateFormatUtils.getYmdHm. Both lines use that same pattern.
        tv_start.setText("开始时间:"+ TimeUtils.millis2String(bean.getStartDate(), DateFormatUtils.getYmdHm()));
        tv_end.setText("截止时间:"+ TimeUtils.millis2String(bean.getEndDate(), DateFormatUtils.getYmdHm()));
        tv_task_no.setText("任务检查号:"+bean.getId());
        tv_task_type.setText("任务类型:"+bean.getTypeName());
        View tv_notice_time = holder.getView(R.id.tv_notice_time);
        tv_notice_time.setVisibility(View.INVISIBLE);//计时器 隐藏
    }


    @Override
    public int getResId() {
        return R.layout.task_item_layout;
    }
}
