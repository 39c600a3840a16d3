/*
 * Fills one list row for each store inspection record: title, inspection and deadline times, task
 * number, inspector, shop and problem count, plus a status stamp image. HBaseAdapter takes the row
 * layout from getResId and calls convert for each bean and position.
 */
package com.app.tutwo.shoppingguide.adapter;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tutwo.shoppingguide.R;
import com.app.tutwo.shoppingguide.adapter.base.HBaseAdapter;
import com.app.tutwo.shoppingguide.adapter.base.ViewHolder;
import com.app.tutwo.shoppingguide.entity.manager.MyPubCheckListBean;
import com.app.tutwo.shoppingguide.utils.DateFormatUtils;
import com.blankj.utilcode.util.TimeUtils;

import java.util.List;

public class ManagerCheckListAdapter extends HBaseAdapter<MyPubCheckListBean.ListBean> {

    private Activity mContext;

    public ManagerCheckListAdapter(Activity c, List<MyPubCheckListBean.ListBean> datas) {
        super(c, datas);
        mContext = c;

    }

    @Override
    public void convert(ViewHolder holder, MyPubCheckListBean.ListBean bean, int postion) {
        TextView title = (TextView) holder.getView(R.id.tv_title);
        ImageView imageSate = (ImageView) holder.getView(R.id.imageSate);
        TextView tv_start = (TextView) holder.getView(R.id.tv_start);
        TextView tvTaskNo = (TextView) holder.getView(R.id.tvTaskNo);
        TextView tv_end = (TextView) holder.getView(R.id.tv_end);
        TextView tvTaskPeo = (TextView) holder.getView(R.id.tvTaskPeo);

        TextView tvShopName = (TextView) holder.getView(R.id.tvShopName);
        TextView tvItemCounts = (TextView) holder.getView(R.id.tvItemCounts);
        title.setText(bean.getName());

        // Both timestamps are milliseconds, formatted with the pattern returned by
        // DateFormatUtils.getYmdHm.
        tv_start.setText("本次巡店时间:" + TimeUtils.millis2String(bean.getCheckDate(), DateFormatUtils.getYmdHm()));
        tv_end.setText("要求完成时间:" + TimeUtils.millis2String(bean.getDeadline(), DateFormatUtils.getYmdHm()));
        tvTaskNo.setText("任务号:" + bean.getId());
        tvTaskPeo.setText("巡店人:" + bean.getUserName());
        tvShopName.setText("店铺名称:" + bean.getShopName());
        tvItemCounts.setText("问题数:" + bean.getItemCount());
        // The status is matched by exact string comparison against six known values. Calling
        // equals on the constant makes a null status safe. A null or unrecognised status sets no
        // image, so the view keeps whatever image it already had.
        String disStatus = bean.getDisStatus();
        if ("unstart".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.unstarted);
        } else if ("undeal".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.upcoming);

        } else if ("expire".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.expired);
        } else if ("off".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.failed);

        } else if ("on".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.qualified);

        } else if ("none".equals(disStatus)) {
            imageSate.setImageResource(R.mipmap.pending);
        }

    }


    /**
     * Layout inflated for every row of this adapter.
     */
    @Override
    public int getResId() {
        return R.layout.manager_check_item_layout;
    }
}
