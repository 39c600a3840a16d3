/*
 * Binds task entries into manager_task_item_layout rows through HBaseAdapter's convert hook. Each
 * row shows the task name, a status image chosen from the scope name, start and end dates
 * formatted by TimeUtils.millis2String, the delivered-store count and the task id.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.entity.manager.TaskListBean;
import com.app.tutwo.shoppingguide.utils.TimeUtils;

import java.util.List;

public class MShopAdapter extends HBaseAdapter<TaskListBean.DataBean> {

    private Context mContext;

    public MShopAdapter(Activity c, List<TaskListBean.DataBean> datas) {
        super(c, datas);
        mContext = c;
    }

    @Override
    public void convert(ViewHolder viewHolder, TaskListBean.DataBean bean, int i) {
        TextView tv_title = (TextView) viewHolder.getView(R.id.tv_title);
        TextView tv_start = (TextView) viewHolder.getView(R.id.tv_start);
        TextView tv_end = (TextView) viewHolder.getView(R.id.tv_end);
        TextView tv_task_type = (TextView) viewHolder.getView(R.id.tv_task_type);
        TextView tvTaskShop = (TextView) viewHolder.getView(R.id.tvTaskShop);
        TextView tvTaskID = (TextView) viewHolder.getView(R.id.tvTaskID);
        ImageView imageSate = (ImageView) viewHolder.getView(R.id.imageSate);
        tv_title.setText(bean.getName());
        // "合格" gives the qualified image, "未开始" unstarted and "结束" over. Any other value, null
        // included, falls back to processing, since equals is called on the literal.
        if ("合格".equals(bean.getScopeName())) {
            imageSate.setImageResource(R.mipmap.qualified);
        } else if ("未开始".equals(bean.getScopeName())) {
            imageSate.setImageResource(R.mipmap.unstarted);
        } else if ("结束".equals(bean.getScopeName())) {
            imageSate.setImageResource(R.mipmap.over);
        } else {
            imageSate.setImageResource(R.mipmap.processing);
        }

        tv_start.setText("开始:" + TimeUtils.millis2String(bean.getStartDate()));
        tv_end.setText("截止:" + TimeUtils.millis2String(bean.getEndDate()));
        // The type text is filled in but the view is hidden on the next line, so it never shows in
        // this row.
        tv_task_type.setText("任务类型:" + bean.getType());
        tv_task_type.setVisibility(View.GONE);
        tvTaskShop.setText("送达门店:" + bean.getTotalCount());
        // Each label is a fixed prefix joined to the bean value by string concatenation.
        tvTaskID.setText("任务ID:" + bean.getId());
    }

    @Override
    public int getResId() {
        return R.layout.manager_task_item_layout;
    }
}
