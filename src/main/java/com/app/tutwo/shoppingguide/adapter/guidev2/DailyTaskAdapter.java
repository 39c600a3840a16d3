/*
 * Binds one daily-task sub-item to each list row. HBaseAdapter supplies a ViewHolder and calls
 * convert for every position, and it inflates the layout named by getResId. Each row shows the
 * task name, a start~end date range, and an icon and title color chosen from the item's display
 * status string.
 */
package com.app.tutwo.shoppingguide.adapter.guidev2;

import android.app.Activity;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.bean.task.DailyTaskListBean;

import java.util.List;

public class DailyTaskAdapter extends HBaseAdapter<DailyTaskListBean.SubListBean> {
    public DailyTaskAdapter(Activity c, List<DailyTaskListBean.SubListBean> datas) {
        super(c, datas);
    }

    @Override
    public void convert(ViewHolder holder, DailyTaskListBean.SubListBean bean, int position) {
        TextView tvTitle = holder.getView(R.id.tvTitle);
        TextView tvTime = holder.getView(R.id.tvTime);
        ImageView imgIcon = holder.getView(R.id.imgIcon);
        tvTitle.setText(bean.getName());
        // Both dates are joined unformatted around a tilde, so the row shows exactly the strings
        // the bean holds.
        tvTime.setText(bean.getStartDate() + "~" + bean.getEndDate());
        // The literal is on the left of each equals, so a null status does not throw. It falls
        // through to the final branch.
        if ("completed".equals(bean.getDisStatus())) {//已完成
            tvTitle.setTextColor(Color.parseColor("#ffa8b2b9"));
            imgIcon.setImageResource(R.mipmap.completed);
        } else if ("completedWithDelay".equals(bean.getDisStatus())) {//已延期完成
            tvTitle.setTextColor(Color.parseColor("#ffa8b2b9"));
            imgIcon.setImageResource(R.mipmap.extension);
        } else if ("delay".equals(bean.getDisStatus())) {//延期...
            imgIcon.setImageResource(R.mipmap.extension_l);
            tvTitle.setTextColor(Color.parseColor("#ff15181a"));
        } else {//待完成
            imgIcon.setImageResource(R.mipmap.undone);
            tvTitle.setTextColor(Color.parseColor("#ff15181a"));
        }
    }

    @Override
    public int getResId() {
        return R.layout.item_daily_task_layout;
    }
}
