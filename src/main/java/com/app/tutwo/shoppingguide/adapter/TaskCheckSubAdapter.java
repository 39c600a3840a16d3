/*
 * Binds each subtask bean into an m_sub_task_item_layout row through HBaseAdapter. The row shows
 * the shop code and name as the title, a status icon chosen from the bean's display name, the
 * submission time, the photo count and the submitter. The tvfrom line is hidden on every bind.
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
import com.app.tutwo.shoppingguide.entity.manager.SubtaskBean;
import com.app.tutwo.shoppingguide.utils.TimeUtils;

import java.util.List;

public class TaskCheckSubAdapter extends HBaseAdapter<SubtaskBean.DataBean> {

    public TaskCheckSubAdapter(Activity c, List<SubtaskBean.DataBean> datas) {
        super(c, datas);

    }

    @Override
    public void convert(ViewHolder holder, SubtaskBean.DataBean bean, int position) {
        TextView tv_title = (TextView) holder.getView(R.id.tv_title);
        TextView tvSubTime = (TextView) holder.getView(R.id.tvSubTime);
        TextView tvImageCounts = (TextView) holder.getView(R.id.tvImageCounts);
        TextView tvSubimter = (TextView) holder.getView(R.id.tvSubimter);
        TextView tvfrom = (TextView) holder.getView(R.id.tvfrom);
        // Code and name are joined with no separator between them.
        tv_title.setText(bean.getShopCode()+bean.getShopName());
        ImageView imageSate = (ImageView) holder.getView(R.id.imageSate);
        String displayName = bean.getDisplayName();
        // The display name is matched against fixed Chinese status labels, so the icon depends on
        // the exact label text. A null or unmatched name skips every branch and leaves the
        // ImageView's current image unchanged.
        if ("过期".equals(displayName)) {
            imageSate.setImageResource(R.mipmap.extension_l);
        } else if ("合格".equals(displayName)) {
            imageSate.setImageResource(R.mipmap.qualified);
        } else if ("不合格".equals(displayName)) {
            imageSate.setImageResource(R.mipmap.failed);
        } else if ("待审批".equals(displayName)) {
            imageSate.setImageResource(R.mipmap.pending);
        } else if ("未开始".equals(displayName)) {
            imageSate.setImageResource(R.mipmap.unstarted);
        } else if ("待处理".equals(displayName)) {
            imageSate.setImageResource(R.mipmap.wait);
        } else if ("已处理".equals(displayName)) {
            imageSate.setImageResource(R.mipmap.disposed);
        }
        tvfrom.setVisibility(View.GONE);
        // A deal date of 0 counts as not submitted and shows a fixed label. Any other value is
        // formatted as milliseconds by TimeUtils.millis2String.
        if (bean.getDealDate()==0L){
            tvSubTime.setText("提交时间:未提交");
        }else {
            tvSubTime.setText("提交时间:" + TimeUtils.millis2String(bean.getDealDate()));
        }
        tvImageCounts.setText("照片数量:" + bean.getImgCount());
        // TextUtils.isEmpty is true for both null and "", and in either case a placeholder label
        // replaces the submitter name.
        if (TextUtils.isEmpty(bean.getDealGuiderName())){
            tvSubimter.setText("提交者:暂无提交者");
        }else {
            tvSubimter.setText("提交者:" + bean.getDealGuiderName());
        }

    }

    @Override
    public int getResId() {
        return R.layout.m_sub_task_item_layout;
    }
}
